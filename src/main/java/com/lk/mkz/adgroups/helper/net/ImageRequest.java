package com.lk.mkz.adgroups.helper.net;

import java.net.HttpURLConnection;

public class ImageRequest extends BaseRequest {

	private int width;
	private int height;

	public ImageRequest(String url, int requiredWidth, int requiredHeight) {
		super(url);
		this.width = requiredWidth;
		this.height = requiredHeight;
	}

	public static ImageRequest create(final String url) {
		return new ImageRequest(url, 0, 0);
	}

	public static ImageRequest createWithSize(final String url, int requiredWidth, int requiredHeight) {
		return new ImageRequest(url, requiredWidth, requiredHeight);
	}

	@Override
	public Response2 createResponse(HttpURLConnection connection) {
		return new BitmapResponse(connection, this.width, this.height);
	}

}
