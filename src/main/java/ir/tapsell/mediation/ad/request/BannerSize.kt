/*
 * Maps each supported banner size to an integer code and its pixel width and height, and looks a
 * size up by its code.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.internal.TapsellException

/**
 * value is the lookup code used by fromValue and is unique per entry; BANNER_ADAPTIVE reuses the
 * 320 by 50 dimensions of BANNER_320_50 but has its own code, 9.
 */
enum class BannerSize(val value: Int, val width: Int, val height: Int) {
    BANNER_300_50(0, 300, 50),
    BANNER_320_50(1, 320, 50),
    BANNER_320_90(2, 320, 90),
    BANNER_320_100(3, 320, 100),
    BANNER_250_250(4, 250, 250),
    BANNER_300_250(5, 300, 250),
    BANNER_468_60(6, 468, 60),
    BANNER_728_90(7, 728, 90),
    BANNER_160_600(8, 160, 600),
    BANNER_ADAPTIVE(9, 320, 50);

    companion object {
        /**
         * Scans the entries for a matching code, so fromValue(5) returns BANNER_300_250; any code
         * outside 0 to 9 throws TapsellException instead of returning null.
         */
        fun fromValue(value: Int) = values().find { it.value == value }
            ?: throw TapsellException("Invalid value was received for banner size integer: $value")
    }

}
