package com.lk.mkz.adgroups.impl.bigo;

import android.app.Activity;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class BigoRewardVideoAd extends BigoAdBase {

	private static final String tag2 = StringDecoder.decode("", "");
	private RewardVideoAd rewardVideoAd;

	@Override
	public boolean show(Activity activity) {
		if (rewardVideoAd != null) {
			rewardVideoAd.show();
			return true;
		}
		return false;
	}

	@Override
	protected void doLoad(AdRequest2 request, final AdCallback callback) {
		String slotId = request.getSlotId();
		callback.onAdRequest(CallbackResult.EMPTY);
		RewardVideoAdRequest rewardVideoAdRequest = new RewardVideoAdRequest.Builder()
				.withSlotId(slotId)
				.build();
		RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader.Builder()
				.withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
					@Override
					public void onError(AdError error) {
						int errorCode = error.getCode();
						String errorDescription = error.getMessage();
						Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + errorDescription);
						callback.onAdError(errorCode, errorDescription, CallbackResult.EMPTY);
					}

					@Override
					public void onAdLoaded(RewardVideoAd ad) {
						rewardVideoAd = ad;
						CallbackResult cr = new CallbackResult();
						cr.adMessenger = BigoRewardVideoAd.this;
						BigoRewardVideoAd.this.applyBidPrice(ad, cr);
						ad.setAdInteractionListener(new RewardAdInteractionListener() {
							@Override
							public void onAdOpened() {
							}

							@Override
							public void onAdClicked() {
								Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
								callback.onAdClicked(cr);
							}

							@Override
							public void onAdClosed() {
								Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
								callback.onAdCompleted(cr);
								callback.onAdDismissed(cr);
							}

							@Override
							public void onAdError(AdError error) {
								int errorCode = error.getCode();
								String errorDescription = error.getMessage();
								Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + errorDescription);
								callback.onAdError(errorCode, errorDescription, cr);
							}

							@Override
							public void onAdImpression() {
								Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
								callback.onAdShowed(cr);
							}

							@Override
							public void onAdRewarded() {
								Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
								callback.onAdReward(cr);
							}

						});
						Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
						callback.onAdLoaded(cr);
					}
				})
				.build();

		rewardVideoAdLoader.loadAd(rewardVideoAdRequest);
	}

}
