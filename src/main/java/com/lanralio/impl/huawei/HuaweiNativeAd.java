package com.lanralio.impl.huawei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.lanralio.R;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class HuaweiNativeAd extends HuaweiAdBase {
    private static final String TAG7 = StringDecoder.decode("", "");
    View nativeView;

    @Override
    protected void loadAd(AdRequest2 adRequest, AdCallback callback) {
        Context context = adRequest.getContext();
        callback.onAdRequest(CallbackResult.EMPTY);
        CallbackResult callbackResult = new CallbackResult();
        String slotId = adRequest.getRequestToken();
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(adRequest.getContext(), slotId);
        builder.setNativeAdLoadedListener(new NativeLoadedListener(this, context, callback, callbackResult))
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    public void onAdFailed(int error) {
                        String byMessage = StringDecoder.decode("", "");
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error + StringDecoder.decode("", "") + byMessage);
                        callback.onAdError(error, byMessage, callbackResult);
                    }

                    public void onAdImpression() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdShowed(callbackResult);
                    }

                    public void onAdClosed() {
                        Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        callback.onAdCompleted(callbackResult);
                        callback.onAdDismissed(callbackResult);
                    }

                    public void onAdClicked() {
                        callback.onAdClicked(callbackResult);
                    }
                });
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();
        NativeAdLoader adLoader = builder.setNativeAdOptions(adConfiguration).build();
        Logger.prefixedInfo(TAG7, StringDecoder.decode("", ""));
        AdParam adParam = new AdParam.Builder().build();
        adLoader.loadAd(adParam);
    }

    // Inflates and binds the native ad view once; later calls reuse it.
    void buildNativeView(Context context, NativeAd nativeAd) {
        if(this.nativeView==null){
            View inflate = LayoutInflater.from(context).inflate(R.layout.edge_sdk_native_image_only_template, null);
            NativeView nativeView = inflate.findViewById(R.id.native_image_only_view);
            nativeView.setMediaView(inflate.findViewById(R.id.ad_media));
            nativeView.setCallToActionView(inflate.findViewById(R.id.ad_call_to_action));
            nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            if (nativeAd.getCallToAction() != null) {
                ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
            nativeView.setNativeAd(nativeAd);
            this.nativeView =  nativeView;
        }
    }
}
