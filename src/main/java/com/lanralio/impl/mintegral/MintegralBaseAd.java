package com.lanralio.impl.mintegral;

import android.content.Context;
import android.text.TextUtils;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;
import com.lk.mkz.adgroups.impl.ErrorReporter;
import com.lk.mkz.adgroups.impl.TrackingAdCallback;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MintegralBaseAd extends AbstractBiddingAdapter implements AdBridge {
    private static final String TAG = StringDecoder.decode("", "");
    protected String bidToken = "";

    protected abstract void loadAd(AdRequest2 request, AdCallback callback);

    @Override
    public boolean requestBid(final AdRequest2 request, AdCallback callback) {
        request.setReady(false);
        final TrackingAdCallback trackingCallback = new TrackingAdCallback(request, callback);
        AppExecutors.runOnMainThread(new InitTask(this, request, trackingCallback));
        return false;
    }

    public String getBidToken() {
        return this.bidToken;
    }

    @Override
    public boolean askPrice(final AdRequest2 request, final AdCallback callback) {
        Logger.info(TAG, StringDecoder.decode("", ""));
        request.setReady(true);
        initSdk(request.getContext(), request.getSlotId(), request.getPlacement(), new ErrorReporter() {
            @Override // com.lk.mkz.adgroups.impl.ErrorReporter
            public void report(Object data) {
                BidManager bidManager;
                String placementId = request.getRequestToken();
                String adSlot = request.getAdSlot();
                request.setAdSlot(adSlot);
                if (request.isBanner()) {
                    bidManager = new BidManager(new BannerBidRequestParams(placementId, adSlot, 320, 50));
                } else if (request.isSplash()) {
                    bidManager = new BidManager(new SplashBidRequestParams(placementId, adSlot));
                } else {
                    bidManager = new BidManager(placementId, adSlot);
                }
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bidManager);
                final CallbackResult callbackResult = new CallbackResult<>();
                bidManager.setBidListener(new BidListennning() {
                    @Override // com.mbridge.msdk.mbbid.out.BidListennning
                    public void onSuccessed(BidResponsed bidResponsed) {
                        double price = -2.0d;
                        String bidPrice = bidResponsed.getPrice();
                        bidResponsed.getBidId();
                        String bidToken = bidResponsed.getBidToken();
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bidPrice + StringDecoder.decode("", "") + bidToken);
                        if (TextUtils.isEmpty(bidPrice)) {
                            callback.onAskPriceError(-9998, StringDecoder.decode("", ""), callbackResult);
                        } else {
                            try {
                                price = Double.parseDouble(bidPrice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (price < 0.0d) {
                                callback.onAskPriceError(-9997, StringDecoder.decode("", ""), callbackResult);
                            } else {
                                callbackResult.ECPM = price;
                                callbackResult.biddingToken = bidToken;
                                callbackResult.setBidResultNotifier(new MintegralBidNotifier(bidResponsed));
                                callback.onAskPriceSuccess(callbackResult);
                            }
                        }
                    }

                    @Override // com.mbridge.msdk.mbbid.out.BidListennning
                    public void onFailed(String error) {
                        Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error);
                        callback.onAskPriceError(-9999, error, callbackResult);
                    }
                });
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                bidManager.bid();
            }

            @Override // com.lk.mkz.adgroups.impl.ErrorReporter
            public void report(int code, String message) {
                super.report(code, message);
                CallbackResult callbackResult = new CallbackResult<>();
                callback.onAskPriceError(-996, StringDecoder.decode("", ""), callbackResult);
            }
        });
        return true;
    }

    public static void initSdk(Context ctx, String slotId, String placement, final ErrorReporter reporter) {
        // Only the first successful initialization is forwarded to the reporter
        final AtomicBoolean reported = new AtomicBoolean(false);
        MBridgeSDKManager.getInstance().init(ctx, slotId, placement, false, null, new MBridgeSDKManager.InitListener() {
            @Override
            public void onInitSuccess(String appId, String appKey) {
                if (!reported.get()) {
                    Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    reported.set(true);
                    reporter.report(null);
                }
            }

            @Override
            public void onInitFail(String errMsg) {
                if (!reported.get()) {
                    Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errMsg);
                    reporter.report(-1, errMsg);
                }
            }
        });
    }

    protected boolean hasBidToken() {
        return !TextUtils.isEmpty(getBidToken());
    }
}
