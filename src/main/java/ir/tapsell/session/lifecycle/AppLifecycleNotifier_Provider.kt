/*
 * Lazily creates one AppLifecycleNotifier on the first get and returns that same object afterward,
 * unless instance was assigned from outside first.
 */
package ir.tapsell.session.lifecycle

import ir.tapsell.utils.common.di.Provider

internal object AppLifecycleNotifier_Provider : Provider<AppLifecycleNotifier> {

    override var instance: AppLifecycleNotifier? = null

    override fun get(): AppLifecycleNotifier {
        if (instance == null){
            instance = AppLifecycleNotifier()
        }
        return instance!!
    }

}
