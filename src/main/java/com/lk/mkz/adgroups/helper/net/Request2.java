package com.lk.mkz.adgroups.helper.net;

import java.net.HttpURLConnection;
import java.util.Map;

public abstract interface Request2 {

	String getUrl();

	Map<String, String> getParams();
	Map<String, String> getHeaders();
	HttpMethod getMethod();


	Response2 createResponse(HttpURLConnection connection);

	int getConnectTimeout();
	int getReadTimeout();
	int getRetryCount();
	boolean isRetryEnabled();
	void setConnectTimeout(int timeout);
	void setReadTimeout(int timeout);

	void addParam(String key, String value);
	void addHeader(String key, String value);

	String getBaseUrl();

	byte[] getBodyBytes() throws Exception;

	class HttpMethod {

		public static final HttpMethod POST = new HttpMethod();
		public static final HttpMethod GET = new HttpMethod();
	}

}
