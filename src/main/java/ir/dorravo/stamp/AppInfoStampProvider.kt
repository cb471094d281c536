/*
 * Builds the app-info stamp map from the application info helper of the component returned by
 * MetrixInternals, and stores that component in metrix as a side effect. A missing component or
 * helper ends in MetrixException, while a null details object only yields null values in the map.
 */
package ir.dorravo.stamp

import ir.dorravo.componentprovider.ComponentProvider
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals

object AppInfoStampProvider : StampProvider() {
    override val stampType = StampType.APP_INFO_STAMP
    lateinit var metrix: ComponentProvider
    override fun collectData(): Map<String, Any?> =
        MetrixInternals.getComponent(ComponentProvider::class.java)
            ?.also { metrix = it }
            ?.applicationInfoHelper()
            ?.let {
                val applicationDetail = it.getApplicationDetails()
                // versionCode comes straight from the helper, the other app fields come from the
                // details object, and sdkVersion and engineName are fixed literals.
                mapOf(
                    "versionCode" to it.getApplicationVersionCode(),
                    "versionName" to applicationDetail?.appVersion,
                    "packageName" to applicationDetail?.packageName,
                    "sdkVersion" to "1.5.1",
                    "fit" to applicationDetail?.installationTime,
                    "lut" to applicationDetail?.lastUpdateTime,
                    "engineName" to "unity",
                    "installer" to applicationDetail?.installer
                )
            } ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")
}
