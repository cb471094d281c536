// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): gives the SDK's
// one instance.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK sdk = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() { return sdk; }
}
