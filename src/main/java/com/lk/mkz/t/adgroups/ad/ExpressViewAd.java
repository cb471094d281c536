package com.lk.mkz.t.adgroups.ad;

import android.content.Context;

public class ExpressViewAd extends BaseAd {
    public ExpressViewAd(Context context, String codeId) {
        super(context, codeId, AdType.INFORMATION_FLOW);
    }
}
