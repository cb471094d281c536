package com.lanralio.impl.pangle;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.AdView;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class PangleBannerAdapter extends PangleBaseAd {
    private static final String LOG_TAG = StringDecoder.decode("",
                      "");

    @Override
    protected void doLoad(
            AdRequest2 request,
            AdCallback callback
    ) {
        String adUnit = request.getRequestToken();
        PAGBannerSize size = PAGBannerSize.BANNER_W_320_H_50;
        callback.onAdRequest(CallbackResult.EMPTY);
        PAGBannerAd.loadAd(adUnit, new PAGBannerRequest(size), new PAGBannerAdLoadListener() {
            protected void handleLoaded(final PAGBannerAd ad) {
                final CallbackResult result = new CallbackResult<>();
                final View bannerView = ad.getBannerView();
                result.response = new AdView() {
                    @Override
                    public View getView() {
                        return bannerView;
                    }

                    @Override
                    public void render(Activity activity) {
                        callback.onAdRenderSuccess(result);
                    }

                    @Override
                    public boolean sendWindowStatus(int windowStatus) {
                        return false;
                    }
                };
                ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        Log.e(StringDecoder.decode("",
                                                   ""),
                              StringDecoder.decode("",
                                                   ""));
                        callback.onAdShowed(result);
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked(result);
                    }

                    @Override
                    public void onAdDismissed() {
                        callback.onAdDismissed(result);
                    }
                });
                callback.onAdLoaded(result);
            }

            public void onAdLoaded(PAGBannerAd ad) {
                handleLoaded(ad);
            }

            @Override
            public void onError(
                    int code,
                    String message
            ) {
                Logger.info(StringDecoder.decode("",
                                                ""), StringDecoder.decode("",
                                                                                         "") + code + StringDecoder.decode("",
                                                                                                                                         "") + message);
                callback.onAdError(code, message, CallbackResult.EMPTY);
            }
        });
    }
}
