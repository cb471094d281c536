package com.lk.mkz.t.adgroups.ad;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String codeId) {
        super(context, codeId, AdType.INTERSTITIAL);
    }
}
