package interpolation

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/** The app's standard easing: a fast start that settles slowly (cubic bezier 0.4, 0, 0.2, 1). */
class CustomInterpolator : Interpolator {

    private val curve = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}
