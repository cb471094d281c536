/*
 * Constructed from a Context; it declares no properties or methods.
 */
package ir.tapsell.mediation.ad.views.ntv

import android.content.Context

class NativeLayoutInflater(context: Context)
