package ir.tapsell.mediation

internal object StringUtils {

    /**
     * Returns [text] built through a [StringBuilder] of the given capacity.
     * [nullCheckMessage] is not used in the result.
     */
    @JvmStatic
    fun concat(
        capacity: Int,
        text: String?,
        nullCheckMessage: String
    ): String {
        // A null text is appended as "null".
        return StringBuilder(
            capacity
        ).append(text).toString()
    }
}
