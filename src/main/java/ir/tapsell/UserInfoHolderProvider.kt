/*
 * Lazily creates one UserInfoHolder backed by the storage from TapsellStorageHolder and returns
 * that cached instance afterwards.
 */
package ir.tapsell

import ir.tapsell.user.UserInfoHolder
import ir.tapsell.utils.common.di.Provider

internal object UserInfoHolderProvider : Provider<UserInfoHolder> {
    public override var instance: UserInfoHolder? = null

    fun getOrCreateUserInfoHolder(): UserInfoHolder {
        if (instance == null) {
            instance = UserInfoHolder(TapsellStorageHolder.get())
        }
        return instance!!
    }

}
