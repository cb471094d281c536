package com.lanralio.impl.pangle;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lanralio.AdRequest2;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class PangleBannerAd extends PangleBaseAd {
    private static final String TAG16 = StringDecoder.decode("", "");
    private PAGBannerAd bannerAd;

    @Override
    public boolean show(ViewGroup parentView) {
        if (null != bannerAd) {
            //获取BannerView进行展示
            View view = bannerAd.getBannerView();
            parentView.removeAllViews();
            parentView.addView(view);
        }
        return super.show(parentView);
    }

    @Override
    protected void doLoad(AdRequest2 adRequest, AdCallback callback) {
        String token = adRequest.getRequestToken();
        PAGBannerRequest bannerRequest = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
        callback.onAdRequest(CallbackResult.EMPTY);
        PAGBannerAd.loadAd(token, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + code
                        + StringDecoder.decode("", "") + message);
                callback.onAdError(code, message, CallbackResult.EMPTY);
            }

            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                PangleBannerAd.this.bannerAd = ad;
                final CallbackResult result = new CallbackResult();
                result.adMessenger = PangleBannerAd.this;

                ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        //广告展示
                        Log.e(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        callback.onAdShowed(result);
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.info(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        callback.onAdClicked(result);
                    }

                    @Override
                    public void onAdDismissed() {
                        callback.onAdCompleted(result);
                        callback.onAdDismissed(result);
                    }
                });
                callback.onAdLoaded(result);
            }
        });
    }
}
