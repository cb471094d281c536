// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): how a splash ad was
// dismissed.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
