package com.lk.mkz.t.adgroups.ad;

import com.lanralio.AdRequest2;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;
import com.lk.mkz.adgroups.impl.RequestListener;

public class CallbackResult<Response> {
    public static final CallbackResult EMPTY = new CallbackResult<>();
    private AbstractBiddingAdapter adLoader;
    public AdBridge adMessenger;
    public double ECPM = -1.0D;
    private RequestListener bidResultNotifier;
    public String biddingToken;
    private AdRequest2 loadParameter;
    public Response response;

    public CallbackResult() {
        this.bidResultNotifier = RequestListener.NO_OP;
    }

    public AbstractBiddingAdapter getAdLoader() {
        return this.adLoader;
    }

    public RequestListener getBidResultNotifier() {
        return this.bidResultNotifier;
    }

    public AdRequest2 getLoadParameter() {
        return this.loadParameter;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    public void onAskPriceSuccess(AbstractBiddingAdapter adLoader, AdRequest2 loadParameter) {
        this.adLoader = adLoader;
        this.loadParameter = loadParameter;
        loadParameter.setReportParams(this.biddingToken);
        loadParameter.setReady(false);
        loadParameter.setPrice(this.ECPM);
    }

    public void setBidResultNotifier(RequestListener notifier) {
        if (notifier == null) {
            notifier = RequestListener.NO_OP;
        }

        this.bidResultNotifier = notifier;
    }
}
