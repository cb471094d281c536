/*
 * Holds one ApplicationKeyReader, exposed read-only as manifestReader.
 */
package ir.tapsell.mediation

class ManifestHolder(
    val manifestReader: ApplicationKeyReader
)
