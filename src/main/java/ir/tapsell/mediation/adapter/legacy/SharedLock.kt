/*
 * Declares an empty singleton object whose single instance can serve as a lock.
 */
package ir.tapsell.mediation.adapter.legacy

object SharedLock
