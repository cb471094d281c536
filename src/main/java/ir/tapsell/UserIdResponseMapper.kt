/*
 * Adapts a user id response handler to a plain string callback by passing on only the userId
 * field.
 */
package ir.tapsell

import androidx.annotation.VisibleForTesting
import ir.tapsell.network.model.UserIdResponse

@VisibleForTesting
class UserIdResponseMapper(private val callback: (String) -> Unit) : (UserIdResponse) -> Unit {
    override fun invoke(response: UserIdResponse) {
        callback(response.userId)
    }
}
