// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a frame of native
// ads.
package com.mbridge.msdk.out;

public class Frame {
}
