package com.lk.mkz.t.adgroups.ad;

import com.lanralio.StringDecoder;

public class AdType {
    public static final int BANNER = 1;
    public static final int FULL_SCREEN_VIDEO = 7;
    public static final int INFORMATION_FLOW = 4;
    public static final int INTERSTITIAL = 3;
    public static final int NATIVE = 8;
    public static final int REWARD_VIDEO = 5;
    public static final int SPLASH = 2;
    public static final int UNKNOWN = -1;

    public static String getAdTypeName(int adType) {
        if (adType == BANNER) {
            return StringDecoder.decode("", "");
        } else if (adType == FULL_SCREEN_VIDEO) {
            return StringDecoder.decode("", "");
        } else if (adType == INTERSTITIAL) {
            return StringDecoder.decode("", "");
        } else if (adType == REWARD_VIDEO) {
            return StringDecoder.decode("", "");
        } else {
            return adType == INFORMATION_FLOW ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        }
    }
}
