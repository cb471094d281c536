package com.lk.mkz.adgroups.impl.bigo;

import com.lanralio.AdRequest2;
import com.lk.mkz.adgroups.impl.ErrorReporter;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

class PriceRequest extends ErrorReporter {

	final BigoAdBase adBase;
	final AdRequest2 request;
	final AdCallback callback;

	PriceRequest(BigoAdBase adBase, AdRequest2 request, AdCallback callback) {
		this.adBase = adBase;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void report(Object o) {
		super.report(o);
		try {
			adBase.doLoad(request, new PriceResultCallback(this));
		} catch (Exception e) {
			callback.onAskPriceError(-10000, e.getMessage(), CallbackResult.EMPTY);
		}
	}

	@Override
	public void report(int errorCode, String errorDescription) {
		super.report(errorCode, errorDescription);
		callback.onAskPriceError(-996, errorDescription, CallbackResult.EMPTY);
	}

}
