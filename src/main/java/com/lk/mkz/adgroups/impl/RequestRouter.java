package com.lk.mkz.adgroups.impl;

import com.lk.mkz.t.adgroups.ad.AdRequest;

/**
 * Central request routing dispatcher.
 * Determines the handler from the request's type.
 */
public class RequestRouter {

    public static void dispatch(AdRequest request) throws RequestProcessorException {
        final RequestHandler handler;
        if (request.isWaterfallType()) { //瀑布流
            handler = new WaterfallHandler();
        } else if (request.isBiddingType()) { //竞价
            handler = new BiddingProcessor();
        } else {
            handler = new UnsupportedRequestHandler();
        }
        handler.handle(request);
    }
}
