package com.lanralio.impl.api.manager;

import android.graphics.Bitmap;

import com.lk.mkz.t.adgroups.ad.SdkView;

class SingleViewRunnable implements Runnable {

    final BitmapLoader outer;
    final Bitmap image;

    SingleViewRunnable(BitmapLoader outer, Bitmap image) {
        this.outer = outer;
        this.image = image;
    }

    @Override
    public void run() {
        SdkView view = AdViewFactory.buildSmallAdView(
                outer.context,
                image,
                outer.slot.width,
                outer.slot.priority,
                outer.title,
                outer.subtitle,
                outer.renderer
        );
        outer.renderer.setView(view);
        outer.callback.onLoaded(view);
    }
}
