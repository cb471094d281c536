/*
 * Holds one shared ApplicationInfoHelper in a mutable instance field that stays null until
 * assigned.
 */
package ir.tapsell

import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.common.di.Provider

object ApplicationInfoHelperProvider : Provider<ApplicationInfoHelper> {
    override var instance: ApplicationInfoHelper? = null
}
