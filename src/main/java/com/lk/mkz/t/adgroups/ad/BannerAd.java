package com.lk.mkz.t.adgroups.ad;

import android.content.Context;

public class BannerAd extends BaseAd {
    public BannerAd(Context context, String codeId) {
        super(context, codeId, AdType.BANNER);
    }
}
