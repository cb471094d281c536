/*
 * Gives names to integer revenue-precision codes, and fromInt turns a code back into its constant.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.internal.TapsellException

enum class RevenuePrecisionType(val value: Int) {

    UNKNOWN(0),
    ESTIMATED(1),
    PUBLISHER_PROVIDED(2),
    PRECISE(3);

    companion object {

        /**
         * For example, 2 gives PUBLISHER_PROVIDED, while 4 or -1 throws TapsellException.
         */
        fun fromInt(value: Int) = values().find { it.value == value }
            ?: throw TapsellException("Invalid value was received for revenue precision type integer: $value")

    }

}
