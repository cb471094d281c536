package com.lk.mkz.t.adgroups.ad;

import android.content.Context;

public class RewardVideoAd extends BaseAd {
    public RewardVideoAd(Context context, String codeId) {
        super(context, codeId, AdType.REWARD_VIDEO);
    }
}
