/*
 * When invoked as a no-argument function, it clears the banner container by removing all of its
 * child views.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.views.banner.BannerContainer

internal class BannerClearAction(private val container: BannerContainer) : Function0<Unit> {

    override fun invoke() {
        container.removeAllViews()
    }
}
