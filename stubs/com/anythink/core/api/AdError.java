// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): an error of a load or a
// show.
package com.anythink.core.api;

public class AdError {
    private final String code, desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }
    public String getDesc() { return desc; }
    public String getFullErrorInfo() { return code + ": " + desc; }
}
