package com.lanralio.impl.mintegral;

import android.view.View;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

public class MintegralBannerAdapter extends MintegralBaseAd {
    private static final String LOG_TAG = StringDecoder.decode("",
                      "");

    private MBBannerView bannerView;

    @Override
    public View getAdView() {
        return bannerView;
    }

    @Override
    public boolean show(ViewGroup adContainer) {
        Logger.prefixedInfo(LOG_TAG, StringDecoder.decode("",
                                                          ""));
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
        }
        return true;
    }

    @Override
    protected void loadAd(AdRequest2 request, AdCallback callback) {
        String placementId = request.getRequestToken();
        String unitId = request.getAdSlot();
        boolean isBid = hasBidToken();
        String bidToken = getBidToken();
        bannerView = new MBBannerView(request.getContext());
        ViewGroup.LayoutParams layoutParamsForStandard = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(layoutParamsForStandard);
        BannerSize bannerSize = new BannerSize(4, 0, 0);
        bannerView.init(bannerSize, placementId, unitId);
        bannerView.setRefreshTime(0);
        CallbackResult result = new CallbackResult<>();
        callback.onAdRequest(CallbackResult.EMPTY);
        bannerView.setBannerAdListener(new BannerAdListener() {
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Logger.prefixedInfo(StringDecoder.decode("",
                                                         ""),
                                    StringDecoder.decode("",
                                                         ""));
                result.adMessenger = MintegralBannerAdapter.this;
                callback.onAdLoaded(result);
            }

            public void onLoadFailed(
                    MBridgeIds mBridgeIds,
                    String errorMsg
            ) {
                Logger.prefixedInfo(StringDecoder.decode("",
                                                         ""),
                                    StringDecoder.decode("",
                                                         "") + "-1" +
                                    StringDecoder.decode("",
                                                         "") + errorMsg);
                callback.onAdError(-1, errorMsg, CallbackResult.EMPTY);
            }

            public void onLogImpression(MBridgeIds mBridgeIds) {
                Logger.prefixedInfo(StringDecoder.decode("",
                                                         ""),
                                    StringDecoder.decode("",
                                                         ""));
                callback.onAdShowed(result);
            }

            public void onClick(MBridgeIds mBridgeIds) {
                Logger.prefixedInfo(StringDecoder.decode("",
                                                         ""),
                                    StringDecoder.decode("",
                                                         ""));
                callback.onAdClicked(result);
            }

            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Logger.prefixedInfo(StringDecoder.decode("",
                                                         ""),
                                    StringDecoder.decode("",
                                                         ""));
                callback.onAdDismissed(result);
            }

            public void closeFullScreen(MBridgeIds mBridgeIds) {
            }

            public void showFullScreen(MBridgeIds mBridgeIds) {
            }

            public void onLeaveApp(MBridgeIds mBridgeIds) {
            }
        });
        Logger.prefixedInfo(LOG_TAG, StringDecoder.decode("",
                                                          ""));
        if (isBid) {
            bannerView.loadFromBid(bidToken);
        }
        else {
            bannerView.load();
        }
    }
}
