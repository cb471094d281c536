// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): the answer to a
// bid.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onSuccessed(BidResponsed response);
    void onFailed(String error);
}
