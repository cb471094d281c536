/*
 * Reloads proxy settings from config. It reads the proxyList objects, falling back to a single
 * default entry, then rebuilds the proxies and then the hosts to proxy.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.proxy.ProxyData

internal class ProxyListLoader(private val proxyManager: ProxyManager) : Function0<Unit> {

    override fun invoke() {

        val config = proxyManager.config

        proxyManager.proxyDataList = config.getObjectList(
            "proxyList",
            ProxyData::class.java,
            listOf(ProxyData("proxy.host.example", 43129))
        )

        proxyManager.proxies = proxyManager.buildProxies()

        proxyManager.hostsToProxy = proxyManager.getHostsToProxy()
    }
}
