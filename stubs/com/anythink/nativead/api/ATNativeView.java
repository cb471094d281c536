// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): the view an express
// native ad draws itself in.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;

public class ATNativeView extends ATNativeAdView {
    public ATNativeView(Context context) { super(context); }
    public ATNativeView(Context context, AttributeSet attrs) { super(context, attrs); }
}
