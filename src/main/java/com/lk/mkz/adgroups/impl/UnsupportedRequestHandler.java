package com.lk.mkz.adgroups.impl;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdRequest;

public class UnsupportedRequestHandler implements RequestHandler {

    @Override
    public boolean handle(AdRequest request) throws RequestProcessorException {
        throw new RequestProcessorException(StringDecoder.decode("",
                ""));
    }
}
