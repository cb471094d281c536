// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): which views of a native
// ad click.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
