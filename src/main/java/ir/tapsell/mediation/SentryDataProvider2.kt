/*
 * Supplies extra data for Sentry: the count of stored mediation reports for each type, plus the
 * proxy manager's unproxied domains and failure counts. Those two are copied and then cleared, so
 * each call reports only what arrived since the previous call.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.sentry.Sentry
import ir.tapsell.sentry.report.SentryDataProvider

internal class SentryDataProvider2(
    val sentry: Sentry,
    private val reportManager: ReportRecorder,
    private val proxyManager: ProxyManager
) : SentryDataProvider {
    override fun provideData(): Map<String, Any> {
        val reportsGroupedByType = reportManager.reports.toList().groupBy { it.type }
        val mediationReportsCount = reportsGroupedByType.mapValues {
            it.value.size
        }
        val notProxiedDomains = proxyManager.notProxiedDomains.toList()
        proxyManager.notProxiedDomains.clear()

        val proxyFailures = proxyManager.proxyFailures.toMap()
        proxyManager.proxyFailures.clear()

        return mapOf(
            "MediationReportsStorage" to mediationReportsCount,
            "MediationNotProxiedDomains" to notProxiedDomains,
            "MediationProxyFailure" to proxyFailures.mapKeys { it.key.toString() },

        )
    }
}
