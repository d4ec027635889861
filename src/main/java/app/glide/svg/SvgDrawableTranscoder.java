package app.glide.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import c.i.a.n.o;
import c.i.a.n.u.v_2;
import c.j.a.g;

/**
 * Renders the parsed SVG into a PictureDrawable sized from its width, height and viewBox.
 */
public final class SvgDrawableTranscoder implements c.i.a.n.w.i.e<g, PictureDrawable> {
    @Override
    public v_2<PictureDrawable> a(@NonNull v_2<g> toTranscode, @NonNull o options) {
        g svg = toTranscode.get();

        Picture picture;

        g.e0_2 rootElement = svg.a_4;
        g.a viewBox = rootElement.o;
        g.o width = rootElement.r;
        g.o height = rootElement.s;

        // Both sizes must be present and not percentages to be used directly.
        if (width != null
                && width.b != g.c1.percent
                && height != null
                && height.b != g.c1.percent) {
            // width and height exist and not in %
            float floatWidth = width.c(96);
            float floatHeight = svg.a_4.s.c(96);
            // Math.ceil rounds up, so 10.2 by 20.7 becomes 11 by 21.
            picture = svg.d((int) Math.ceil(floatWidth), (int) Math.ceil(floatHeight), null);
        } else if (width != null && viewBox != null) {
            // width and viewBox exists
            float floatWidth = width.c(96);
            // Height keeps the viewBox ratio: width 200 with d 50 and c_4 100 gives 100.
            float floatHeight = floatWidth * viewBox.d / viewBox.c_4;
            picture = svg.d((int) Math.ceil(floatWidth), (int) Math.ceil(floatHeight), null);
        } else if (height != null && viewBox != null) {
            // only height and viewBox exists
            float floatHeight = height.c(96);
            // Mirror of the branch above: height 100 with c_4 300 and d 150 gives width 200.
            float floatWidth = floatHeight * viewBox.c_4 / viewBox.d;
            picture = svg.d((int) Math.ceil(floatWidth), (int) Math.ceil(floatHeight), null);
        } else {
            // Fixed 512 by 512 when no usable size pair exists.
            picture = svg.d(512, 512, null);
        }

        PictureDrawable drawable = new PictureDrawable(picture);
        return new c.i.a.n.w.b<>(drawable);
    }
}
