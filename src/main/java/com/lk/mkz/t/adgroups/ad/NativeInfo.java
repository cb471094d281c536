package com.lk.mkz.t.adgroups.ad;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface NativeInfo {
    String getDesc();

    Bitmap getIconBitmap();

    String getIconUrl();

    Bitmap getImageBitmap();

    String getImageUrl();

    View getMediaView();

    String getTitle();

    void render(View view, List<View> clickableViews);
}
