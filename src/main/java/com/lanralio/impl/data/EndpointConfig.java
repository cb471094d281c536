package com.lanralio.impl.data;

import com.lanralio.StringDecoder;

/**
 * 广告配置类
 */
public class EndpointConfig {

    public static final EndpointConfig INSTANCE = new EndpointConfig();

    private String baseUrl = StringDecoder.decode(
            "",
            ""
    );

    public String getPrimaryUrl() {
        return getBaseUrl() + StringDecoder.decode(
                "",
                ""
        );
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSecondaryUrl() {
        return getBaseUrl() + StringDecoder.decode(
                "",
                ""
        );
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public String getFallbackUrl() {
        return getBaseUrl() + StringDecoder.decode(
                "",
                ""
        );
    }

    public interface EndpointKeys {

        String PARAM_FIRST = StringDecoder.decode(
                "",
                ""
        );
        String PARAM_SECOND = StringDecoder.decode(
                "",
                ""
        );
        String PARAM_THIRD = StringDecoder.decode(
                "",
                ""
        );

    }
}
