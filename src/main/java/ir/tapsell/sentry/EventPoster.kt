/*
 * Turns one log call into a Sentry event and returns the unsent Retrofit call that posts it. The
 * log level is mapped to a Sentry level. Device, OS, app, user and tag sections are filled from
 * the injected helpers and the memory monitor, and the throwable's cause chain is unwrapped into
 * exception models. If building the full event throws, a minimal event with only level, message
 * and extra data is sent instead. Config supplies the key in the auth header and the project
 * number.
 */
package ir.tapsell.sentry

import android.content.Context
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.environment
import ir.tapsell.internal.log.LogLevel
import ir.tapsell.sentry.model.AppModel
import ir.tapsell.sentry.model.ContextModel
import ir.tapsell.sentry.model.DeviceModel
import ir.tapsell.sentry.model.ExceptionModel
import ir.tapsell.sentry.model.FrameModel
import ir.tapsell.sentry.model.ModulesModel
import ir.tapsell.sentry.model.OSModel
import ir.tapsell.sentry.model.SdkModel
import ir.tapsell.sentry.model.SentryEventModel
import ir.tapsell.sentry.model.StackTraceModel
import ir.tapsell.sentry.model.TagsModel
import ir.tapsell.sentry.model.UserModel
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper
import retrofit2.Call
import java.util.Locale

/**
 * Builds a Sentry event from a log call plus device, OS and app details, and hands it to the
 * courier's service.
 */
