package ir.tapsell.sentry

class ReportDataCollector {
    /**
     * Untyped, so any object can be added.
     */
    val events = ArrayList<Any>()

}
