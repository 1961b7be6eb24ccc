/*
 * Converts scaled-pixel sizes to whole pixels using the app context's display metrics.
 */
package app.common.core

import android.util.TypedValue
import com.apoeior.mnsmnmrgsrg.KFJSKEFRGDGF

/**
 * Fractions are truncated, not rounded: 10.7 px becomes 10.
 */
object DimensionUtils {
    /**
     * sp 转 px
     */
    fun spToPx(sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, KFJSKEFRGDGF.appContext().resources.displayMetrics).toInt()
}
