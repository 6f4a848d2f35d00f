/*
 * Turns an HTTP response into a result for an ICallback. A non-200 status yields null. Otherwise
 * the body is either written to the file at path, decompressed when Content-Encoding is gzip or
 * deflate, with the path then passed to bindData, or read as a string and passed to bindData.
 * Subclasses override bindData to build the result; setPath must be called before handle for file
 * mode.
 */
package com.tools.libproject.network;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public abstract class AbstractCallback implements ICallback {
	/**
	 * Selects file mode when TextUtil.isValidate accepts it.
	 */
	public String path;
	private final static int IO_BUFFER_SIZE = 1024 * 4;

	@Override
	public Object handle(HttpResponse response) {
		Object obj = null;
		try {

			HttpEntity entity = response.getEntity();
			int stuscode = response.getStatusLine().getStatusCode();
			// Any other status, such as 204 or a redirect, returns null without reading the body.
			if (stuscode != 200)
				return null;

			// With a path set, the body is saved to that file
			if (TextUtil.isValidate(path)) {
				FileOutputStream fos = new FileOutputStream(path);
				InputStream in = null;
				if (entity.getContentEncoding() != null) {
					String encoding = entity.getContentEncoding().getValue();
					if (encoding != null && "gzip".equalsIgnoreCase(encoding))
						in = new GZIPInputStream(entity.getContent());
					if (encoding != null
							&& "deflate".equalsIgnoreCase(encoding))
						in = new InflaterInputStream(entity.getContent());
					// An unrecognised encoding such as "br" leaves the body to be written as
					// received.
					if (in == null)
						in = entity.getContent();
				} else {
					in = entity.getContent();
				}
				int len;
				byte[] buff = new byte[IO_BUFFER_SIZE];
				while ((len = in.read(buff)) != -1) {
					fos.write(buff, 0, len);
				}
				fos.flush();
				fos.close();
				in.close();
				obj = bindData(path);
				return obj;
			} else {
				// Reads the whole body into memory as one string.
				obj = EntityUtils.toString(entity);
				obj = bindData((String) obj);
				return obj;
			}

		} catch (ParseException e) {
		} catch (IOException e) {
		}
		// A ParseException or IOException is swallowed and gives null, the same result as a
		// non-200 status.
		return null;
	}

	public AbstractCallback setPath(String path) {
		this.path = path;
		return this;
	}

	/**
	 * The default returns null, so a subclass that does not override it gets null from handle in
	 * both modes.
	 */
	protected Object bindData(String text) {
		return null;
	}
}
