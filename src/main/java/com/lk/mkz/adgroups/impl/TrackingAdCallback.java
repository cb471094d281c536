package com.lk.mkz.adgroups.impl;

import com.lanralio.AdRequest2;
import com.lanralio.DelegatingAdCallback;
import com.lanralio.impl.data.DeviceInfo;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

/** Passes an adapter's events on and reports its load errors to the report url. */
public class TrackingAdCallback extends DelegatingAdCallback {
    private final AdRequest2 request;

    public TrackingAdCallback(AdRequest2 request, AdCallback delegate) {
        super(delegate);
        this.request = request;
    }

    @Override
    public void onAdError(int code, String message, CallbackResult result) {
        // Reported before the delegate hears the error, so a throwing delegate does not stop the
        // report. The code is sent both as a number and as text.
        DeviceInfo.reportAsync(request, code, String.valueOf(code), message);
        super.onAdError(code, message, result);
    }
}
