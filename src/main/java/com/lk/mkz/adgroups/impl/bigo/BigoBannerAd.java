package com.lk.mkz.adgroups.impl.bigo;

import android.util.Log;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public class BigoBannerAd extends BigoAdBase {
    private static final String TAG5 = StringDecoder.decode("", "");
    private BannerAd bannerAd;

    public BigoBannerAd() {
    }

    @Override
    public boolean show(ViewGroup containerView) {
        if (bannerAd != null) {
            containerView.removeAllViews();
            containerView.addView(bannerAd.adView());
        }
        return true;
    }

    @Override
    protected void doLoad(AdRequest2 request, AdCallback callback) {
        String slotId = request.getRequestToken();

        callback.onAdRequest(CallbackResult.EMPTY);

        BannerAdRequest adRequest = new BannerAdRequest.Builder()
                .withSlotId(slotId)
                .withAdSizes(AdSize.BANNER)
                .build();
        new BannerAdLoader.Builder().withAdLoadListener(new AdLoadListener<BannerAd>() {
            @Override
            public void onError(AdError adError) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adError.getCode() + StringDecoder.decode("", "") + adError.getMessage());
                callback.onAdError(adError.getCode(), adError.getMessage(), CallbackResult.EMPTY);
            }

            @Override
            public void onAdLoaded(final BannerAd ad) {
                bannerAd = ad;

                CallbackResult result = new CallbackResult();
                result.adMessenger = BigoBannerAd.this;

                applyBidPrice(ad, result);

                // Set listener for callbacks.
                ad.setAdInteractionListener(new AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Ad clicked.
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdClicked(result);
                    }

                    @Override
                    public void onAdClosed() {
                        // Ad closed.
                        callback.onAdDismissed(result);
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adError.getCode() + StringDecoder.decode("", "") + adError.getMessage());
                        callback.onAdError(adError.getCode(), adError.getMessage(), result);
                    }

                    @Override
                    public void onAdImpression() {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdShowed(result);
                    }

                    @Override
                    public void onAdOpened() {
                        // Ad opened.
                    }
                });

                callback.onAdLoaded(result);
            }
        }).build().loadAd(adRequest);
    }
}
