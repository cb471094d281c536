package com.lk.mkz.adgroups.impl;

import com.lk.mkz.t.adgroups.ad.AdRequest;

/**
 * Handles an ad request. The implementation is chosen by {@link RequestRouter}.
 */
public interface RequestHandler {
    boolean handle(AdRequest request) throws RequestProcessorException;
}
