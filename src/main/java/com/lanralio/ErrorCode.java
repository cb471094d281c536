package com.lanralio;

public interface ErrorCode {

    int NONE = -1;

    /**
     * 未知异常错误
     */
    int ERROR_UNKNOW_EXCEPTION = 1;

    /**
     * 无效的广告返回
     */
    int INVALID_AD_LOAD = 100;

    /**
     * 请求广告Json数据为空
     */
    int ERROR_SERVER_RESPONSE_EMPTY = 101;

    /**
     * 请求广告Json响应码异常
     */
    int ERROR_SERVER_RESPONSE_CODE = 102;

    /**
     * 广告加载处理异常
     */
    int ERROR_AD_PROCESS = 103;

    int ERROR_SERVER_RESPONSE_500 = 104;

    int ERROR_SHOW = 101;

    /**
     * 不支持的API。
     */
    int ERROR_NOT_SUPPORT = -100;


    String NO_AD = StringDecoder.decode("", "");
}
