/*
 * Collects the asset views of a native ad, and a builder checks that each one sits somewhere
 * inside one NativeAdViewContainer. Callers create a Builder with the container, attach optional
 * views through the with-methods, then call build. Build copies the builder's current fields into
 * a NativeAdView whose properties are read-only. A view whose ancestor chain never reaches the
 * container makes its with-method throw, and that field is left unchanged.
 */
package ir.tapsell.mediation.ad.views.ntv

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ir.tapsell.internal.TapsellException

/**
 * Holds specific [View] references for each native ad asset.
 *
 */
class NativeAdView private constructor(builder: Builder) {

  val container: NativeAdViewContainer
  val sponsoredView: TextView?
  val ctaButtonView: Button?
  val titleView: TextView?
  val logoView: ImageView?
  val descriptionView: TextView?
  val mediaView: FrameLayout?

  init {
    this.container = builder.container
    this.sponsoredView = builder.sponsoredView
    this.ctaButtonView = builder.ctaButtonView
    this.titleView = builder.titleView
    this.logoView = builder.logoView
    this.descriptionView = builder.descriptionView
    this.mediaView = builder.mediaView
  }

  /**
   * The fields can only be set through the with-methods, so every non-null view has passed the
   * ancestor check.
   */
  class Builder(val container: NativeAdViewContainer) {
    var sponsoredView: TextView? = null
      private set
    var ctaButtonView: Button? = null
      private set
    var titleView: TextView? = null
      private set
    var logoView: ImageView? = null
      private set
    var descriptionView: TextView? = null
      private set
    var mediaView: FrameLayout? = null
      private set

    @Throws(TapsellException::class)
    private inline fun applyWithParentCheck(view: View, f: () -> Unit): Builder {
      // The check runs before f, so a rejected view never replaces an earlier assignment.
      checkParentView(view)
      f()
      return this
    }

    @Throws(TapsellException::class)
    private fun checkParentView(view: View) {
      // Walks up the parent chain recursively and returns on a match at any depth. It throws once
      // it reaches a parent that is not a ViewGroup, such as the null parent of a detached view.
      if (container != view.parent) {
        ((view.parent as? ViewGroup)?.let {
          checkParentView(it)
        }
          ?: throw TapsellException(
            "Illegal view was provided. All native view widgets must be inside the provided 'NativeAdViewContainer'",
          ))
      }
    }

    @Throws(TapsellException::class)
    fun withSponsored(view: TextView): Builder = applyWithParentCheck(view) {
      sponsoredView = view
    }

    @Throws(TapsellException::class)
    fun withCtaButton(view: Button): Builder = applyWithParentCheck(view) {
      ctaButtonView = view
    }

    @Throws(TapsellException::class)
    fun withTitle(view: TextView): Builder = applyWithParentCheck(view) {
      titleView = view
    }

    @Throws(TapsellException::class)
    fun withLogo(view: ImageView): Builder = applyWithParentCheck(view) {
      logoView = view
    }

    @Throws(TapsellException::class)
    fun withDescription(view: TextView): Builder = applyWithParentCheck(view) {
      descriptionView = view
    }

    @Throws(TapsellException::class)
    fun withMedia(view: FrameLayout): Builder = applyWithParentCheck(view) {
      mediaView = view
    }

    /**
     * Views never set stay null in the result, and later builder changes do not affect it.
     */
    fun build(): NativeAdView = NativeAdView(/* builder = */ this)
  }
}
