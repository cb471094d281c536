package ir.tapsell.session

import ir.tapsell.utils.common.di.Provider

internal class SessionIdProviderProvider : Provider<SessionIdProvider>{

  companion object {
    var instance: SessionIdProvider? = null
  }

}
