package com.lk.mkz.adgroups.helper.net;

import android.graphics.Bitmap;

import com.lanralio.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class BaseResponse implements Response2 {

	private final HttpURLConnection connection;

	private int statusCode= STATUS_NONE;

	public BaseResponse(final HttpURLConnection connection) {
		if (connection == null) {
			throw new AssertionError(StringDecoder.decode("",
					""));
		}
		this.connection = connection;
		try {
			this.statusCode = connection.getResponseCode();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void disconnect() throws IllegalStateException, IOException {
		this.connection.disconnect();
	}

	public String getString() throws IOException {
		return getString(StringDecoder.decode("",
				""));
	}

	public int getStatusCode() {
		return this.statusCode;
	}

	public Bitmap getBitmap() throws IOException {
		throw new IllegalStateException(StringDecoder.decode("",
				""));
	}

	public InputStream getInputStream() throws IllegalStateException, IOException {
		return this.connection.getInputStream();
	}

	public byte[] getBytes() throws IllegalStateException, IOException {


		if (HTTP_OK != getStatusCode()) {
			return null;
		}
		InputStream in = getInputStream();

		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		final byte[] buffer = new byte[1024];
		int count;

		while ((count = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, count);
		}

		in.close();

		return bytes.toByteArray();
	}

	public File saveToFile(String targetPath) throws IllegalStateException, IOException {
		throw new IllegalStateException(StringDecoder.decode("",
				""));
	}

	public String getString(String charset) throws IOException {
		final byte[] values= getBytes();

		if (values == null) {
			return null;
		}
		if (values.length == 0) {
			return "";
		}

		return new String(values, charset);
	}
}
