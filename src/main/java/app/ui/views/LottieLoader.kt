/*
 * Sets up Lottie animation views from a raw resource: load picks the animation and repeat mode,
 * then applyColors overrides colours per key path before optional playback. The overrides come
 * from three lists in the params. Each entry becomes key paths with a colour resource resolved
 * against the view's context.
 */
package app.ui.views

import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import lottie.keypath.LottieKeysParams

/** Loads a raw Lottie animation into a view and paints its named layers in the app's layer colours. */
object LottieLoader {

    fun load(
        view: LottieAnimationView,
        @RawRes rawRes: Int,
        params: LottieKeysParams,
        loop: Boolean,
        autoPlay: Boolean,
    ) {
        view.setAnimation(rawRes)
        // A repeat count of zero means the animation plays once.
        view.repeatCount = if (loop) LottieDrawable.INFINITE else 0
        applyColors(view, params)
        if (autoPlay) view.playAnimation()
    }

    fun applyColors(view: LottieAnimationView, params: LottieKeysParams) {
        params.keyPaths.forEach {
            view.setColor(KeyPath(it.layerName, it.keyName, it.keyName2), it.layerResources)
        }
        params.nestedKeyPathParams.forEach {
            view.setColor(KeyPath(it.layer, it.shape, it.group, it.layerObject), it.color)
        }
        // Expands each range into numbered key names: key name Shape with range 1..3 gives Shape
        // 1, Shape 2 and Shape 3, all under the same layer and second key.
        params.keyPathRanges.forEach { range ->
            range.range.forEach { index ->
                view.setColor(KeyPath(range.layerName, "${range.keyName} $index", range.keyName2), range.layerResources)
            }
        }
    }

    private fun LottieAnimationView.setColor(keyPath: KeyPath, @ColorRes colorRes: Int) {
        // The colour resource is resolved once here, so the callback paints a fixed colour.
        addValueCallback(keyPath, LottieProperty.COLOR, LottieValueCallback(ContextCompat.getColor(context, colorRes)))
    }
}

/** Shows [rawRes] in a looping animation with the layer colours of [params]. */
fun LottieAnimationView.bindLottie(@RawRes rawRes: Int, params: LottieKeysParams) =
    LottieLoader.load(this, rawRes, params, loop = true, autoPlay = true)

fun LottieAnimationView.setLottieAnimation(@RawRes rawResId: Int, keysParam: LottieKeysParams) =
    LottieLoader.load(this, rawResId, keysParam, loop = true, autoPlay = true)
