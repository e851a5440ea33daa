/*
 * Decoder that SvgModule registers with Glide. a() accepts every stream, and b() passes the stream
 * to g.c and wraps the result in a Glide resource. The requested width and height are ignored.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import com.bumptech.glide.load.engine.t;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.j;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.g;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG internal representation from an {@link InputStream}.
 */
public class SvgDecoder implements j<InputStream, g> {

    @Override
    public boolean a(InputStream source, h options) throws IOException {
        // Every stream is accepted; parse errors are reported by b()
        return true;
    }

    @Override
    public t<g> b(InputStream source, int width, int height, h options)
            throws IOException {
        try {
            g svg = g.c(source);
            return new com.bumptech.glide.load.resource.b(svg);
        } catch (SVGParseException ex) {
            // SVGParseException is wrapped because b() declares only IOException, so a malformed
            // stream surfaces as an IOException that keeps the parse error as its cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

}
