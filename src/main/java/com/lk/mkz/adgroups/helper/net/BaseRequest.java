package com.lk.mkz.adgroups.helper.net;

import java.net.HttpURLConnection;
import java.util.Map;

public class BaseRequest extends BaseRequest2 {
    public BaseRequest(String url) {
        super(url, Request2.HttpMethod.GET, null);
    }

    @Override
    public Response2 createResponse(HttpURLConnection connection) {
        return new UrlResponse(connection);
    }

    public BaseRequest(String url, Request2.HttpMethod httpMethod, byte[] body) {
        super(url, httpMethod, body);
    }

    public BaseRequest(String url, Map<String, String> params, Request2.HttpMethod method) {
        super(url, params, method);
    }
}
