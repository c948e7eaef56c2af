package resourceutils

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes

object DimensionResolver {

    /** The dimension's value as the resources declare it, in its own unit (dp, sp...), not converted to pixels. */
    fun readDimension(resources: Resources, @DimenRes dimenRes: Int): Float {
        val value = TypedValue()
        resources.getValue(dimenRes, value, true)
        return TypedValue.complexToFloat(value.data)
    }
}
