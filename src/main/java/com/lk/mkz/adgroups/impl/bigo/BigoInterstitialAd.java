package com.lk.mkz.adgroups.impl.bigo;

import android.app.Activity;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class BigoInterstitialAd extends BigoAdBase {
    private static final  String TAG3 = StringDecoder.decode("", "");
    private InterstitialAd interstitialAd;

    public BigoInterstitialAd() {
    }

    @Override
    public boolean show(Activity ctx) {
        if (interstitialAd != null) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    protected void doLoad(AdRequest2 request, AdCallback callback) {
        String slotId = request.getRequestToken();

        callback.onAdRequest(CallbackResult.EMPTY);

        InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder()
                .withSlotId(slotId)
                .build();
        new InterstitialAdLoader.Builder().withAdLoadListener(new AdLoadListener<InterstitialAd>() {
            @Override
            public void onError(AdError adError) {
                int code = adError.getCode();
                String message = adError.getMessage();
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + message);
                callback.onAdError(code, message, CallbackResult.EMPTY);
            }

            @Override
            public void onAdLoaded(final InterstitialAd ad) {
                interstitialAd = ad;

                CallbackResult result = new CallbackResult();
                result.adMessenger = BigoInterstitialAd.this;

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
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdCompleted(result);
                        callback.onAdDismissed(result);
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        int code = adError.getCode();
                        String message = adError.getMessage();
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + message);
                        callback.onAdError(code, message, result);
                    }

                    @Override
                    public void onAdImpression() {
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdShowed(result);
                    }

                    @Override
                    public void onAdOpened() {
                        // Ad opened.
                    }
                });
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                callback.onAdLoaded(result);
            }
        }).build().loadAd(adRequest);
    }
}
