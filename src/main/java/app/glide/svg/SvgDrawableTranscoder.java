/*
 * Renders a parsed SVG into a Picture and wraps it in a PictureDrawable resource. The canvas size
 * comes from the document's own width, height and viewBox rather than from the request.
 */
package app.glide.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

public final class SvgDrawableTranscoder implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();

        Picture picture;

        // The document's size at 96 dpi, -1 when it is missing or in %.
        android.graphics.RectF viewBox = svg.getDocumentViewBox();
        // Boxed so that a missing size can be held as null after the -1 check.
        Float width = svg.getDocumentWidth() != -1 ? svg.getDocumentWidth() : null;
        Float height = svg.getDocumentHeight() != -1 ? svg.getDocumentHeight() : null;

        if (width != null
                && width > 0
                && height != null
                && height > 0) {
            // width and height exist and not in %
            float floatWidth = width;
            float floatHeight = height;
            // Sizes are rounded up, so a 10.5 by 20 document renders at 11 by 20.
            picture = svg.renderToPicture((int) Math.ceil(floatWidth), (int) Math.ceil(floatHeight));
        } else if (width != null && viewBox != null) {
            // width and viewBox exists
            float floatWidth = width;
            // Reached when width and viewBox exist but width and height are not both positive. The
            // height follows the viewBox aspect ratio: width 100 with a 200 by 50 viewBox gives
            // 100 * 50 / 200 = 25.
            float floatHeight = floatWidth * viewBox.height() / viewBox.width();
            picture = svg.renderToPicture((int) Math.ceil(floatWidth), (int) Math.ceil(floatHeight));
        } else if (height != null && viewBox != null) {
            // only height and viewBox exists
            float floatHeight = height;
            // Reached only when width is null and a viewBox exists. For example, height 30 with a
            // 200 by 100 viewBox gives width 60.
            float floatWidth = floatHeight * viewBox.width() / viewBox.height();
            picture = svg.renderToPicture((int) Math.ceil(floatWidth), (int) Math.ceil(floatHeight));
        } else {
            // Fallback when there is no usable size pair and no size that can be paired with a
            // viewBox.
            picture = svg.renderToPicture(512, 512);
        }

        PictureDrawable drawable = new PictureDrawable(picture);
        return new com.bumptech.glide.load.resource.SimpleResource<>(drawable);
    }
}
