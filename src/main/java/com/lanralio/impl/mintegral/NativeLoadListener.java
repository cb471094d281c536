package com.lanralio.impl.mintegral;

import android.content.Context;

import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;

import java.util.List;

class NativeLoadListener implements NativeListener.NativeAdListener {
    final AdRequest2 request;
    final MintegralNativeAd nativeAd;
    final Context context;
    final AdCallback callback;

    NativeLoadListener(MintegralNativeAd nativeAd, Context context, AdRequest2 request, AdCallback callback) {
        this.nativeAd = nativeAd;
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onAdClick(Campaign campaign) {
        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        callback.onAdClicked(nativeAd.nativeResult);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onAdLoadError(String message) {
        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), message);
        callback.onAdError(-1, message, nativeAd.nativeResult);
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int n) {
        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (list != null && list.size() > 0) {
            Campaign campaign = list.get(0);
            AppExecutors.executeCached(new BitmapLoadTask(this, campaign));
        }
    }

    @Override
    public void onLoggingImpression(int adsourceType) {
        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        callback.onAdShowed(nativeAd.nativeResult);
        nativeAd.renderInView(request, nativeAd.renderedView);
    }
}
