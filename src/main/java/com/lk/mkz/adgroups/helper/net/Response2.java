package com.lk.mkz.adgroups.helper.net;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract interface Response2 {

	public static final int STATUS_NONE = 0;
	public static final int HTTP_OK = 200;
	public static final int HTTP_NO_CONTENT = 204;

	void disconnect() throws IllegalStateException, IOException;

	String getString() throws IllegalStateException, IOException;

	String getString(String charset) throws IllegalStateException, IOException;

	int getStatusCode();

	Bitmap getBitmap() throws IOException;

	InputStream getInputStream() throws IllegalStateException, IOException;

	byte[] getBytes() throws IllegalStateException, IOException;

	File saveToFile(String targetPath) throws IllegalStateException, IOException;

}
