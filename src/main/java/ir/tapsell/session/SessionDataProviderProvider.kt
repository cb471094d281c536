/*
 * Keeps one shared SessionDataProvider, which is null until SessionComponentImpl first builds it.
 */
package ir.tapsell.session

import ir.tapsell.utils.common.di.Provider

internal class SessionDataProviderProvider {

  companion object : Provider<SessionDataProvider> {
    override var instance : SessionDataProvider? = null
  }

}
