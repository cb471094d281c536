package com.lk.mkz.adgroups.helper.net;

import android.net.Uri;
import android.text.TextUtils;

import com.lanralio.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest2 implements Request2 {

    protected static final String TAG = StringDecoder.decode("", "");
    private String url;
    private Request2.HttpMethod method;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> params = new HashMap<>();
    private byte[] body; // 编码后的post内容返回
    private boolean enabled = true;
    private boolean cacheable;
    private int timeout;
    private int connectTimeout;
    private int retryCount;

    /**
     * the method for client to override, which should return the right HttpMethod
     *
     * @return HttpMethod
     */
    @Override
    public Request2.HttpMethod getMethod() {
        return method;
    }

    /**
     * to add header key-values via this method, empty keys or values are ignored
     */
    @Override
    public void addHeader(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            headers.put(key, value);
        }
    }

    /**
     * @return post-body data
     */
    @Override
    public byte[] getBodyBytes() throws Exception {
        return body;
    }

    /**
     * You should use the method to set HTTP request headers, such as content-type.
     *
     * @return headers
     */
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * the unified url won't change by times
     *
     * @return API URL
     */
    @Override
    public String getBaseUrl() {
        return url;
    }

    /**
     * the default implementation
     *
     * takes the url and params to generate real url
     *
     * @return url for real request
     */
    @Override
    public String getUrl() {
        String result;
        if (getParams().isEmpty()) {
            result = getBaseUrl();
        } else {
            Uri.Builder uriBuild = Uri.parse(getBaseUrl()).buildUpon();
            for (Map.Entry<String, String> entry : getParams().entrySet()) {
                uriBuild.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            result = uriBuild.build().toString();
        }
        return result;
    }

    /**
     * add params
     */
    @Override
    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * HTTP request additional params, will be put as url-query
     *
     * @return params
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    @Override
    public int getReadTimeout() {
        return timeout;
    }

    @Override
    public void setReadTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public boolean isRetryEnabled() {
        return enabled;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    /**
     * set the read timeout
     *
     * @param time read timeout
     */
    public void setTimeout(int time) {
        this.timeout = time;
    }

    /**
     * set whether the retry policy is enabled
     *
     * @param enable true if enable
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * set the  is cacheable
     *
     * @param cacheable true if needed
     */
    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public BaseRequest2(String url, Request2.HttpMethod method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public BaseRequest2(String url, Map<String, String> params, Request2.HttpMethod method) {
        this.url = url;
        this.method = method;
        // for this method the params are form-encoded into the body
        if (Request2.HttpMethod.POST == method) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = URLEncoder.encode(entry.getKey(), StringDecoder.decode("", ""));
                    String value = URLEncoder.encode(entry.getValue(), StringDecoder.decode("", ""));
                    if (encodedParams.length() > 0) {
                        encodedParams.append(StringDecoder.decode("", ""));
                    }
                    encodedParams.append(key).append(StringDecoder.decode("", "")).append(value);
                }
                if (encodedParams.length() > 0) {
                    body = encodedParams.toString().getBytes(StringDecoder.decode("", ""));
                    addHeader(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            this.params.putAll(params);
        }
    }
}
