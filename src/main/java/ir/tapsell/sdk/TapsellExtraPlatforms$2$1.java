package ir.tapsell.sdk;

import android.Manifest;

import ir.tapsell.sdk.b.d;
import ir.tapsell.sdk.c.b;

/**
 * Given to c.a with the READ_PHONE_STATE request; the parent task supplies the request arguments.
 */
class TapsellExtraPlatforms$2$1 implements d {
    TapsellExtraPlatforms$2$1(TapsellExtraPlatforms$2 parent) {
        this.parent = parent;
    }
    final TapsellExtraPlatforms$2 parent;
    @Override
    public void a() {
        // The ad request continues only through this method.
        TapsellExtraPlatforms.requestAdWithPermission(parent.activity, parent.zoneId, parent.options);
    }

    @Override
    public void b() {
        String errorMsg = "Permission denied: " + Manifest.permission.READ_PHONE_STATE;
        b.a(errorMsg);
    }

    @Override
    public void c() {
        // Like b(), this only logs and does not retry the request.
        String errorMsg = "Invalid permission: " + Manifest.permission.READ_PHONE_STATE;
        b.a(errorMsg);
    }
}
