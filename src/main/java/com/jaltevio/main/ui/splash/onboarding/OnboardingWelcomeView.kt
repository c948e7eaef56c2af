/*
 * A welcome panel that shows a recoloured Lottie animation with a title and a description. show()
 * fills in the texts and fades the view to full opacity over one second. Only after the fade does
 * the animation play and a five-second timer start. The timer and the close button both call the
 * same ClickListener, and do nothing if none is set.
 */
package com.jaltevio.main.ui.splash.onboarding

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.main.res.RawIds
import app.main.res.StringIds
import app.resources2.ColorLayerResources
import app.ui.views.LottieLoader
import com.airbnb.lottie.LottieAnimationView
import app.viewbinding2.OnboardingWelcomeBinding
import lottie.keypath.KeyPathParams
import lottie.keypath.KeyPathRangeParams
import lottie.keypath.LottieKeysParams

class OnboardingWelcomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    interface ClickListener {
        fun onClick()
    }
    
    /**
     * This and introText are read only by updateTexts, so a change made after show() appears on
     * screen only at the next show().
     */
    var appName: String = ""
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    
    var introText: String = ""
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    
    /**
     * binding, handler, runnable and listener are declared above the init block. Initializers and
     * init blocks run top to bottom, so these exist when initViews runs.
     */
    private val binding = OnboardingWelcomeBinding.inflate(LayoutInflater.from(context))
    
    private val handler = Handler(Looper.getMainLooper())
    private val autoHideRunnable = Runnable {
        listener?.onClick()
    }
    private var listener: ClickListener? = null
    
    init {
        initViews()
    }
    
    companion object {
        private const val ANIMATION_DURATION = 1000L
        private const val AUTO_ADVANCE_DELAY_MS = 5_000L
    }
    
    private fun initViews() {
        addView(binding.root)
        binding.lavWelcome.loadAnimation()
        binding.closeButton.setOnClickListener {
            listener?.onClick()
        }
    }
    
    private fun updateTexts() {
        // A non-empty introText replaces the title. Otherwise the title string is filled in with
        // appName.
        binding.titleText.text = if (introText.isNotEmpty()) {
            introText
        } else {
            String.format(
                resources.getString(StringIds.onboarding_welcome_title, appName)
            )
        }
        binding.descriptionText.text =
            resources.getString(StringIds.onboarding_welcome_description)
    }
    
    /**
     * These read the animation view's laid-out size and position, so they are 0 until it has been
     * laid out.
     */
    val animationWidth: Int get() = binding.lavWelcome.width
    
    val animationHeight: Int get() = binding.lavWelcome.height
    
    val animationY: Float get() = binding.lavWelcome.y
    
    fun setOnClickListener(listener: ClickListener) {
        this.listener = listener
    }
    
    fun show() {
        updateTexts()
        fadeIn()
    }
    
    private fun fadeIn() {
        visibility = VISIBLE
        
        animate()
            .alpha(1f)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // This runs only if the fade ends without being cancelled. A cancelled fade leaves
                // the animation unplayed and no timer set.
                binding.lavWelcome.playAnimation()
                scheduleAutoHide()
            }
            .start()
    }
    
    private fun scheduleAutoHide() {
        // Removing first keeps at most one pending auto-hide when show() is called more than once.
        handler.removeCallbacks(autoHideRunnable)
        handler.postDelayed(autoHideRunnable, AUTO_ADVANCE_DELAY_MS)
    }
    
    override fun onDetachedFromWindow() {
        handler.removeMessages(0)
        super.onDetachedFromWindow()
    }
    
    private fun LottieAnimationView.loadAnimation() {
        LottieLoader.load(
            this,
            RawIds.welcome_lottie_animation,
            buildOutlineLayers(),
            false,
            false
        )
    }
    
    /**
     * Recolours two parts of the welcome animation. Fill 1 of Group 1 in "Background Outlines"
     * gets the attention fill. Fill 1 of Group in the other outlines layer gets the brand fill
     * over the inclusive range 2..6, which is five values.
     */
    private fun buildOutlineLayers() = LottieKeysParams(
        keyPaths = listOf(
            KeyPathParams(
                layerName = "Background Outlines",
                keyName = "Group 1",
                keyName2 = "Fill 1",
                layerResources = ColorLayerResources.AttentionLayer_Fill
            )
        ),
        nestedKeyPathParams = listOf(),
        keyPathRanges = listOf(
            KeyPathRangeParams(
                layerName = "iPhone Outlines",
                keyName = "Group",
                keyName2 = "Fill 1",
                range = IntRange(2, 6),
                layerResources = ColorLayerResources.BrandLayer_Fill
            )
        ),
    )
    
}
