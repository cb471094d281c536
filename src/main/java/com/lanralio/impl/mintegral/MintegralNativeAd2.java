package com.lanralio.impl.mintegral;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.AdView;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lanralio.helper.DeviceUtils;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MintegralNativeAd2 extends MintegralBaseAd {

  private static final String logTag = StringDecoder.decode("","");
  public static final String viewStyleJson = StringDecoder.decode("", "");

  private MBNativeAdvancedHandler nativeHandler;
  private ViewGroup adViewGroup;

  @Override
  protected void loadAd(AdRequest2 adRequest, final AdCallback callback) {
    Activity activity = adRequest.getActivity();
    if(activity == null){
      callback.onAdError(-1, StringDecoder.decode("",""), CallbackResult.EMPTY);
      return;
    }

    int width = DeviceUtils.ScreenInfo.getScreenWidth(activity);
    int height = DeviceUtils.DensityUtils.dipToPx(activity,260.0F);

    String placeId = adRequest.getRequestToken();
    String unitId = adRequest.getAdSlot();

    nativeHandler = new MBNativeAdvancedHandler(activity,placeId,unitId);
    nativeHandler.setNativeViewSize(width,height);
    nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
    nativeHandler.setPlayMuteState(1);
    nativeHandler.autoLoopPlay(3);

    CallbackResult callbackResult = new CallbackResult<>();
    callback.onAdRequest(CallbackResult.EMPTY);

    final AdView view = new AdView() {

      @Override
      public boolean sendWindowStatus(int wStatus) {
        if(wStatus == 1){
          nativeHandler.onResume();
          return true;
        }else if(wStatus == 2){
          nativeHandler.onPause();
          return true;
        }
        return false;
      }

      @Override
      public View getView() {
        return adViewGroup;
      }

      @Override
      public void render(Activity activity) {
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        nativeHandler.onResume();
        callback.onAdRenderSuccess(callbackResult);
      }
    };

    try {
      JSONObject mJSONObject = new JSONObject(viewStyleJson);
      nativeHandler.setViewElementStyle(mJSONObject);
      nativeHandler.setAdListener(new NativeAdvancedAdListener() {
        @Override
        public void showFullScreen(MBridgeIds mbridgeIds) {

        }

        @Override
        public void closeFullScreen(MBridgeIds mbridgeIds) {

        }

        @Override
        public void onClick(MBridgeIds mbridgeIds) {
          Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
          callback.onAdClicked(callbackResult);
        }

        @Override
        public void onLeaveApp(MBridgeIds mbridgeIds) {

        }

        @Override
        public void onClose(MBridgeIds mbridgeIds) {
          Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
          callback.onAdDismissed(callbackResult);
        }

        @Override
        public void onLoadSuccessed(MBridgeIds mbridgeIds) {
          Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
          callbackResult.response = (view);
          callback.onAdLoaded(callbackResult);
        }

        @Override
        public void onLoadFailed(MBridgeIds mbridgeIds, String errorMag) {
          int code = -1;
          Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("","")+code+StringDecoder.decode("","")+errorMag);
          callback.onAdError(code, errorMag, callbackResult);
        }

        @Override
        public void onLogImpression(MBridgeIds mbridgeIds) {
          Logger.prefixedInfo(StringDecoder.decode("",""), StringDecoder.decode("",""));
          callback.onAdShowed(callbackResult);
        }
      });

      adViewGroup = nativeHandler.getAdViewGroup();

      boolean loadByToken = hasBidToken();
      String adToken = getBidToken();

      Logger.prefixedInfo(logTag, StringDecoder.decode("",""));
      if(loadByToken){
        nativeHandler.loadByToken(adToken);
      }else{
        nativeHandler.load();
      }

    } catch (JSONException e) {
      e.printStackTrace();
      callback.onAdError(-1, e.getMessage(), callbackResult);
    }

  }
}
