/*
 * Defines typed read accessors over TapsellConfig keys. Each accessor passes a default to the
 * underlying getter for use when the key has no value.
 */
package ir.tapsell

import ir.tapsell.internal.AppStatus
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.log.LogLevel
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.days

val TapsellConfig.logcatLogDataEnabled: Boolean
    get() = getBoolean("logcatLogDataEnabled", false)

/**
 * An empty string falls back to INFO. Any other value must exactly match a LogLevel constant name,
 * because valueOf throws IllegalArgumentException otherwise.
 */
val TapsellConfig.logcatLogLevel: LogLevel
    get() = getString("logcatLogLevel", "").takeIf { it.isNotEmpty() }
        ?.let { LogLevel.valueOf(it) }
        ?: LogLevel.INFO

val TapsellConfig.apiBaseUrl: String
    get() = getString("apiBaseUrl", "https://sdk.tapsell.ir/")

val TapsellConfig.appsQueryEnabled: Boolean
    get() = getBoolean("appsQueryEnabled", true)

val TapsellConfig.userIdUpdateEnabled: Boolean
    get() = getBoolean("userIdUpdateEnabled", true)

val TapsellConfig.userIdUpdateInterval: Time
    get() = getTime("userIdUpdateInterval", days(1))

/**
 * Periodic config fetching is off unless the config enables it, while user-id refresh defaults to
 * on. Both intervals default to one day.
 */
val TapsellConfig.configUpdateEnabled: Boolean
    get() = getBoolean("configUpdateEnabled", false)

val TapsellConfig.configUpdateInterval: Time
    get() = getTime("configUpdateInterval", days(1))

internal val TapsellConfig.configId: String
    get() = getString("id", "22ee8362-bfde-4ed0-b962-a7b2fec7e9db_af2af96d-6ab4-4237-ba9e-11bff536f3a6_d53e12ce-026b-4b2b-b4c1-c9bec4b163c8")

/**
 * The stored string, "ACTIVE" by default, is turned into an AppStatus by AppStatus.fromString.
 */
internal val TapsellConfig.appStatus: AppStatus
    get() = getString("appStatus", "ACTIVE")
        .let(AppStatus::fromString)
