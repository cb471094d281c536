package com.lanralio.impl.mintegral;

import com.lanralio.AdRequest2;
import com.lk.mkz.t.adgroups.ad.AdCallback;

class InitTask implements Runnable {
    final AdCallback callback;
    final MintegralBaseAd baseAd;
    final AdRequest2 request;

    InitTask(MintegralBaseAd baseAd, AdRequest2 request, AdCallback callback) {
        this.baseAd = baseAd;
        this.request = request;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        MintegralBaseAd.initSdk(this.request.getContext(), this.request.getSlotId(), this.request.getPlacement(), new InitCallback(this));
    }
}
