/*
 * Holds one shared AppState in a companion provider, which is null until first created.
 */
package ir.tapsell.session

import ir.tapsell.session.lifecycle.AppState
import ir.tapsell.utils.common.di.Provider

internal class AppStateProvider {

  companion object : Provider<AppState> {
    override var instance: AppState? = null

  }
}
