/*
 * Registers SVG support with Glide: a decoder from InputStream to SVG and a transcoder from SVG to
 * PictureDrawable, which together let Glide.as(PictureDrawable.class) load SVG files.
 */
package app.glide.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * The app's Glide module, named in the manifest: Glide reads SVG files with SvgDecoder and draws
 * them with SvgDrawableTranscoder.
 */
@SuppressWarnings("deprecation")
public final class SvgModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append adds the decoder after Glide's own InputStream decoders instead of ahead of them.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
