/*
 * Keeps one shared LifecycleListener, which is null until SessionComponentImpl first creates it.
 */
package ir.tapsell.session

import ir.tapsell.utils.common.di.Provider

internal class LifecycleListenerProvider {

  companion object : Provider<LifecycleListener> {
    override var instance: LifecycleListener? = null
  }

}
