package com.lk.mkz.adgroups.impl.api;

import android.view.View;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lanralio.impl.api.manager.AdCallback2;

class ApiNativeClickListener extends AdCallback2 {


    final ApiNativeInfo nativeInfo;
    final CallbackResult result;
    final View view;


    ApiNativeClickListener(ApiNativeInfo nativeInfo, CallbackResult callbackResult, View view) {
        this.nativeInfo = nativeInfo;
        this.result = callbackResult;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        nativeInfo.callback.onAdClicked(result);
    }

    @Override
    public void onLoaded(SdkView rootView) {
        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onDrawn(View rootView) {
        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        nativeInfo.callback.onAdShowed(result);
        nativeInfo.apiNativeAd.renderInView(nativeInfo.request, view);
    }
}
