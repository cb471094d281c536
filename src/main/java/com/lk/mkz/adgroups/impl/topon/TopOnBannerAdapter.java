package com.lk.mkz.adgroups.impl.topon;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class TopOnBannerAdapter extends TopOnAdBase {

    private static final String TAG = StringDecoder.decode("", "");

    private ATBannerView bannerView;

    @Override
    public boolean show(ViewGroup container) {
        if (bannerView != null) {
            container.removeAllViews();
            container.addView(bannerView);
        }
        return super.show(container);
    }

    @Override
    protected void doLoad(AdRequest2 request, AdCallback callback) {
        final String token = request.getRequestToken();
        final Context context = request.getContext();

        bannerView = new ATBannerView(context);
        bannerView.setVisibility(View.VISIBLE);

        final CallbackResult callbackResult = new CallbackResult();
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                ATAdStatusInfo atAdStatusInfo = bannerView.checkAdStatus();
                applyAdStatus(atAdStatusInfo, callbackResult);
                callbackResult.adMessenger = TopOnBannerAdapter.this;
                callback.onAdLoaded(callbackResult);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                final String errorCode = adError.getCode();
                final String errorMsg = adError.getDesc();
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + errorMsg);
                callback.onAdError(-9999, StringDecoder.decode("", "")
                        + errorCode + StringDecoder.decode("", "") + errorMsg, CallbackResult.EMPTY);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                final String errorCode = adError.getCode();
                final String errorMsg = adError.getDesc();
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + errorMsg);
                callback.onAdError(-9999, StringDecoder.decode("", "")
                        + errorCode + StringDecoder.decode("", "") + errorMsg, CallbackResult.EMPTY);

            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                callback.onAdClicked(callbackResult);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                callback.onAdShowed(callbackResult);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                callback.onAdDismissed(callbackResult);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess, ATAdInfo atAdInfo, boolean isReturnedAppByDeeplink) {
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + atAdInfo.toString() + StringDecoder.decode("", "") + isReturnedAppByDeeplink);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + atAdInfo.toString() + StringDecoder.decode("", "") + atNetworkConfirmInfo);
            }
        });
        bannerView.setAdSourceStatusListener(new TopOnAdSourceListener(request.getAdTypeName(), callback));
        bannerView.setPlacementId(token);
        bannerView.loadAd();
    }
}
