/*
 * A FrameLayout that switches between hidden, loading and error presentations according to an Int
 * error type. applyErrorType stores the type, and updateForErrorType then routes to hide,
 * showLoading or showError. Each of these sets the visibility of the whole view and of the image,
 * animation and button, and sets the title and description texts. Pressing the try-again button
 * calls retry, which switches to loading and then notifies the registered listener, which is
 * expected to apply the next type.
 */
package com.jaltevio.welverix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.resources2.ColorLayerResources
import app.ui.views.setLottieAnimation
import app.welverix.binding.WelveRixErrorBinding
import lottie.keypath.KeyPathParams
import lottie.keypath.KeyPathRangeParams
import lottie.keypath.LottieKeysParams
import lottie.keypath.NestedKeyPathParams
import welverix.Colors
import welverix.Raw
import welverix.Strings

public class WelveRixErrorView : FrameLayout {

    public interface OnTryAgainListener {
        public fun onTryAgain()
    }

    private var tryAgainListener: OnTryAgainListener? = null

    /**
     * This property initializer runs after the super constructor and before the constructor body,
     * so context is already available. Because the layout is inflated without a parent, addView
     * later gives the root FrameLayout's default MATCH_PARENT by MATCH_PARENT layout params.
     */
    private val binding: WelveRixErrorBinding =
        WelveRixErrorBinding.inflate(LayoutInflater.from(context))

    private var errorType: Int = NONE_ERROR

    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0,
        @StyleRes defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        addView(binding.root)
        // The view starts in the NONE_ERROR state, so it is GONE until a caller applies another
        // type.
        applyErrorType(NONE_ERROR)
    }

    private fun retry() {
        // The loading state is applied before the listener runs. A listener that synchronously
        // applies GENERIC_ERROR or NONE_ERROR therefore has the final say; if the two lines were
        // reversed, its state would be overwritten by loading.
        applyErrorType(LOADING_ERROR)
        tryAgainListener?.onTryAgain()
    }

    /**
     * Builds the list of Lottie key paths whose colors are replaced with brand colors: plain key
     * paths, nested group paths, and a range path. The range is LOADING_PLACEHOLDER_COUNT to
     * LOADING_PLACEHOLDER_COUNT plus 4, that is 8..12 inclusive, which is five values. A new
     * configuration is built on every call to showLoading.
     */
    private fun buildAnimationConfig() = LottieKeysParams(
        listOf(
            KeyPathParams(
                layerName = "yellow circle",
                keyName = "Ellipse 1",
                keyName2 = "Fill 1",
                layerResources = Colors.color_brand_fill_50_transparency
            ),
            KeyPathParams(
                layerName = "**",
                keyName = "story-01",
                keyName2 = "**",
                layerResources = ColorLayerResources.BrandLayer_Fill
            ),
            KeyPathParams(
                layerName = "**",
                keyName = "story-01 frozen",
                keyName2 = "**",
                layerResources = ColorLayerResources.BrandLayer_Fill
            ),
            KeyPathParams(
                "TEXT",
                "Group 7",
                "Fill 1",
                Colors.color_brand_fill_80_transparency
            ),
            KeyPathParams(
                "TEXT",
                "Group 13",
                "Fill 1",
                Colors.color_brand_fill_60_transparency
            ),
            KeyPathParams("IMAGE", "Group 3", "Fill 1", ColorLayerResources.BrandLayer_Fill),
            KeyPathParams(
                "IMAGE",
                "Group 4",
                "Fill 1",
                Colors.color_brand_fill_80_transparency
            ),
            KeyPathParams("IMAGE", "Group 5", "Fill 1", Colors.color_brand_fill_10_transparency),
            KeyPathParams("IMAGE", "Group 6", "Fill 1", Colors.color_brand_fill_60_transparency)
        ),
        listOf(
            NestedKeyPathParams(
                layer = "PLAYER",
                shape = "Group 1",
                group = "Group 14",
                layerObject = "Fill 1",
                color = ColorLayerResources.BrandLayer_Fill
            ),
            NestedKeyPathParams(
                layer = "PLAYER",
                shape = "Group 2",
                group = "Group 14",
                layerObject = "Fill 1",
                color = Colors.color_brand_fill_60_transparency
            )
        ),
        listOf(
            KeyPathRangeParams(
                "TEXT",
                "Group",
                "Fill 1",
                (LOADING_PLACEHOLDER_COUNT..LOADING_PLACEHOLDER_COUNT.plus(4)),
                ColorLayerResources.BrandLayer_Fill
            )
        )
    )

    private fun showError() {
        this.visibility = View.VISIBLE
        binding.ivErrorImage.visibility = View.VISIBLE
        binding.lavLoading.visibility = View.GONE
        binding.errorTitle.text = resources.getString(Strings.error_title)
        binding.errorDescription.text = resources.getString(Strings.error_description)
        binding.btnTryAgain.visibility = View.VISIBLE
        // The click listener is set again each time the error state is shown, and the new listener
        // replaces the old one.
        binding.btnTryAgain.setOnClickListener { retry() }
    }

    private fun hide() {
        this.visibility = View.GONE
    }

    private fun showLoading() {
        this.visibility = View.VISIBLE
        // The animation and its color keys are set up again on every call, including when a
        // LOADING_ERROR is reapplied while the view is already loading.
        binding.lavLoading.setLottieAnimation(
            rawResId = Raw.news_digest_loading_lottie_animation,
            keysParam = buildAnimationConfig()
        )
        binding.ivErrorImage.visibility = View.GONE
        binding.lavLoading.visibility = View.VISIBLE
        binding.errorTitle.text = resources.getString(Strings.loading_title)
        binding.errorDescription.text = resources.getString(Strings.loading_description)
        // The button's click listener is left in place, but the button can't be pressed while it
        // is GONE.
        binding.btnTryAgain.visibility = View.GONE
    }

    private fun updateForErrorType() {
        // Only the three companion constants are accepted. Any other value, for example
        // applyErrorType(2), throws IllegalArgumentException after errorType has already been
        // assigned.
        when (errorType) {
            NONE_ERROR -> hide()
            LOADING_ERROR -> showLoading()
            GENERIC_ERROR -> showError()
            else -> throw IllegalArgumentException("Unknown error: $errorType")
        }
    }

    /**
     * There is no check against the current type, so applying the same type again reruns its
     * branch.
     */
    public fun applyErrorType(errorType: Int) {
        this.errorType = errorType
        updateForErrorType()
    }

    /**
     * Passing null detaches the listener; after that, retry only switches the view to loading.
     */
    public fun setOnTryAgainListener(listener: OnTryAgainListener?) {
        tryAgainListener = listener
    }

    companion object {
        /**
         * These are the only values updateForErrorType accepts: -1 hides the view, 0 shows loading
         * and 1 shows the error with the button.
         */
        const val NONE_ERROR = -1
        const val LOADING_ERROR = 0
        const val GENERIC_ERROR = 1

        private const val LOADING_PLACEHOLDER_COUNT = 8
    }
}
