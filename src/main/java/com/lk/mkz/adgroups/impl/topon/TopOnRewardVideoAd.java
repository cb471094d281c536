package com.lk.mkz.adgroups.impl.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public class TopOnRewardVideoAd extends TopOnAdBase {
	private static final String rewardTag = StringDecoder.decode("", "");
	private ATRewardVideoAd rewardVideoAd;
	
	@Override
	protected void doLoad(AdRequest2 request, AdCallback callback) {
		String unitId = request.getRequestToken();
		Context ctx = request.getContext();
		callback.onAdRequest(CallbackResult.EMPTY);
		rewardVideoAd = new ATRewardVideoAd(ctx, unitId);
		final CallbackResult adResult = new CallbackResult();
		rewardVideoAd.setAdListener(new ATRewardVideoListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				Logger.info(
						StringDecoder.decode("", ""),
						StringDecoder.decode("", ""));
				ATAdStatusInfo atAdStatusInfo = rewardVideoAd.checkAdStatus();
				applyAdStatus(atAdStatusInfo, adResult);
				adResult.adMessenger = TopOnRewardVideoAd.this;
				callback.onAdLoaded(adResult);
			}
			
			@Override
			public void onRewardedVideoAdFailed(AdError adError) {
				String code = adError.getCode();
				String desc = adError.getDesc();
				Logger.info(StringDecoder.decode("", ""), StringDecoder.decode("",
						"") + code + StringDecoder.decode("", "") + desc);
				callback.onAdError(-9999, StringDecoder.decode("", "") + code + StringDecoder.decode(
						"", "") + desc, CallbackResult.EMPTY);
			}
			
			@Override
			public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
				callback.onAdShowed(adResult);
			}
			
			@Override
			public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
				callback.onAdCompleted(adResult);
			}
			
			@Override
			public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
				String code = adError.getCode();
				String desc = adError.getDesc();
				Logger.info(StringDecoder.decode("", ""), StringDecoder.decode(
						"", "") + code + StringDecoder.decode("", "") + desc);
				callback.onAdError(-9999, StringDecoder.decode("", "") + code + StringDecoder.decode(
						"", "") + desc, CallbackResult.EMPTY);
			}
			
			@Override
			public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
				callback.onAdClicked(adResult);
			}
			
			@Override
			public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
				callback.onAdDismissed(adResult);
			}
			
			@Override
			public void onReward(ATAdInfo atAdInfo) {
				callback.onAdReward(adResult);
			}
		});
		rewardVideoAd.setAdSourceStatusListener(new TopOnAdSourceListener(rewardTag, request.getAdTypeName(), callback));
		rewardVideoAd.load();
	}
	
	@Override
	public boolean show(Activity activity) {
		if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
			rewardVideoAd.show(activity);
			return true;
		}
		return false;
	}
}
