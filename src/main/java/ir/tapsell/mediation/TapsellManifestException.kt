/*
 * Thrown when the application manifest lacks a usable mediation app key.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.TapsellException

internal class TapsellManifestException(message: String) : TapsellException(message)
