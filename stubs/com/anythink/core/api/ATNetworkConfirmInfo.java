// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): what a download
// confirmation is about.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
