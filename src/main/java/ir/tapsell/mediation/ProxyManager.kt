/*
 * A ProxySelector that routes the configured hosts through HTTP proxies. When proxyEnabled is
 * true, a URI whose host equals an entry in hostsToProxy, or ends with a dot plus that entry, gets
 * the proxies built from the proxyList config. All other URIs go to defaultSelector, or to a
 * direct connection if none is set. Failed connections and unproxied non-.ir hosts are collected
 * in proxyFailures and notProxiedDomains, which SentryDataProvider2 reads and then clears.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.proxy.ProxyData
import ir.tapsell.utils.common.millis
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

internal class ProxyManager(val config: TapsellConfig) : ProxySelector() {
    var defaultSelector: ProxySelector? = null
    private val noProxyList = listOf(Proxy.NO_PROXY)
    /**
     * proxies and proxyDataList are built once, at construction, from the same proxyList key with
     * the same default. select uses proxies, while failure counts are keyed by proxyDataList, so
     * both must be reassigned together to stay in step.
     */
    var proxies = buildProxies()
    var proxyDataList = getProxyList()
    /**
     * Matching uses the whole host or a dot suffix, so vungle.com matches cdn.vungle.com but not
     * notvungle.com.
     */
    internal var hostsToProxy = getHostsToProxy()
    val notProxiedDomains = linkedSetOf<String>()
    /**
     * The key is the whole current proxy list, so every failure while the same list is in use adds
     * to one counter.
     */
    val proxyFailures = linkedMapOf<List<ProxyData>, Int>()

    fun getProxyList() =
        config.getObjectList(
            "proxyList",
            ProxyData::class.java,
            listOf(ProxyData("relay.sdk.example", 43129))
        )

    fun getHostsToProxy() = config.getStringList(
        "proxiedHosts",
        listOf(
            "applvn.com",
            "chartboost.com",
            "applovin.com",
            "adtilt.com",
            "unityads.com",
            "unity3d.com",
            "unity3dusercontent.com",
            "wortise.com",
            "mobvista.com",
            "rayjump.com",
            "outbrainimg.com",
            "zemanta.com",
            "jampp.com",
            "innovid.com",
            "mintegral.net",
            "mintegral.com",
            "pubnative.net",
            "facebook.com",
            "vungle.com",
            "supersonicads.com",
            "ssacdn.com",
            "ironsrc.mobi",
            "ironsource.mobi",
            "code.jquery.com"
        )
    )


    fun buildProxies() = config.getObjectList(
        "proxyList",
        ProxyData::class.java,
        defaultValue = listOf(
            ProxyData("relay.sdk.example", 43129)
        )
    )
    .map { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) }

    /**
     * Warnings for failures within 1000 ms are merged into one message that lists the proxy list
     * and the collected hosts.
     */
    override fun connectFailed(uri: URI?, address: SocketAddress?, exception: IOException?) {
        Tlog.warn.message("Failure in proxy connection.")
            .withTag("Mediator", "Proxy")
            .withData("Url", uri?.host)
            .doNotReportToSentry()
            .aggregate("proxy_failure", millis(1000L)) {
                message("Failure in proxy connection.").withData("Proxy", proxyDataList)
                    .withData("Urls", logs.mapNotNull { it.logData["Url"] })
            }.log()
        // A list seen for the first time starts from 0, so its first failure stores 1.
        proxyFailures[proxyDataList] = (proxyFailures[proxyDataList] ?: 0) + 1

    }

    override fun select(uri: URI?): List<Proxy> {
        // A null uri throws IllegalArgumentException instead of returning a list.
        uri?.let {
            // The flag is read from config on every call, so proxying can be switched on or off
            // without rebuilding the selector.
            if (config.getBoolean("proxyEnabled", false) && hostsToProxy.any { h -> uri.host == h || uri.host?.endsWith(".$h") == true }) {
                if (proxies.isEmpty())
                    // An empty proxy list falls back to the default selector, or to a direct
                    // connection if none is set.
                    return defaultSelector?.select(uri) ?: noProxyList
                return proxies
            } else {
                // Report hosts outside .ir that are not routed through the proxy
                if (uri.host?.endsWith(".ir") == false) {
                    Tlog.warn.message("Uri received but not proxied.")
                        .withTag("Mediator", "Proxy")
                        .withData("Host", uri.host)
                        .doNotReportToSentry()
                        .log()
                    // A null host fails the check above and is never added. The linked set keeps
                    // each host once, in arrival order, until it is cleared.
                    notProxiedDomains.add(uri.host)
                }
                return defaultSelector?.select(uri) ?: noProxyList
            }
        } ?: throw IllegalArgumentException("Null value was received for uri in proxy selector")
    }
}
