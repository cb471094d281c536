// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): whether a placement has
// an ad ready, and the best one.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) { this.topAdInfo = topAdInfo; }

    public boolean isReady() { return topAdInfo != null; }
    public ATAdInfo getATTopAdInfo() { return topAdInfo; }
}
