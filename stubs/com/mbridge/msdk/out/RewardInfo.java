// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): what a closed ad
// granted.
package com.mbridge.msdk.out;

public class RewardInfo {
}