class EventPoster(private val context: Context,
                  private val deviceIdHelper: DeviceIdHelper,
                  private val deviceInfoHelper: DeviceInfoHelper,
                  private val memoryMonitor: MemoryMonitor,
                  private val applicationInfoHelper: ApplicationInfoHelper,
                  private val networkCourier: NetworkCourier,
                  private val tapsellConfig: TapsellConfig
) {
    /**
     * Kept in the companion because it needs no instance state.
     */
    private companion object {
        /**
         * Returns one model per throwable in the chain, outermost first, each with its canonical
         * class name, message and stack frames in their original order.
         */
        fun createExceptionModels(throwable: Throwable): ArrayList<ExceptionModel> {
            // The throwable itself plus at most four of its causes
            val collectedThrowables = ArrayList<Throwable>()
            collectedThrowables.add(throwable)
            var tempThrowable = throwable.cause
            // The size check caps the list at five, so a chain of seven throwables yields five
            // models. It also ends the loop on a cyclic cause chain.
            while (tempThrowable != null && collectedThrowables.size < 5) {
                collectedThrowables.add(tempThrowable)
                tempThrowable = tempThrowable.cause
            }
            // mapTo keeps the collected order, with the list presized to the chain length.
            return collectedThrowables.mapTo(ArrayList<ExceptionModel>(collectedThrowables.size)) {
                ExceptionModel(
                        it.javaClass.canonicalName,
                        it.message,
                        stacktrace = StackTraceModel(it.stackTrace.map {
                            // Line numbers are copied raw, so a frame without line information
                            // keeps the negative value Java reports for it.
                            FrameModel(
                                    it.className,
                                    it.className,
                                    it.isNativeMethod,
                                    it.methodName,
                                    it.lineNumber
                            )
                        })
                )
            }
        }
    }
    /**
     * Gathers every field at call time, so device, memory and config changes show up in the next
     * event. The throwable may be null, and then no exception section is sent.
     */
    fun createEvent(message: String?, level: LogLevel, extraData: Map<String, Any?>, throwable: Throwable?): Call<Any> {
        // Both values are read on each call, so a config update affects the next event without
        // rebuilding this object.
        val sentryDSN = tapsellConfig.getString("sentryDSN", "YOUR_SENTRY_KEY")
        val projectId = tapsellConfig.getInteger("sentryProjectNumber", 190)

        // An exhaustive when over the enum, so adding a LogLevel without a branch here fails to
        // compile. TRACE and DEBUG both become "debug", and WTF becomes "fatal".
        val sentryLevel = when (level) {
            LogLevel.TRACE , LogLevel.DEBUG -> "debug"
            LogLevel.INFO -> "info"
            LogLevel.WARN -> "warning"
            LogLevel.ERROR -> "error"
            LogLevel.WTF -> "fatal"
        }
        // Any Exception from the helpers while building the event drops every context section, not
        // just the failing one.
        val sentryEventModel = try {
            // The message falls back to the throwable's message, then its cause's message, then an
            // empty string. So here the message is never null, even when both inputs are null.
            SentryEventModel(
                    level = sentryLevel,
                    message = message ?: throwable?.message ?:throwable?.cause?.message ?: "",
                    release = "1.0.2-beta04",
                    environment = environment().toString(),
                    modules = ModulesModel(
                            tapsellVersion = "1.0.2-beta04"
                    ),
                    contexts = ContextModel(
                            tapsell = SdkModel(
                                    versionName = "1.0.2-beta04",
                                    versionCode = 100000254
                            ),
                            os = OSModel(
                                    name = "Android",
                                    version = deviceInfoHelper.getOSVersion(),
                                    sdkVersion = deviceInfoHelper.getOSVersionCode(),
                                    rooted = deviceInfoHelper.isRooted()
                            ),
                            device = DeviceModel(
                                    model = deviceInfoHelper.getDeviceModel(),
                                    modelFamily = deviceInfoHelper.getDeviceModel()?.uppercase(Locale.ENGLISH),
                                    architecture = deviceInfoHelper.getProcessorArchitecture(),
                                    manufacturer = deviceInfoHelper.getDeviceManufacturer(),
                                    brand = deviceInfoHelper.getDeviceBrand(),
                                    freeMemory = memoryMonitor.memoryInfo.value?.free,
                                    memorySize = memoryMonitor.memoryInfo.value?.total,
                                    lowMemory = memoryMonitor.memoryInfo.value?.lowMemory,
                                    simulator = EmulatorDetector.isEmulator(),
                                    screenDensity = deviceInfoHelper.getScreenDensity(),
                                    screenResolution = memoryMonitor.deviceInfoHelper.getScreenSize().run { "${this.x}*${this.y}" },
                                    orientation = deviceInfoHelper.getScreenOrientation()
                            ),
                            app = AppModel(
                                    appName = context.applicationContext.applicationInfo.name,
                                    appPackageName = context.applicationContext.packageName,
                                    appVersion = applicationInfoHelper.getApplicationVersion(),
                                    appVersionCode = applicationInfoHelper.getApplicationVersionCode(),
                                    minSdkVersion = applicationInfoHelper.getApplicationMinSDKVersion(),
                                    targetSdkVersion = applicationInfoHelper.getApplicationTargetSDKVersion()
                            ),
                            user = deviceIdHelper.getGoogleAdvertisingInfo()?.let {
                                // Both user fields get the advertising id; when no advertising
                                // info is returned, the user section is null.
                                UserModel(it.advertisingId, it.advertisingId)
                            }
                    ),
                    tags = TagsModel(
                            os = deviceInfoHelper.getOSVersion(),
                            brand = deviceInfoHelper.getDeviceBrand(),
                            level = sentryLevel,
                            environment = environment().toString(),
                            packageName = context.applicationContext.packageName,
                            minSDKVersion = applicationInfoHelper.getApplicationMinSDKVersion(),
                            targetSDKVersion = applicationInfoHelper.getApplicationTargetSDKVersion(),
                            rooted = deviceInfoHelper.isRooted()
                    ),
                    exception = throwable?.let { createExceptionModels(it) },
                    extra = extraData
            )
        } catch (e: Exception) {
            // The fallback keeps the raw message, which may be null, and carries no exception,
            // contexts or tags.
            SentryEventModel(level = sentryLevel, message = message, extra = extraData)
        }
        // The returned Retrofit call has not run yet; the caller must execute or enqueue it. The
        // service must be assigned first, or the lateinit read throws.
        return networkCourier.service.sendEvent(
                headers = mapOf(
                        "X-Sentry-Auth" to "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=$sentryDSN",
                        "Content-Type" to "application/json"
                ),
                projectNumber = projectId,
                eventModel = sentryEventModel
        )
    }
}
