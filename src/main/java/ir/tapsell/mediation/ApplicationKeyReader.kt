/*
 * Reads the application key from the manifest meta-data bundle, which is fetched once when the
 * reader is built.
 */
package ir.tapsell.mediation

import android.os.Bundle
import ir.tapsell.utils.ApplicationInfoHelper

class ApplicationKeyReader(applicationInfoHelper: ApplicationInfoHelper) {
    private val metaData: Bundle? = applicationInfoHelper.getManifestMetaData()

    /**
     * Null when the manifest has no meta-data or no string under this key.
     */
    val applicationKey: String?
        get() = metaData?.getString(APPLICATION_KEY_MANIFEST_KEY, null)

    companion object {
        private const val APPLICATION_KEY_MANIFEST_KEY =
            "ir.tapsell.mediation.APPLICATION_KEY"
    }
}
