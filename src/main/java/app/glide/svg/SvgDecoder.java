/*
 * Turns an input stream into a parsed AndroidSVG document wrapped as a Glide resource. The
 * requested width, height and options are not read, so sizing is left to SvgDrawableTranscoder.
 */
package app.glide.svg;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public Resource<SVG> decode(@NonNull InputStream inputStream, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(inputStream);
            return new com.bumptech.glide.load.resource.SimpleResource<>(svg);

        } catch (SVGParseException exception) {
            // Parse errors become an IOException, the only checked exception decode declares.
            throw new IOException("Cannot load SVG from stream", exception);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream inputStream, @NonNull Options options) {
        // Claims every stream without inspecting it, so input that is not SVG fails only inside
        // decode.
        return true;
    }
}
