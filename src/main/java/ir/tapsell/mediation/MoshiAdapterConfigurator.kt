/*
 * Installs six runtime polymorphic JSON adapter factories on a Moshi builder. They let the
 * mediator's sealed models be read and written by a label in a discriminator field. Each factory
 * maps one label string to one subtype. The field is jsonType for ad options and both ad-network
 * config models, adType for waterfall responses, state for impression reports and type for
 * reports. The adapters take effect only if this runs before the builder's build call.
 */
package ir.tapsell.mediation

import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import ir.tapsell.utils.common.RuntimeJsonAdapterFactory

/**
 * Registers the polymorphic JSON adapters of the mediator's models on a [Moshi.Builder].
 */
internal class MoshiAdapterConfigurator private constructor() : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        // Rewarded, Interstitial, AppOpen, Banner and PreRoll are registered as object instances,
        // Native as a class. This is the only factory here that names a default subtype, Fallback.
        builder.add(
            RuntimeJsonAdapterFactory.of(AdOptions::class.java, "jsonType")
                .registerSubtype(AdOptions.Rewarded, "REWARDED")
                .registerSubtype(AdOptions.Interstitial, "INTERSTITIAL")
                .registerSubtype(AdOptions.AppOpen, "APP_OPEN")
                .registerSubtype(AdOptions.Banner, "BANNER")
                .registerSubtype(AdOptions.Native::class.java, "NATIVE")
                .registerSubtype(AdOptions.PreRoll, "PRE_ROLL")
                .registerDefaultSubtype(AdOptions.Fallback)
        )
        // Uses the same six labels as AdOptions, all registered as classes, with no default
        // subtype.
        builder.add(
            RuntimeJsonAdapterFactory.of(AdNetworkAdConfig::class.java, "jsonType")
                .registerSubtype(AdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                .registerSubtype(AdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(AdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                .registerSubtype(AdNetworkAdConfig.Banner::class.java, "BANNER")
                .registerSubtype(AdNetworkAdConfig.Native::class.java, "NATIVE")
                .registerSubtype(AdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        )
        builder.add(
            RuntimeJsonAdapterFactory.of(RawAdNetworkAdConfig::class.java, "jsonType")
                .registerSubtype(RawAdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                .registerSubtype(RawAdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(RawAdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                .registerSubtype(RawAdNetworkAdConfig.Banner::class.java, "BANNER")
                .registerSubtype(RawAdNetworkAdConfig.Native::class.java, "NATIVE")
                .registerSubtype(RawAdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        )
        // The discriminator here is adType, and there is no APP_OPEN label, so only five waterfall
        // kinds are mapped.
        builder.add(
            RuntimeJsonAdapterFactory.of(WaterfallResponse::class.java, "adType")
                .registerSubtype(WaterfallResponse.Rewarded::class.java, "REWARDED")
                .registerSubtype(WaterfallResponse.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(WaterfallResponse.Banner::class.java, "BANNER")
                .registerSubtype(WaterfallResponse.Native::class.java, "NATIVE")
                .registerSubtype(WaterfallResponse.PreRoll::class.java, "PRE_ROLL")
        )
        // Impression is also registered below as the IMPRESSION subtype of Report. This factory
        // picks the impression kind from its state label.
        builder.add(RuntimeJsonAdapterFactory.of(Report.Impression::class.java, "state")
            .registerSubtype(Report.Impression.Initial::class.java, "INITIAL")
            .registerSubtype(Report.Impression.Verified::class.java, "VERIFIED")
            .registerSubtype(Report.Impression.Failed::class.java, "FAILED")
            .registerSubtype(Report.Impression.Closed::class.java, "CLOSED")
            .registerSubtype(Report.Impression.Clicked::class.java, "CLICKED")
            .registerSubtype(Report.Impression.Rewarded::class.java, "REWARDED")
        )
        // These four labels are the same strings as the ReportType constant names.
        builder.add(
            RuntimeJsonAdapterFactory.of(Report::class.java, "type")
                .registerSubtype(Report.Fill::class.java, "FILL")
                .registerSubtype(Report.Refill::class.java, "REFILL")
                .registerSubtype(Report.Impression::class.java, "IMPRESSION")
                .registerSubtype(Report.Revenue::class.java, "REVENUE"))
    }

    companion object {
        /**
         * The constructor is private, so this shared instance is the only one.
         */
        val instance: MoshiAdapterConfigurator = MoshiAdapterConfigurator()
    }
}
