/*
 * Shows a full-screen, swipeable pager of photos taken from the navigation arguments, with a
 * "Photo n of m" counter that fades whenever the page changes or the navigation bar reappears. The
 * system bars are hidden one second after the view is created or the window regains focus. This is
 * done by posting a delayed message 0 to a main-looper Handler that calls onHideControls, and
 * losing focus or destroying the fragment removes that message. Zooming a photo past scale 1 locks
 * paging and hides the counter. Pager scroll states feed an idling resource, and a back press pops
 * this destination.
 */
package com.jaltevio.gallery.detail

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.gallery.databinding.FragmentPhotoDetailBinding
import app.resources2.BackPressHandler
import gallery.GalleryIdlingResource
import gallery.R
import java.util.Locale
import app.ui.views.viewBinding

class PhotoDetailFragment : PhotoDetailFragmentBase(R.layout.fragment_photo_detail), VisibilityListener {

    lateinit var galleryIdlingResource: GalleryIdlingResource

    /**
     * Filled from the navigation arguments in onViewCreated. setupPager needs it to be non-null.
     */
    private var imagesList: ArrayList<ImageContent>? = null
    private val idlingCounter = BackPressHandler()

    private val binding by viewBinding(FragmentPhotoDetailBinding::bind)

    /**
     * Holds the navigation arguments, which give the start position and the photos array.
     */
    private val viewModel by navArgs<PhotoDetailFragmentArgs>()

    private val decorView by lazy {
        requireActivity().window.decorView
    }

    /**
     * Both animators are created lazily on first start and bind to the counter view that exists at
     * that moment.
     */
    private val fadeOutAnimator by lazy {
        createFadeOutAnimator()
    }

    private val fadeInAnimator by lazy {
        createFadeInAnimator()
    }

    /**
     * Both animators drive the counter's alpha and share a 1000 ms start delay. The fade-in runs
     * for 500 ms and the fade-out for 1000 ms.
     */
    private fun startFadeAnimations() {
        fadeInAnimator.start()
        fadeOutAnimator.start()
    }

    private fun cancelHideTimer() {
        handler.removeMessages(0)
    }

    /**
     * Removing the pending message first keeps at most one hide queued, so each call restarts the
     * one-second countdown.
     */
    private fun scheduleHide() {
        cancelHideTimer()
        handler.sendEmptyMessageDelayed(0, 1000L)
    }

    private fun createFadeInAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(binding.photoCounter, "alpha", 0f, 1f).apply {
            duration = 500L
            startDelay = 1000L
        }
    }

    private fun createFadeOutAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(binding.photoCounter, "alpha", 1f, 0f).apply {
            duration = 1000L
            startDelay = 1000L
        }
    }

    private fun formatPageLabel(position: Int): String {
        val images = imagesList
        return if (images.isNullOrEmpty()) {
            ""
        } else {
            // Shifts the zero-based position by one: position 2 in a list of 5 gives "Photo 3 of
            // 5". A null or empty list gives an empty label.
            String.format(Locale.getDefault(), "Photo %1\$d of %2\$d", position + 1, images.size)
        }
    }

    private fun setupPager(imagesList: ArrayList<ImageContent>?, position: Int) {
        val adapter = PhotoGalleryPagerAdapter(
            this,
            imagesList!!,
            this,
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(position, false)

        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // increment is called only while the resource reports idle, and decrement is
                    // called on every change to state 0, which is ViewPager2's SCROLL_STATE_IDLE.
                    if (galleryIdlingResource.idlingResource().isIdle()) {
                        galleryIdlingResource.increment()
                    }
                    if (state == 0) {
                        galleryIdlingResource.decrement()
                    }
                }

                override fun onPageSelected(position: Int) {
                    binding.photoCounter.text = formatPageLabel(position)
                    startFadeAnimations()
                }
            },
        )
    }

    private fun setupSystemUi() {
        val windowInsetsController = WindowInsetsControllerCompat(
            requireActivity().window,
            requireActivity().window.decorView,
        )
        windowInsetsController.isAppearanceLightStatusBars = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.setOnApplyWindowInsetsListener { v, insets ->
                val result = v.onApplyWindowInsets(insets)
                // On API 30 and above, visibility is read from the insets. The default inset
                // handling still runs, and its result is returned.
                if (result.isVisible(WindowInsets.Type.navigationBars())) {
                    startFadeAnimations()
                }
                result
            }
        } else {
            // Below API 30, a cleared HIDE_NAVIGATION bit means the navigation bar is showing
            // again, which restarts the counter fade.
            decorView.setOnSystemUiVisibilityChangeListener { v ->
                if ((v and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    startFadeAnimations()
                }
            }
        }

        // Starts with the navigation bar visible; the hide already scheduled in onViewCreated
        // hides it one second later.
        onShowControls()
    }

    /**
     * Regaining window focus restarts the hide countdown and losing focus cancels it, so no hide
     * fires while another window has focus.
     */
    private fun observeWindowFocus(view: View) {
        view.viewTreeObserver?.addOnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                scheduleHide()
            } else {
                cancelHideTimer()
            }
        }
    }

    override fun onHideControls() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            val windowInsetsController = decorView.windowInsetsController
            // Hidden bars can be shown briefly by a swipe without leaving the immersive state.
            windowInsetsController?.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            windowInsetsController?.hide(WindowInsets.Type.systemBars())
        } else {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    /**
     * A scale above 1 disables swiping, so dragging a zoomed photo does not change the page, and
     * hides the counter. A scale of 1 or below restores both.
     */
    override fun onScaleChanged(scale: Float) {
        if (scale > 1f) {
            binding.viewPager.isUserInputEnabled = false
            binding.photoCounter.visibility = View.GONE
        } else {
            binding.viewPager.isUserInputEnabled = true
            binding.photoCounter.visibility = View.VISIBLE
        }
    }

    fun setupBackPressed(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit,
    ) {
        idlingCounter.bind(fragmentActivity, lifecycle, onBackPressed)
    }

    override fun onShowControls() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            // Only the navigation bars come back here, so the status bar hidden by onHideControls
            // stays hidden. The pre-30 branch keeps FULLSCREEN for the same reason.
            decorView.windowInsetsController?.show(WindowInsets.Type.navigationBars())
        } else {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    // Hides the system bars once the delayed message is delivered
    private val handler = object : Handler(Looper.getMainLooper()) {
        // This code only ever sends message 0, so the message itself is not inspected.
        override fun handleMessage(ignored: Message) {
            onHideControls()
        }
    }

    override fun onDestroy() {
        // Drops any queued hide so that onHideControls, which calls requireActivity, does not run
        // after the fragment is destroyed.
        cancelHideTimer()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeWindowFocus(view)
        scheduleHide()
        setupSystemUi()

        val position = viewModel.position
        imagesList = viewModel.photos.toCollection(ArrayList<ImageContent>())

        binding.photoCounter.text = formatPageLabel(position)
        setupPager(imagesList, position)
        startFadeAnimations()

        // A back press pops this fragment from its navigation controller.
        setupBackPressed(activity, lifecycle) {
            findNavController().popBackStack()
        }
    }

    companion object
}
