/*
 * Wraps an input stream together with a length known in advance, and hands every read, skip, mark,
 * reset and close call straight to the wrapped stream.
 */
package com.nostra13.universalimageloader.core.assist;

import java.io.IOException;
import java.io.InputStream;

/**
 * Provides access to known length of stream
 */
public class ContentLengthInputStream extends InputStream {

	/**
	 * Public, so callers can also read from it directly and bypass this wrapper.
	 */
	public final InputStream stream;
	/**
	 * Fixed at construction; available() reports it unchanged, even after bytes have been read or
	 * skipped.
	 */
	public final int length;

	public ContentLengthInputStream(InputStream stream, int length) {
		this.stream = stream;
		this.length = length;
	}

	@Override
	public int available() {
		return length;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

	@Override
	public void mark(int readlimit) {
		stream.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return stream.markSupported();
	}

	@Override
	public int read() throws IOException {
		return stream.read();
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return stream.read(buffer);
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		return stream.read(buffer, byteOffset, byteCount);
	}

	@Override
	public void reset() throws IOException {
		stream.reset();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		return stream.skip(byteCount);
	}
}
