// Stand-in for the legacy ad SDK (ir.tapsell.sdk, an ad service that cannot be had here): the options of an
// ad show (the defaults; nothing sets any).
package ir.tapsell.sdk;

public class TapsellShowOptions {
}
