/*
 * Decoder that SvgModule registers with Glide. handles() accepts every stream, and decode() parses
 * the stream into an SVG and wraps it in a Glide resource. The requested width and height are
 * ignored.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG internal representation from an {@link InputStream}.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // Every stream is accepted; parse errors are reported by decode()
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // SVGParseException is wrapped because decode() declares only IOException, so a malformed
            // stream surfaces as an IOException that keeps the parse error as its cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

}
