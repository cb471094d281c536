package com.lanralio.impl.api.manager;

import android.graphics.Bitmap;

import com.lk.mkz.t.adgroups.ad.SdkView;

class LargeViewRunnable implements Runnable {

    final LargeBitmapLoader outer;
    final Bitmap mainBitmap;
    final Bitmap secondaryBitmap;

    LargeViewRunnable(LargeBitmapLoader outer, Bitmap mainBitmap, Bitmap secondaryBitmap) {
        this.outer = outer;
        this.mainBitmap = mainBitmap;
        this.secondaryBitmap = secondaryBitmap;
    }

    @Override
    public void run() {
        SdkView view = AdViewFactory.buildLargeAdView(
                outer.context,
                mainBitmap,
                outer.slot.width,
                outer.slot.priority,
                outer.title,
                outer.desc,
                secondaryBitmap,
                outer.secondarySlot.width,
                outer.secondarySlot.priority,
                outer.renderer
        );
        outer.renderer.setView(view);
        outer.callback.onLoaded(view);
    }
}
