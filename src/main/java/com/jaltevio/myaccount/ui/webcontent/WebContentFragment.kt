/*
 * Shows one web page, chosen by a WebContentType, inside a WebView and acts as the view side of an
 * MVI store. It emits WebContentEvent values through eventSubject and redraws from State in
 * render. An Empty state makes it request setup with the content type from its navigation
 * arguments, and a Show state sets the toolbar title and loads the URL. The WebViewClient turns
 * page finishes and errors into events. handleSideEffect turns effects back into visibility
 * changes of the WebView, progress bar and error view, and once a page has been shown, later
 * errors and refreshes are ignored.
 */
package com.jaltevio.myaccount.ui.webcontent

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import java.net.URISyntaxException
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaltevio.myaccount.R
import app.binding2.WebContentBinding
import com.jaltevio.myaccount.ui.webcontent.WebContentContract.Effect
import com.jaltevio.myaccount.ui.webcontent.WebContentContract.State
import com.jaltevio.navigation.model.WebContentType
import com.jaltevio.sharedui.view.GeneralErrorView
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import javax.inject.Inject
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.domain.Availability
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.ui.util.SystemBarHelper
import app.resources2.BackPressHandler
import app.ui.views.viewBinding

internal class WebContentFragment :
    HiltWebContentFragment(R.layout.fragment_web_content),
    GeneralErrorView.OnRefreshListener,
    ViewRenderer<State>,
    ViewEvents<WebContentEvent> {

    @Inject
    lateinit var networkChecker: Availability

    /**
     * Set when ShowPage is handled and never cleared here; after that, showError and onRefresh
     * return early, so a page that is already visible is not swapped for the error view.
     */
    private var isPageShown = false
    private lateinit var contentType: WebContentType
    private val disposables = BackPressHandler()
    private val binding by viewBinding(WebContentBinding::bind)
    private val viewModel: WebContentViewModel by viewModels()
    private val args: WebContentFragmentArgs by navArgs()

    /**
     * emitEvent pushes into this subject, and every observer subscribed through events() receives
     * what it pushes.
     */
    private val eventSubject = PublishSubject<WebContentEvent>()


    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // WebView callbacks can still arrive after the fragment is detached; those are dropped
            // rather than emitted.
            if (isAdded) {
                // A page can finish while offline, for example from cache under
                // LOAD_CACHE_ELSE_NETWORK, and that case is still reported as a failure.
                if (!networkChecker.isAvailable()) {
                    emitEvent(WebContentEvent.LoadFailed)
                } else {
                    emitEvent(WebContentEvent.PageLoaded)
                }
            }
        }

        private fun isAppLink(view: WebView, url: String): Boolean {
            val intent = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (exception: URISyntaxException) {
                // A URI that cannot be parsed returns false and leaves the URL to the WebView.
                return false
            }
            // Web content may only open browsable activities, never a chosen component
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            return try {
                val context = view.context
                view.stopLoading()
                context.startActivity(intent)
                true
            } catch (exception: ActivityNotFoundException) {
                // When no app matches, a browser_fallback_url extra carried in the intent URI is
                // loaded in this WebView instead; false is returned whether or not that extra
                // exists.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                if (fallbackUrl != null) {
                    view.loadUrl(fallbackUrl)
                }
                false
            }
        }

        // Both the deprecated and the request-based error callbacks report LoadFailed, so
        // platforms that call only the older form still surface errors.
        @Suppress("OVERRIDE_DEPRECATION")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            emitEvent(WebContentEvent.LoadFailed)
        }

        @SuppressLint("RequiresFeature")
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            emitEvent(WebContentEvent.LoadFailed)
        }

        // Hands intent:// links over to the app that can open them
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            // A null request turns into the string "null", which fails the prefix check, so the
            // WebView keeps such loads.
            val url = request?.url.toString()
            return if (url.startsWith("intent://")) {
                isAppLink(view, url)
            } else
                false
        }
    }

    private fun showPage() {
        isPageShown = true
        showWebView()
    }

    private fun showError() {
        if (isPageShown) return
        binding.wvWebContent.visibility = View.GONE
        binding.gevWebContent.updateErrorType(1)
    }


    private fun setToolbarTitle(toolbarTitle: String) {
        setupToolbar(
            fragmentActivity = activity,
            lifecycle = lifecycle,
            titleView = binding.viewAppBar.toolbarTitle,
            toolbarTitle = toolbarTitle,
            iconView = binding.viewAppBar.toolbarIcon,
            onBackPressed = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * The progress state is shown first, so the old page or the error view stays hidden until
     * PageLoaded or LoadFailed arrives for the reload.
     */
    private fun reloadPage() {
        showLoading()
        binding.wvWebContent.reload()
    }

    private fun showLoading() {
        binding.wvWebContent.visibility = View.GONE
        binding.gevWebContent.updateErrorType(-1)
        binding.pbWebContent.visibility = View.VISIBLE
    }

    private fun showWebView() {
        binding.wvWebContent.visibility = View.VISIBLE
        binding.gevWebContent.updateErrorType(-1)
        binding.pbWebContent.visibility = View.GONE
    }

    /**
     * Applies the brand fill colour to the host activity's system bars; requireActivity throws if
     * the fragment is not attached.
     */
    private fun setupAppLinks() =
        SystemBarHelper.applySystemBarColor(
            activity = requireActivity(),
            systemBarColor = SystemBarHelper.SystemBarColor.BrandFill(requireActivity())
        )

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(url: String) {
        binding.wvWebContent.apply {
            // The client is set before loadUrl so that the finish and error callbacks for this
            // load reach the event stream.
            webViewClient = this@WebContentFragment.webViewClient
            webChromeClient = WebChromeClient()
            // Cached copies are used whenever they exist, even stale ones, and the network only on
            // a cache miss.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.javaScriptEnabled = true
            // Consuming long clicks and turning off haptic feedback keeps a long press from
            // starting selection or giving feedback on the page.
            setOnLongClickListener { true }
            isHapticFeedbackEnabled = false
            isLongClickable = false
            loadUrl(url)
        }

    }

    fun emitEvent(event: WebContentEvent) {
        eventSubject.onNext(event)
    }

    override fun events(observer: Observer<WebContentEvent>): Disposable =
        eventSubject.subscribe(observer)

    /**
     * Forwards everything to bindToolbar; the back action that setToolbarTitle passes in pops the
     * navigation back stack.
     */
    fun setupToolbar(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        titleView: TextView?,
        toolbarTitle: String,
        iconView: AppCompatImageView?,
        onBackPressed: () -> Unit
    ) {
        disposables.bindToolbar(
            fragmentActivity,
            lifecycle,
            titleView,
            toolbarTitle,
            iconView,
            onBackPressed
        )
    }

    override fun render(model: State) {
        when (model) {
            is State.Show -> {
                val title = resources.getString(model.toolbarTitleId)
                setToolbarTitle(title)
                // Each Show render calls configureWebView again, which loads the URL again.
                configureWebView(model.url)
                binding.gevWebContent.setOnRefreshListener(this)

            }

            State.Loading -> Unit
            State.Empty -> {
                // Empty asks the store to set up the screen for the content type read from the
                // navigation arguments.
                emitEvent(WebContentEvent.SetupScreen(contentType))
            }
        }
    }

    override fun onRefresh() {
        if (isPageShown) return
        emitEvent(WebContentEvent.RefreshRequested)
    }

    /**
     * Reload shows progress and reloads, ShowPage reveals the WebView and records that the page is
     * shown, and ShowError shows the error view unless a page is already up.
     */
    fun handleSideEffect(sideEffect: Effect) {
        when (sideEffect) {
            Effect.Reload -> reloadPage()
            Effect.ShowPage -> showPage()
            Effect.ShowError -> showError()
        }
    }

    /**
     * The cast throws if the host activity is not an AppCompatActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as AppCompatActivity).setSupportActionBar(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated(
            view = this,
            lifecycle = viewLifecycleOwner.essentyLifecycle()
        )
        contentType = args.webContentType
        setupAppLinks()
    }
}
