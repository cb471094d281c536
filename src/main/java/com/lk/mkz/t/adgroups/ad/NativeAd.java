package com.lk.mkz.t.adgroups.ad;

import android.content.Context;

public class NativeAd extends BaseAd {
    public NativeAd(Context context, String codeId) {
        super(context, codeId, AdType.NATIVE);
    }
}
