package app.glide.svg;

import androidx.annotation.NonNull;

import c.i.a.n.o;
import c.i.a.n.q;
import c.i.a.n.u.v_2;
import c.j.a.g;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG document from a stream. The requested size is ignored.
 */
public final class SvgDecoder implements q<InputStream, g> {
    @Override
    public v_2<g> a(@NonNull InputStream inputStream, int first, int second, @NonNull o options) throws IOException {
        try {
            g svg = g.c(inputStream);
            return new c.i.a.n.w.b<>(svg);

        } catch (SVGParseException exception) {
            // Parse errors are rethrown as IOException, the only checked type this method
            // declares, with the cause kept.
            throw new IOException("Cannot load SVG from stream", exception);
        }
    }

    @Override
    public boolean b(@NonNull InputStream inputStream, @NonNull o options) {
        // Accepts every stream without inspecting it.
        return true;
    }
}
