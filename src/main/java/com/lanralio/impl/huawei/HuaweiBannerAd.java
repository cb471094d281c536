package com.lanralio.impl.huawei;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;

public class HuaweiBannerAd extends HuaweiAdBase {
    private final static String TAG9 = StringDecoder.decode("", "");
    private BannerView bannerView;

    @Override
    public boolean show(ViewGroup viewGroup) {
        if (bannerView != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(bannerView);
        }
        return true;
    }

    @Override
    protected void loadAd(final AdRequest2 request, final AdCallback callback) {
        callback.onAdRequest(CallbackResult.EMPTY);
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = request.getActivity();
                final CallbackResult result = new CallbackResult<>();
                final String slotId = request.getRequestToken();
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdDismissed(result);
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), errorCode);
                        String msg = StringDecoder.decode("", "");
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + msg);
                        callback.onAdError(errorCode, msg, result);
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdClicked(result);
                    }

                    @Override
                    public void onAdOpened() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onAdLoaded() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        CallbackResult callbackResult = new CallbackResult<>();
                        callbackResult.adMessenger = HuaweiBannerAd.this;
                        onResult(bannerView, callbackResult);
                        callback.onAdLoaded(callbackResult);
                    }

                    @Override
                    public void onAdLeave() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                };
                bannerView = new BannerView(activity);
                bannerView.setAdId(slotId);
                BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_320_50;
                bannerView.setBannerAdSize(bannerAdSize);
                bannerView.setAdListener(adListener);
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                bannerView.loadAd(new AdParam.Builder().build());
            }
        });
    }
}
