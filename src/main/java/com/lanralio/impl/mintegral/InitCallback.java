package com.lanralio.impl.mintegral;

import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.adgroups.impl.ErrorReporter;

class InitCallback extends ErrorReporter {
    final InitTask initTask;

    InitCallback(InitTask initTask) {
        this.initTask = initTask;
    }

    @Override // com.lk.mkz.adgroups.impl.ErrorReporter
    public void report(Object data) {
        super.report(data);
        try {
            this.initTask.baseAd.bidToken = this.initTask.request.getReportParams();
            AppExecutors.runOnMainThread(new LoadTask(this));
        } catch (Exception e) {
            this.initTask.callback.onAdError(-10001, e.getMessage(), CallbackResult.EMPTY);
        }
    }

    @Override // com.lk.mkz.adgroups.impl.ErrorReporter
    public void report(int errorCode, String errorMsg) {
        super.report(errorCode, errorMsg);
        this.initTask.callback.onAdError(-996, errorMsg, CallbackResult.EMPTY);
    }
}
