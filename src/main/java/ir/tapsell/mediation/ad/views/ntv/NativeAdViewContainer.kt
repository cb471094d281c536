package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layout for hosting Tapsell native ad contents.
 *
 * Use with [NativeAdView].
 *
 * @constructor Creates a new [NativeAdViewContainer] from the given [attrs].
 *
 */
class NativeAdViewContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Keeps the constructor's AttributeSet, which is null when the container is created from code.
   */
  val attrs=attrs
}
