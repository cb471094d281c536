package ir.tapsell.sentry

import ir.tapsell.sentry.report.SentryDataProvider

class ReportDataCollector {
    /**
     * The providers whose data the periodic report merges.
     */
    val providers = ArrayList<SentryDataProvider>()

}
