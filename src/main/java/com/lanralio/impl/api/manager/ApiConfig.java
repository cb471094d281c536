package com.lanralio.impl.api.manager;

public class ApiConfig {
    /**
     * Not final, so any code may replace this shared 320 by 180 size.
     */
    public static Dimension largeImageSize = new Dimension(320, 180);
}
