/*
 * Sends error reports and installs a default uncaught-exception handler that reports crashes whose
 * top stack frame contains ir.tapsell.sdk. Both paths choose the endpoint the same way. They use
 * the URL from the SDK configuration with an auth header built from the key inside it, or the
 * fixed sentryDsn and sentryAuthHeader when either of those is missing. Reports are built by the
 * shared ErrorReportBuilder and sent through ApiClient.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SentryManager {
    /**
     * Fallback endpoint and header, always used as a pair whenever the configured URL is absent or
     * yields no key.
     */
    public final String sentryDsn = "https://placeholdersentrykey@sentry.reports.example/api/63/store/";
    public final String sentryAuthHeader = "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=placeholdersentrykey";
    private static SentryManager instance;
    public ErrorReportBuilder reportBuilder;

    public SentryManager() {
        reportBuilder = new ErrorReportBuilder();
    }

    private boolean isMainThread(Thread thread) {
        return thread.equals(Looper.getMainLooper().getThread());
    }

    /**
     * Creates the shared instance lazily; the null check is repeated inside the synchronized
     * createInstance, so two callers racing here still get one object.
     */
    public static SentryManager getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    private void installUncaughtHandler(final Context context) {
        // Captured before being replaced, so non-SDK crashes, and SDK crashes on the main thread,
        // still reach the earlier handler.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                boolean isTapsellCrash = isTapsellCrash(ex);
                Logger.info(false, "SentryManager", "Uncaught exception on thread " + thread.getName() + " - Caused by Tapsell? " + (isTapsellCrash ? "Yes" : "No"));
                if (isTapsellCrash) {
                    try {
                        String sentryUrl = getSentryUrl();
                        String token = buildSentryAuth(sentryUrl);
                        if (sentryUrl != null && token != null)
                            ApiClient.sendErrorReport(context, reportBuilder.build(context, ex, ReportLevel.ERROR), sentryUrl, token);
                        else
                            ApiClient.sendErrorReport(context, reportBuilder.build(context, ex, ReportLevel.ERROR), sentryDsn, sentryAuthHeader);
                    } catch (Throwable t2) {
                        Logger.error(t2.getMessage(), t2);
                    }
                }
                // SDK crashes off the main thread are swallowed so the host app keeps running.
                if (isTapsellCrash && !isMainThread(thread)) {
                    Logger.info(false, "SentryManager", "Tapsell related crash on background thread. Application will continue");
                    return;
                }

                // The previous handler is reinstated before delegating, which removes this handler
                // from then on; with no previous handler nothing further happens here.
                if (previousHandler != null) {
                    Thread.setDefaultUncaughtExceptionHandler(previousHandler);
                    previousHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new SentryManager();
        }
    }

    public String getSentryUrl() {
        if (SdkUtils.getSdkConfiguration() != null) {
            return SdkUtils.getSdkConfiguration().getSentryURL();
        }
        return null;
    }

    public String buildSentryAuth(String sentryDsn) {
        if (sentryDsn != null) {
            final Pattern pattern = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/");
            final Matcher matcher = pattern.matcher(sentryDsn);
            if (matcher.find()) {
                return "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=" + matcher.group(1);
            }
        }
        return null;
    }

    public void installHandler(final Context context) {
        installUncaughtHandler(context);
    }

    /**
     * Failures while building or sending are logged and not rethrown to the caller.
     */
    public void reportError(final Context context, String message, ReportLevel level) {
        try {
            String sentryUrl = getSentryUrl();
            String token = buildSentryAuth(sentryUrl);
            if (sentryUrl != null && token != null)
                ApiClient.sendErrorReport(context, reportBuilder.build(context, message, level), sentryUrl, token);
            else
                ApiClient.sendErrorReport(context, reportBuilder.build(context, message, level), sentryDsn, sentryAuthHeader);
        } catch (Throwable t) {
            Logger.error(t.getMessage(), t);
        }
    }

    public boolean isTapsellCrash(Throwable e) {
        boolean result;
        // Only one level of cause is unwrapped: a wrapped exception is judged by its direct
        // cause's trace, otherwise by its own trace.
        StackTraceElement[] stackTrace = (e.getCause() != null) ? e.getCause().getStackTrace() : e.getStackTrace();
        for (StackTraceElement element : stackTrace) {
            System.out.println(element.toString());
        }
        // Every frame was printed to standard output above, but only the topmost frame decides the
        // result.
        result = stackTrace[0].toString().contains("ir.tapsell.sdk");
        return result;
    }
}
