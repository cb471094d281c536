// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): the listener of each ad
// source that a placement tries.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    void onAdSourceBiddingAttempt(ATAdInfo info);
    void onAdSourceBiddingFilled(ATAdInfo info);
    void onAdSourceBiddingFail(ATAdInfo info, AdError error);
    void onAdSourceAttempt(ATAdInfo info);
    void onAdSourceLoadFilled(ATAdInfo info);
    void onAdSourceLoadFail(ATAdInfo info, AdError error);
}
