package ir.tapsell.utils.common

import java.util.UUID

/**
 * Each call returns a new 36-character id.
 */
object IdGenerator {
    /**
     * A random UUID in its text form, so ids from separate runs do not collide.
     */
    fun generateId(): String = UUID.randomUUID().toString()
}
