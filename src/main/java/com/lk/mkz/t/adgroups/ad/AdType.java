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
        if (adType == 1) {
            return StringDecoder.decode("", "");
        } else if (adType == 7) {
            return StringDecoder.decode("", "");
        } else if (adType == 3) {
            return StringDecoder.decode("", "");
        } else if (adType == 5) {
            return StringDecoder.decode("", "");
        } else {
            return adType == 4 ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        }
    }
}
