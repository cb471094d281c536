package com.lanralio.impl.mintegral;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.ad.NativeInfo;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;

import java.util.List;
import java.util.Map;

public class MintegralNativeAd extends MintegralBaseAd {
    private final static String TAG11 = StringDecoder.decode("", "");
    View renderedView;
    private MBNativeHandler nativeHandler;

    boolean isBidding = false;
    private MBBidNativeHandler bidHandler;

    final CallbackResult<NativeInfo> nativeResult = new CallbackResult<>();

    @Override
    protected void loadAd(AdRequest2 request, AdCallback callback) {
        Context context = request.getContext();
        if (context == null) {
            callback.onAdError(-1, StringDecoder.decode("", ""), CallbackResult.EMPTY);
            return;
        }
        String placementId = request.getRequestToken();
        String unitId = request.getAdSlot();
        Map<String, Object> properties;
        isBidding = hasBidToken();
        if (isBidding) {
            properties = MBBidNativeHandler.getNativeProperties(placementId, unitId);
        } else {
            properties = MBNativeHandler.getNativeProperties(placementId, unitId);
        }
        properties.put(StringDecoder.decode("", ""), 1);
        properties.put(StringDecoder.decode("", ""), true);
        NativeLoadListener listener = new NativeLoadListener(this, context, request, callback);
        Logger.prefixedInfo(TAG11, StringDecoder.decode("", ""), isBidding);
        if (isBidding) {
            String buyerUid = getBidToken();
            bidHandler = new MBBidNativeHandler(properties, context);
            bidHandler.setAdListener(listener);
            bidHandler.bidLoad(buyerUid);
        } else {
            nativeHandler = new MBNativeHandler(properties, context);
            nativeHandler.setAdListener(listener);
            nativeHandler.load();
        }
    }

    class NativeInfoImpl implements NativeInfo {
        private AdCallback callback;
        private Campaign campaign;
        private Bitmap iconBitmap;
        private Bitmap imageBitmap;
        private AdRequest2 adParams;

        public NativeInfoImpl(AdRequest2 adParams, Bitmap iconBitmap, Bitmap imageBitmap, Campaign campaign, AdCallback callback) {
            this.iconBitmap = iconBitmap;
            this.imageBitmap = imageBitmap;
            this.campaign = campaign;
            this.adParams = adParams;
            this.callback = callback;
        }

        @Override
        public String getDesc() {
            return campaign.getAppDesc();
        }

        @Override
        public Bitmap getIconBitmap() {
            return iconBitmap;
        }

        @Override
        public String getIconUrl() {
            return campaign.getIconUrl();
        }

        @Override
        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        @Override
        public String getImageUrl() {
            return campaign.getImageUrl();
        }

        @Override
        public View getMediaView() {
            MBMediaView mediaView = new MBMediaView(adParams.getContext());
            OnMBMediaViewListener listener = new OnMBMediaViewListener() {
                @Override
                public void onFinishRedirection(Campaign campaign, String url) {
                }

                @Override
                public void onRedirectionFailed(Campaign campaign, String url) {
                }

                @Override
                public void onVideoAdClicked(Campaign campaign) {
                    Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    callback.onAdClicked(nativeResult);
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onStartRedirection(Campaign campaign, String url) {
                }

                @Override
                public void onEnterFullscreen() {

                }

                @Override
                public void onExitFullscreen() {

                }
            };
            mediaView.setOnMediaViewListener(listener);
            mediaView.setNativeAd(campaign);
            return mediaView;
        }

        @Override
        public String getTitle() {
            return campaign.getAppName();
        }

        @Override
        public void render(View view, List<View> clickContainers) {
            Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), isBidding);
            renderedView = view;
            SdkView profileView = new SdkView(adParams.getContext());
            clickContainers.add(profileView);
            if (isBidding) {
                bidHandler.registerView(profileView, clickContainers, campaign);
            } else {
                nativeHandler.registerView(profileView, clickContainers, campaign);
            }
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(profileView);
            }
        }
    }
}
