/*
 * Builds a Sentry-style crash report from a Throwable and sends it through NetworkCourier to the
 * DSN held in the server config. reportCrash is the entry point: it calls buildCrashModel, which
 * gathers app data from ApplicationInfoHelper and the context, OS and device data from
 * DeviceInfoHelper, ReportDataProvider and PowerInfoHelper, and a user id from the advertising
 * info. buildExceptionModels turns the throwable and a bounded part of its cause chain into
 * exception entries, each carrying frames from buildStackFrameModels. If any Exception is thrown
 * while assembling the report, an empty SentryCrashModel is sent instead.
 */
package ir.dorravo.internal.crash

import android.content.Context

import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.network.NetworkCourier
import ir.dorravo.internal.power.PowerInfoHelper
import ir.dorravo.internal.sentry.model.AppModel
import ir.dorravo.internal.sentry.model.ContextModel
import ir.dorravo.internal.sentry.model.DeviceModel
import ir.dorravo.internal.sentry.model.ExceptionModel
import ir.dorravo.internal.sentry.model.FrameModel
import ir.dorravo.internal.sentry.model.ModulesModel
import ir.dorravo.internal.sentry.model.OSModel
import ir.dorravo.internal.sentry.model.SdkModel
import ir.dorravo.internal.sentry.model.SentryCrashModel
import ir.dorravo.internal.sentry.model.StackTraceModel
import ir.dorravo.internal.sentry.model.TagsModel
import ir.dorravo.internal.sentry.model.UserModel
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.justCall

import java.util.Locale

/**
 * Holds every data source a report needs; nothing is cached, so each report reads fresh values
 * from the helpers.
 */
class SentryCrashReporter(
    private val context: Context,
    private val networkCourier: NetworkCourier,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val deviceInfoHelper: DeviceInfoHelper,
    private val advertisingInfoProvider: AdvertisingInfoProvider,
    private val reportDataProvider: ReportDataProvider,
    private val config: ServerConfig
) {

    /**
     * Release channel label written into the report tags; toString gives the lowercase name, so
     * STABLE becomes "stable".
     */
    enum class ReleaseChannel {
        DEVELOPMENT, ALPHA, BETA, STABLE;

        override fun toString() = name.lowercase(Locale.getDefault())
    }

    /**
     * Resolves the message in order: the throwable's own message, else its direct cause's message,
     * else an empty string; a throwable with no message whose cause says "timeout" is reported as
     * "timeout".
     */
    private fun buildCrashModel(t: Throwable): SentryCrashModel {
        return try {

            val modules = ModulesModel(
                sdkVer = "1.5.1"
            )

            SentryCrashModel(
                t.message ?: t.cause?.message ?: "",
                "1.5.1",
                modules = modules,
                contextModel = ContextModel(
                    sdkModel = SdkModel("1.5.1", 100500199),
                    appModel = AppModel(
                        applicationName = context.applicationContext.applicationInfo.name,
                        applicationVersion = applicationInfoHelper.getApplicationVersion(),
                        applicationBuild = applicationInfoHelper.getApplicationVersionCode(),
                        appNamespace = context.applicationContext.packageName,
                        targetSdk = applicationInfoHelper.getApplicationTargetSDKVersion(),
                        minSdk = applicationInfoHelper.getApplicationMinSDKVersion()
                    ),
                    osModel = OSModel(
                        name = "Android",
                        version = deviceInfoHelper.osVersion,
                        build = deviceInfoHelper.osVersionCode,
                        rooted = deviceInfoHelper.isRooted
                    ),
                    deviceModel = DeviceModel(
                        name = deviceInfoHelper.deviceModel,
                        family = deviceInfoHelper.deviceModel?.uppercase(Locale.ENGLISH),
                        abi = deviceInfoHelper.cpuAbiFromSupportedAbis,
                        deviceManufacturer = deviceInfoHelper.deviceManufacturer,
                        orientation = deviceInfoHelper.screenOrientation,
                        model = deviceInfoHelper.deviceBrand,
                        screenWidth = reportDataProvider.getScreenWidth(),
                        screenHeight = reportDataProvider.getScreenHeight(),
                        batteryLevel = reportDataProvider.getBatteryLevel(),
                        batteryStatus = PowerInfoHelper.getBatteryStatus(),
                        screenDensity = deviceInfoHelper.screenDensity,
                        locale = reportDataProvider.getLocale()
                    ),
                    userModel = UserModel(id = advertisingInfoProvider.advertisingInfo?.advertisingId),
                ),
                tags = TagsModel(
                    modelName = deviceInfoHelper.deviceBrand,
                    appNamespace = context.applicationContext.packageName,
                    targetSdk = applicationInfoHelper.getApplicationTargetSDKVersion(),
                    minSdk = applicationInfoHelper.getApplicationMinSDKVersion(),
                    releaseChannel = ReleaseChannel.STABLE.toString(),
                    handledBy = "error",
                    osVersion = deviceInfoHelper.osVersion,
                    rooted = deviceInfoHelper.isRooted
                ),
                exceptions = buildExceptionModels(t)
            )
        } catch (t: Exception) {
            // Return an empty crash model if building the report fails.
            SentryCrashModel()
        }
    }

    /**
     * Returns the outermost throwable first, then its causes in order, so index 0 is always t.
     */
    private fun buildExceptionModels(t: Throwable): List<ExceptionModel> {
        val throwables: List<Throwable> = ArrayList<Throwable>().apply {
            add(t)
            var cause: Throwable? = t.cause
            // Collect at most MAX_CAUSE_COUNT throwables from the cause chain.
            while (cause != null && size < MAX_CAUSE_COUNT) {
                add(cause)
                cause = cause.cause
            }
        }

        // One ExceptionModel per collected throwable, in the same order; type is the canonical
        // class name, which is null for anonymous or local classes, and value may be null when
        // there is no message.
        return ArrayList<ExceptionModel>(throwables.size).apply {
            for (throwable in throwables) {
                add(
                    ExceptionModel(
                        type = throwable.javaClass.canonicalName,
                        value = throwable.message,
                        stacktrace = buildStackFrameModels(throwable)
                    )
                )
            }
        }

    }


    /**
     * Frames keep getStackTrace order, innermost call first; absPath and module both take the
     * class name, and lineNo can be negative when the line is unknown or the method is native.
     */
    private fun buildStackFrameModels(t: Throwable): StackTraceModel {
        return StackTraceModel(
            frames = ArrayList<FrameModel>(t.stackTrace.size).apply {
                for (element in t.stackTrace) {
                    add(
                        FrameModel(
                            absPath = element.className,
                            module = element.className,
                            native = element.isNativeMethod,
                            function = element.methodName,
                            lineNo = element.lineNumber
                        )
                    )
                }
            }
        )
    }

    companion object {
        /**
         * Upper bound on the number of exception entries per report, counting the root throwable
         * itself.
         */
        private const val MAX_CAUSE_COUNT = 5

        /**
         * JvmStatic exposes this as a static method to Java callers; as a companion member it can
         * reach the reporter's private courier and config.
         */
        @JvmStatic
        fun reportCrash(reporter: SentryCrashReporter, t: Throwable, title: String?, level: Int) {
            // The report is built first, then posted to the config's sentryDSN, and the resulting
            // call is handed to justCall.
            reporter.networkCourier.postCrashReport(
                reporter.config.config.sentryDSN,
                reporter.buildCrashModel(t)
            ).justCall()
        }
    }
}
