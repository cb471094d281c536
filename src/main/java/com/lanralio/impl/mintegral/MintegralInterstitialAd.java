package com.lanralio.impl.mintegral;

import android.app.Activity;
import android.content.Context;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.lang.ref.WeakReference;

public class MintegralInterstitialAd extends MintegralBaseAd {

  private static final String TAG13 = StringDecoder.decode("","");
  private MBNewInterstitialHandler interstitialHandler;
  private MBBidInterstitialVideoHandler bidInterstitialHandler;
  private WeakReference<Activity> activityRef = null;

  @Override
  public boolean show(Activity activity) {
    Logger.prefixedInfo(TAG13, StringDecoder.decode("",""));
    if (interstitialHandler != null) {
      activityRef = new WeakReference<>(activity);
      interstitialHandler.show();
    } else if(bidInterstitialHandler != null){
      activityRef = new WeakReference<>(activity);
      bidInterstitialHandler.showFromBid();
    }
    return false;
  }

  @Override
  protected void loadAd(AdRequest2 adRequest, AdCallback callback) {
    String placeId = adRequest.getRequestToken();
    String adUnitId = adRequest.getAdSlot();
    boolean loadByRank = hasBidToken();
    Context context = adRequest.getContext();
    String adMessage = getBidToken();

    CallbackResult callbackResult = new CallbackResult<>();
    callback.onAdRequest(CallbackResult.EMPTY);

    NewInterstitialListener listener = new NewInterstitialListener() {

      @Override
      public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
        callback.onAdDismissed(callbackResult);
      }

      @Override
      public void onResourceLoadSuccess(MBridgeIds ids) {
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
        callbackResult.adMessenger = MintegralInterstitialAd.this;
        callback.onAdLoaded(callbackResult);
      }

      @Override
      public void onLoadCampaignSuccess(MBridgeIds ids) {

      }

      @Override
      public void onResourceLoadFail(MBridgeIds ids, String errorMsg) {
        int errorCode = -1;
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("","")+errorCode+StringDecoder.decode("","")+errorMsg);
        callback.onAdError(errorCode, errorMsg, CallbackResult.EMPTY);
      }

      @Override
      public void onShowFail(MBridgeIds ids, String errorMsg) {
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("","")+"-1"+StringDecoder.decode("","")+errorMsg);
        callback.onAdError(-1, errorMsg, CallbackResult.EMPTY);
      }

      @Override
      public void onVideoComplete(MBridgeIds ids) {
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
        callback.onAdCompleted(callbackResult);
      }

      @Override
      public void onEndcardShow(MBridgeIds ids) {
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
      }

      @Override
      public void onAdClicked(MBridgeIds ids) {
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
        callback.onAdClicked(callbackResult);
      }

      @Override
      public void onAdShow(MBridgeIds ids) {
        Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
        callback.onAdShowed(callbackResult);
      }

      @Override
      public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {

      }
    };

    Logger.prefixedInfo(TAG13,StringDecoder.decode("",""));
    if(loadByRank){
      bidInterstitialHandler = new MBBidInterstitialVideoHandler(context,placeId,adUnitId);
      bidInterstitialHandler.setInterstitialVideoListener(listener);
      bidInterstitialHandler.loadFromBid(adMessage);
    }else{
      interstitialHandler = new MBNewInterstitialHandler(context,placeId,adUnitId);
      interstitialHandler.setInterstitialVideoListener(listener);
      interstitialHandler.load();
    }
  }
}
