package com.lk.mkz.adgroups.helper.net;

import java.net.HttpURLConnection;

public class FileRequest extends BaseRequest {

	public FileRequest(String url) {
		super(url);
	}

	public static FileRequest create(final String url) {
		return new FileRequest(url);
	}

	@Override
	public Response2 createResponse(HttpURLConnection connection) {
		return new FileResponse(connection);
	}

}
