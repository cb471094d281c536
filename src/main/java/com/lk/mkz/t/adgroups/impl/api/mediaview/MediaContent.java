package com.lk.mkz.t.adgroups.impl.api.mediaview;

public interface MediaContent {

    String getUrl();
}
