package com.lk.mkz.adgroups.impl.bigo;

import com.lanralio.StringDecoder;
import com.lanralio.DelegatingAdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

class PriceResultCallback extends DelegatingAdCallback {

	final PriceRequest priceRequest;

	PriceResultCallback(PriceRequest priceRequest) {
		super(priceRequest.adBase.cachedAdEvents);
		this.priceRequest = priceRequest;
	}

	@Override
	public void onAdError(int errorCode, String errorDescription, CallbackResult bidResult) {
		super.onAdError(errorCode, errorDescription, bidResult);
		priceRequest.callback.onAskPriceError(errorCode, errorDescription, bidResult);
	}

	@Override
	public void onAdLoaded(CallbackResult bidResult) {
		super.onAdLoaded(bidResult);
		// A negative price means no usable bid was returned
		if (bidResult.ECPM >= 0) {
			priceRequest.adBase.startBidding(bidResult, priceRequest.callback, BigoBidNotifier.class);
		} else {
			priceRequest.callback.onAskPriceError(-9997, StringDecoder.decode("", ""), bidResult);
		}
	}

}
