package ir.tapsell.session

import ir.tapsell.utils.common.di.Provider

/**
 * Keeps the one SessionIdProvider shared by the session and Sentry data providers.
 */
internal class SessionIdProviderProvider {

  companion object : Provider<SessionIdProvider> {
    override var instance: SessionIdProvider? = null
  }

}
