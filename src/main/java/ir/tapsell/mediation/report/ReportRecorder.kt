/*
 * Collects ad reports in a persisted list and signals each addition on a relay. addImpression
 * builds an initial impression report from fill info and passes it to addReport. Every report goes
 * through addReport, which drops duplicates, wipes the list once it reaches the configured cap,
 * logs the report as JSON, stores it and then emits true.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.configId
import ir.tapsell.internal.PersistedList
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.TapsellStorage
import ir.tapsell.internal.log.LogLevel
import ir.tapsell.internal.log.Tlog
import ir.tapsell.internal.task.TaskScheduler
import ir.tapsell.mediation.AdNetworkConfigFactory
import ir.tapsell.mediation.DeviceTimeProvider
import ir.tapsell.mediation.RequestStateHolder
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.utils.common.rx.PublishRelay
import java.util.List

internal class ReportRecorder(
    val taskScheduler: TaskScheduler,
    val networkCourier: AdNetworkConfigFactory,
    val tapsellConfig: TapsellConfig,
    val requestStateHolder: RequestStateHolder,
    val deviceTimeProvider: DeviceTimeProvider,
    moshi: TapsellMoshi,
    storage: TapsellStorage
) {
  /**
   * Built on first use; serializes a whole list of reports as one JSON array.
   */
  val reportListAdapter: Lazy<JsonAdapter<Any>> = lazy {
    val type = Types.newParameterizedType(List::class.java, Report::class.java)
    moshi.adapter(type)
  }

  /**
   * Kept across restarts under the "ad-reports" storage key; the contains, clear and add calls
   * below all act on this one list.
   */
  val reports: PersistedList<Report> =
      storage.createStoredList("ad-reports", Report::class.java)

  val reportRelay = PublishRelay<Boolean>()

  private val reportAdapter: Lazy<JsonAdapter<Report>> =
      lazy { moshi.adapter(Report::class.java) }

  fun addImpression(fillInfo: AdFillInfo) {
    val initialReport = Report.Impression.Initial(
        requestId = fillInfo.requestId,
        waterfallId = fillInfo.waterfallId,
        zoneId = fillInfo.zoneId,
        configId = tapsellConfig.configId,
        connectionType = fillInfo.connectionType,
        adNetwork = fillInfo.adNetwork,
        subNetwork = fillInfo.subNetwork,
        requestResponseLatency = fillInfo.requestResponseLatency,
        deviceTimeInfo = deviceTimeProvider.getDeviceTimeInfo(),
    )
    addReport(initialReport)
  }

  fun addReport(report: Report) {
    // Report equality decides what counts as a duplicate, so an identical report is logged and not
    // stored twice.
    if (reports.contains(report)) {
      Tlog.warn("Mediator", "Report", "Duplicate ad report was provided",
          "report" to reportAdapter.value.toJson(report))
      return
    }
    // Example with the fallback of 1500: a new report arrives while 1500 are stored, the list is
    // cleared, and after the add it holds only that new report.
    if (reports.size >= tapsellConfig.getInteger("maxStoredReportsCount", 1500)) {
      Tlog.warn("Mediator", "Report", "Too many reports are already pending." + " The storage will be wiped out.")
      reports.clear()
    }
    Tlog.info.message("New report was provided")
        .withTag("Mediator", "Report")
        .withData("report", reportAdapter.value.toJson(report))
        .useLogCatLevel(LogLevel.TRACE)
        .log()
    reports.add(report)
    // Emitted only after the add, so a listener reacting to true already finds the report in the
    // list.
    reportRelay.accept(true)
  }
}
