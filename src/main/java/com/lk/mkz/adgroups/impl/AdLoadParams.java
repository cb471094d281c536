package com.lk.mkz.adgroups.impl;

import android.content.Context;

public class AdLoadParams {
    public String appKey;
    public double bidPrice;
    public String placementId = "";
    public String appId = "";
    public String unitId = "";
    public double floorPrice;

    private Context context;
    private int level;

    private AdLoadParams() {
    }

    public Context getContext() {
        return context;
    }

    public int getLevel() {
        return level;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public AdLoadParams(Context context) {
        this.context = context;
    }

    public AdLoadParams(Context context, int level) {
        this.context = context;
        this.level = level;
    }
}
