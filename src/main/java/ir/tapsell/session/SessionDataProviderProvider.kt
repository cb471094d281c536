package ir.tapsell.session

import ir.tapsell.utils.common.di.Provider

/**
 * Caches the single SessionDataProvider built by SessionComponentImpl.
 */
internal class SessionDataProviderProvider: Provider<SessionDataProvider>{

  companion object {
    var instance : SessionDataProvider? = null
  }

}
