// Stand-in for the Bigo Ads SDK (sg.bigo.ads, an ad service that cannot be had here): the SDK's settings.
package sg.bigo.ads.api;

public class AdConfig {
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setChannel(String channel) { return this; }
        public AdConfig build() { return new AdConfig(); }
    }
}
