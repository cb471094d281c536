package com.lk.mkz.adgroups.impl.bigo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lanralio.helper.DeviceUtils;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

public class BigoSplashAd extends BigoAdBase {

	private static final String tag3 = StringDecoder.decode("", "");
	private SplashAd splashAd;

	@Override
	public boolean show(Activity activity, ViewGroup adContainer) {
		return show(activity);
	}

	@Override
	public boolean show(Activity activity) {
		Logger.prefixedInfo(tag3, StringDecoder.decode("", ""));
		if (splashAd != null) {
			splashAd.show();
			return true;
		}
		return false;
	}

	@Override
	public boolean show(ViewGroup adContainer) {
		return false;
	}

	@Override
	protected void doLoad(final AdRequest2 request, final AdCallback callback) {
		final String slotId = request.getSlotId();
		Context context = request.getContext();
		Logger.prefixedInfo(tag3, StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + context);
		callback.onAdRequest(CallbackResult.EMPTY);
		SplashAdRequest splashAdRequest = new SplashAdRequest.Builder()
				.withSlotId(slotId)
				.withAppName(DeviceUtils.getAppName(context))
				.build();
		SplashAdLoader splashAdLoader = new SplashAdLoader.Builder()
				.withAdLoadListener(new AdLoadListener<SplashAd>() {
					@Override
					public void onError(AdError error) {
						int errorCode = error.getCode();
						String errorDescription = error.getMessage();
						Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + errorDescription);
						callback.onAdError(errorCode, errorDescription, CallbackResult.EMPTY);
					}

					@Override
					public void onAdLoaded(SplashAd ad) {
						Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
						splashAd = ad;
						CallbackResult cr = new CallbackResult();
						cr.adMessenger = BigoSplashAd.this;
						applyBidPrice(ad, cr);
						ad.setAdInteractionListener(new SplashAdInteractionListener() {
							@Override
							public void onAdOpened() {
								Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
							}

							@Override
							public void onAdClicked() {
								Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
								callback.onAdClicked(cr);
							}

							@Override
							public void onAdError(AdError error) {
								int errorCode = error.getCode();
								String errorDescription = error.getMessage();
								Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + errorDescription);
								callback.onAdError(errorCode, errorDescription, cr);
							}

							@Override
							public void onAdClosed() {
								callback.onAdDismissed(cr);
							}

							@Override
							public void onAdSkipped() {
								Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
								callback.onAdSkip(cr);
							}

							@Override
							public void onAdFinished() {
								Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
							}

							@Override
							public void onAdImpression() {
								Logger.prefixedInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
								callback.onAdShowed(cr);

							}
						});

						callback.onAdLoaded(cr);

					}
				}).build();
		Logger.prefixedInfo(tag3, StringDecoder.decode("", ""));
		splashAdLoader.loadAd(splashAdRequest);
	}
}
