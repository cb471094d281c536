package com.lk.mkz.t.adgroups.ad;

public class AdSize {
    public static int AUTO_HEIGHT;
    public static int FULL_WIDTH;

    public AdSize(int width, int height) {
    }
}
