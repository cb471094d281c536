/*
 * Global slot for the shared DeviceIdHelper, filled lazily by both creation paths.
 */
package ir.tapsell

import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.common.di.Provider

internal object DeviceIdHelperProvider : Provider<DeviceIdHelper> {
    override var instance: DeviceIdHelper? = null
}
