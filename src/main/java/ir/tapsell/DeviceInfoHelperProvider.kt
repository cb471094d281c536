/*
 * Global slot for the shared DeviceInfoHelper, filled lazily by both creation paths.
 */
package ir.tapsell

import ir.tapsell.utils.DeviceInfoHelper
import ir.tapsell.utils.common.di.Provider

internal object DeviceInfoHelperProvider : Provider<DeviceInfoHelper> {
    override var instance: DeviceInfoHelper? = null
}
