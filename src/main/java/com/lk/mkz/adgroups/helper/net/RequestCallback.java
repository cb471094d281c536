package com.lk.mkz.adgroups.helper.net;

public abstract interface RequestCallback {

	// Called when a request succeeds.
	void onSuccess(Request2 request, Response2 response);
	// Called when a request fails.
	void onFailure(Exception e);
}
