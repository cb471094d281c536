package com.lanralio.impl.mintegral;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class MintegralRewardAd extends MintegralBaseAd {
    private static final String TAG = StringDecoder.decode("", "");

    private MBBidRewardVideoHandler bidHandler;
    // Ensures onAdLoaded is reported only once per instance
    private AtomicBoolean loadNotified = new AtomicBoolean(false);
    private MBRewardVideoHandler rewardHandler;

    @Override
    public boolean show(Activity activity) {
        Logger.prefixedInfo(TAG, StringDecoder.decode("", ""));
        MBRewardVideoHandler handler = this.rewardHandler;
        if (handler != null) {
            Log.i(TAG, StringDecoder.decode("", "") + this.rewardHandler.isReady());
            this.rewardHandler.show();
            return true;
        }
        MBBidRewardVideoHandler bidRewardVideoHandler = this.bidHandler;
        if (bidRewardVideoHandler != null) {
            Log.i(TAG, StringDecoder.decode("", "") + this.bidHandler.isBidReady());
            this.bidHandler.showFromBid();
            return true;
        }
        return false;
    }

    @Override // com.lanralio.impl.mintegral.MintegralBaseAd
    protected void loadAd(AdRequest2 request, AdCallback callback) {
        String placementId = request.getRequestToken();
        String unitId = request.getAdSlot();
        Context ctx = request.getContext();
        boolean withBidding = hasBidToken();
        String token = getBidToken();
        final CallbackResult callbackResult = new CallbackResult<>();
        callback.onAdRequest(CallbackResult.EMPTY);
        RewardVideoListener listener = new RewardVideoListener() {
            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                if (!MintegralRewardAd.this.loadNotified.get()) {
                    MintegralRewardAd.this.loadNotified.set(true);
                    callbackResult.adMessenger = MintegralRewardAd.this;
                    callback.onAdLoaded(callbackResult);
                }
            }

            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String msg) {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + -1 + StringDecoder.decode("", "") + msg);
                callback.onAdError(-1, msg, CallbackResult.EMPTY);
            }

            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                callback.onAdDismissed(callbackResult);
            }

            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onShowFail(MBridgeIds mBridgeIds, String msg) {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + -1 + StringDecoder.decode("", "") + msg);
                callback.onAdError(-1, msg, callbackResult);
            }

            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                callback.onAdClicked(callbackResult);
            }

            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                callback.onAdCompleted(callbackResult);
                callback.onAdReward(callbackResult);
            }

            @Override // com.mbridge.msdk.out.RewardVideoListener
            public void onEndcardShow(MBridgeIds mBridgeIds) {
            }
        };
        Logger.prefixedInfo(TAG, StringDecoder.decode("", ""));
        if (withBidding) {
            this.bidHandler = new MBBidRewardVideoHandler(ctx, placementId, unitId);
            this.bidHandler.setRewardVideoListener(listener);
            this.bidHandler.loadFromBid(token);
            return;
        }
        this.rewardHandler = MBridgeSDKManager.getInstance().createRewardVideoHandler(ctx, placementId, unitId);
        this.rewardHandler.setRewardVideoListener(listener);
        this.rewardHandler.load();
    }
}
