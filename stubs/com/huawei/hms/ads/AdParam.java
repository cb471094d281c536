// Stand-in for the Huawei Ads SDK (HMS Ads, an ad service that cannot be had here): the parameters of an ad
// request (none are set by the callers).
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() { return new AdParam(); }
    }
}
