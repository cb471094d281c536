// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): the view an express
// native ad draws itself in.
package com.anythink.nativead.api;

import android.content.Context;

public class ATNativeView extends ATNativeAdView {
    public ATNativeView(Context context) { super(context); }
}
