package com.lk.mkz.t.adgroups.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lanralio.impl.data.AdGroupConfig2;
import com.lanralio.impl.data.DeviceInfo;
import com.lk.mkz.adgroups.impl.ResultCode;

import java.util.UUID;

import org.json.JSONObject;

public class AdRequest {
    private BaseAd ad;
    private ResultCode adOrderType = ResultCode.ERROR;
    public ViewGroup adContainer;
    public AdGroupConfig2 adSourceConfigList;
    public String id = UUID.randomUUID().toString();
    public JSONObject requestParams;

    public static AdRequest copy(AdRequest request) {
        AdRequest copy = new AdRequest();
        copy.requestParams = request.requestParams;
        copy.adContainer = request.adContainer;
        copy.ad = request.ad;
        copy.adOrderType = request.adOrderType;
        copy.adSourceConfigList = new AdGroupConfig2(request.adSourceConfigList);
        return copy;
    }

    public Activity getActivity() {
        Context context = this.ad.getContext();
        return context instanceof Activity ? (Activity)context : null;
    }

    public BaseAd getAd() {
        return this.ad;
    }

    public ResultCode getAdOrderType() {
        return this.adOrderType;
    }

    public String getCodeId() {
        return this.ad.getCodeId();
    }

    public Context getContext() {
        return this.ad.getContext();
    }

    public ADParameters getExtParameters() {
        return this.ad.getExtParameters();
    }

    public boolean isBiddingType() {
        return this.adOrderType.getCode() == ResultCode.READY.getCode();
    }

    public boolean isWaterfallType() {
        return this.adOrderType.getCode() == ResultCode.NONE.getCode();
    }

    public void notifyError(final int code, final String msg) {
        if (this.ad.getAdCallback() != null) {
            AppExecutors.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest.this.ad.getAdCallback().onAdError(code, msg, CallbackResult.EMPTY);
                }
            });
        }

    }

    public void setAd(BaseAd ad) {
        this.ad = ad;
    }

    public void setAdOrderType(ResultCode orderType) {
        if (orderType == null) {
            orderType = ResultCode.ERROR;
        }

        this.adOrderType = orderType;
    }

    public void start() {
        DeviceInfo.initIdentifiers(this.getContext());
        DeviceInfo.requestAd(this);
    }
}
