/*
 * Counts one play for the controller's unit in the SDK database and, for type 1, also stores the
 * controller's play count plus one in shared preferences. Any database failure is logged and
 * skipped, so the preference write still runs.
 */
package com.mbridge.msdk.reward.controller;

import com.mbridge.msdk.foundation.controller.SdkContextHolder;
import com.mbridge.msdk.foundation.db.CommonDatabaseHelper;
import com.mbridge.msdk.foundation.db.DailyPlayCapDao;
import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtil;

final class DailyPlayCapRunnable implements Runnable {
    final RewardVideoController controller;
    final int type;

    DailyPlayCapRunnable(RewardVideoController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public final void run() {
        try {
            // The database handle is created once and cached on the controller, so later runs
            // reuse it.
            if (controller.commonDatabase == null) {
                controller.commonDatabase = CommonDatabaseHelper.getInstance(SdkContextHolder.getInstance().getContext());
            }
            DailyPlayCapDao dao = DailyPlayCapDao.getInstance(controller.commonDatabase);
            if (dao != null) {
                dao.increasePlayCount(controller.unitId);
            }
        } catch (Throwable e) {
            LogUtil.d("RewardVideoController", "can't find DailyPlayCapDao");
        }
        // Persist the incremented play count under "<prefix>_<type>"
        if (type == 1) {
            // With prefix "cap" and playCount 4, key "cap_1" gets 5.
            SharedPreferencesUtil.putInt(controller.context, controller.capKeyPrefix + "_" + type, controller.playCount + 1);
        }
    }
}
