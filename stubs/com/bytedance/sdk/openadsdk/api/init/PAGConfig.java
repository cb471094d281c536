// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, an ad service that cannot be had here): the SDK's
// settings.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    final String appId;

    PAGConfig(String appId) { this.appId = appId; }

    public static class Builder {
        private String appId;

        /**
         * Only the app id is kept; Pangle applies the other settings.
         */
        public Builder appId(String id) { appId = id; return this; }
        public Builder setPackageName(String name) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public PAGConfig build() { return new PAGConfig(appId); }
    }
}
