package com.lk.mkz.adgroups.helper.net;

import java.net.HttpURLConnection;

public class UrlResponse extends BaseResponse {

	public UrlResponse(final HttpURLConnection connection) {
		super(connection);
	}

}
