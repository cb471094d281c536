package com.lk.mkz.adgroups.helper.net;

import com.lanralio.StringDecoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class JsonRequest extends BaseRequest {
    private static final String contentType = String.format(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""));
    public JsonRequest(String url, byte[] body) {
        super(url, Request2.HttpMethod.POST, body);
    }

    public static JsonRequest create(String url, JSONObject jsonObject) {
        String json = jsonObject.toString();
        byte[] body = null;
        try {
            body = json.getBytes(StringDecoder.decode("",
                    ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonRequest jsonRequest = new JsonRequest(url, body);
        jsonRequest.addHeader(StringDecoder.decode("",
                ""), contentType);
        return jsonRequest;
    }
}
