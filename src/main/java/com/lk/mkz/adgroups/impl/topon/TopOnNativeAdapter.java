package com.lk.mkz.adgroups.impl.topon;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.anythink.nativead.api.ATNative;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

public class TopOnNativeAdapter extends TopOnAdBase {

    private static final String TAG = StringDecoder.decode("", "");

    ATNative nativeAd = null;

    @Override
    protected void doLoad(AdRequest2 adRequest2, AdCallback callback) {
        String adsourceId = adRequest2.getRequestToken();
        callback.onAdRequest(CallbackResult.EMPTY);
        CallbackResult callbackResult = new CallbackResult();
        nativeAd = new ATNative(adRequest2.getContext(), adsourceId, new TopOnNativeLoadListener(this, callback, callbackResult, adRequest2));

        //广告源状态相关回调监听
        nativeAd.setAdSourceStatusListener(new TopOnAdSourceListener(adRequest2.getAdTypeName(), callback));
        //异步请求广告
        nativeAd.makeAdRequest();
    }
}
