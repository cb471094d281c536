// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): a two-state
// setting.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
