// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): a banner's size.
package sg.bigo.ads.api;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) { }
}
