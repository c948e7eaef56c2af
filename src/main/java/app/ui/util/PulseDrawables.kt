/*
 * Builds the pieces of a blinking indicator: createDot makes a filled circle drawable, and
 * createPulseAnimator makes an endless alpha animator that can drive it. All animators share one
 * CustomInterpolator instance, which is created on first use.
 */
package app.ui.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import app.resources2.Dimens
import interpolation.CustomInterpolator

object PulseDrawables {

    /**
     * Created at most once, when the first animator is built, and then reused by every later
     * animator.
     */
    private val interpolatorLazy: Lazy<Interpolator> = lazy {
        CustomInterpolator()
    }

    private fun getInterpolator(): Interpolator = interpolatorLazy.value

    /**
     * color is a colour resource id resolved through the context; both intrinsic sides get the
     * same liveCircleSize pixel value, so the oval draws as a circle.
     */
    fun createDot(ctx: Context, color: Int): Drawable {
        val drawable = ShapeDrawable(OvalShape())
        drawable.paint.color = ContextCompat.getColor(ctx, color)
        val sideLength = ctx.resources.getDimensionPixelSize(Dimens.liveCircleSize)
        drawable.intrinsicWidth = sideLength
        drawable.intrinsicHeight = sideLength
        return drawable
    }

    fun createPulseAnimator(target: Drawable?): ObjectAnimator {
        val alphaAnimation: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofInt("alpha", 0, 255)
        )
        alphaAnimation.target = target
        alphaAnimation.duration = 500
        // REVERSE with INFINITE repeats runs alpha 0→255 and then 255→0 forever, so with the 500
        // ms duration one full blink takes 1000 ms; the animator is returned unstarted.
        alphaAnimation.repeatMode = ValueAnimator.REVERSE
        alphaAnimation.interpolator = getInterpolator()
        alphaAnimation.repeatCount = ValueAnimator.INFINITE
        return alphaAnimation
    }
}
