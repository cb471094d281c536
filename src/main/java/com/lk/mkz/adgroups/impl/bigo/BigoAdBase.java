package com.lk.mkz.adgroups.impl.bigo;

import android.content.Context;

import com.lanralio.AdRequest2;
import com.lanralio.StringDecoder;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;
import com.lk.mkz.adgroups.impl.ErrorReporter;
import com.lk.mkz.adgroups.impl.TrackingAdCallback;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdConfig;

public abstract class BigoAdBase extends AbstractBiddingAdapter {
	private static final String tag = StringDecoder.decode("", "");
	@Override
	public boolean requestBid(final AdRequest2 request, final AdCallback callback) {
		AdCallback ncc = new TrackingAdCallback(request, callback);
		ErrorReporter initErh = new ErrorReporter(){
			@Override
			public void report(Object o) {
				super.report(o);
				// Skip loading when a cached ad can be served instead
				if(BigoAdBase.this.serveFromCache(request, callback)){
					return;
				}
				try {
					doLoad(request,ncc);
				}catch (Exception e){
					ncc.onAdError(-10002, e.getMessage(), CallbackResult.EMPTY);
				}
			}
		};
		initSdk(request.getContext(), request.getPlacement(), request.getSlotId(), initErh);
		return false;
	}

	protected void applyBidPrice(Ad bigo, CallbackResult cr) {
		if (bigo != null && bigo.getBid() != null) {
			AdBid bid = bigo.getBid();
			if (bid != null && cr != null) {
				double price = bid.getPrice();
				Logger.info(tag, StringDecoder.decode("", "") + price);
				cr.ECPM = price;
				cr.setBidResultNotifier(new BigoBidNotifier(bid));
			}
		} else {
			Logger.info(tag, StringDecoder.decode("", ""));
		}
	}

	@Override
	public boolean askPrice(AdRequest2 request, AdCallback callback) {
		initSdk(request.getContext(), request.getPlacement(), request.getSlotId(), new PriceRequest(this,request,callback));
		return true;
	}

    protected abstract void doLoad(AdRequest2 request, AdCallback rawCallback);


	public static void initSdk(Context context,String appId,String channel,final ErrorReporter reporter){
		AdConfig adConfig = new AdConfig.Builder()
				.setAppId(appId)
				.setDebug(true)
				.setChannel(channel)
				.build();
		boolean is_initialized = BigoAdSdk.isInitialized();
		if(is_initialized){
			if(reporter != null)reporter.report(null);
		}else{
			BigoAdSdk.initialize(context,adConfig,new BigoAdSdk.InitListener(){
				@Override
				public void onInitialized() {
					if(reporter != null)reporter.report(null);
				}
			});
		}
	}
}
