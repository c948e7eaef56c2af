/*
 * Shows an article's online page in a web view inside a holder, switching among a progress bar,
 * the web view and a no-content panel. bind stores the article and starts a load unless a page has
 * already loaded, and the panel's refresh button repeats that load. Each load first checks the
 * network, then arms a timer on the web view that stops loading and shows the error panel. The
 * onPageLoaded callback sets the loaded flag, cancels that timer and reveals the page, so later
 * binds do nothing.
 */
package article.holder

import android.text.TextUtils
import android.view.View
import app.article.webclient.MirrorWebClient
import app.domain.Availability
import app.ui.binding2.ArticleWebviewDetailBinding
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import java.util.concurrent.TimeUnit

class WebViewHolder(private val binding: ArticleWebviewDetailBinding,
                    private val networkChecker: Availability
) : ArticleBaseHolder(binding.root), MirrorWebClient.OnWebViewListener {


    /**
     * Once true, bind ignores every new article, so this holder keeps showing its first loaded
     * page.
     */
    private var pageLoaded = false
    private var article: ArticleUi? = null

    init {
        showProgress()
        configureWebView()
        binding.noContent.refreshButton.setOnClickListener { refresh() }
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        if (pageLoaded) return
        this.article = articleUi
        if (TextUtils.isEmpty(articleUi.onlineContentUrl)) showError()
        else loadArticle()
    }

    fun refresh() {
        // Skips when no article was bound or it has no URL, which keeps the non-null assertions in
        // loadArticle from failing.
        if (TextUtils.isEmpty(this.article?.onlineContentUrl)) return
        loadArticle()
    }

    private fun loadArticle() {
        if (networkChecker.isAvailable()) {
            // The timer is armed before the load starts, so a load that never reports back still
            // ends on the error panel.
            scheduleTimeout()
            binding.webView.loadUrl(article!!.onlineContentUrl!!)
        } else {
            showError()
        }
    }

    // == Components operations ======================================================

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.noContent.root.visibility = View.GONE
        binding.webView.visibility = View.GONE
    }

    private fun showError() {
        binding.noContent.root.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun showWebView() {
        binding.webView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.noContent.root.visibility = View.GONE
    }

    // Gives up on the page and shows the error view if loading doesn't start in time
    private fun scheduleTimeout() {
        binding.webView.schedule({ stopAndShowError() }, RETRY_DELAY_MILLIS)
    }

    private fun stopAndShowError() {
        binding.webView.stopLoading()
        showError()
    }

    private fun cancelTimeout() {
        binding.webView.cancel()
    }

    // == Web configuration ======================================================

    private fun configureWebView() {
        with(binding.webView) {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            settings.useWideViewPort = true
            setWebClientListeners(this@WebViewHolder)
        }
    }

    // == OnWebViewListener operations ======================================================

    override fun onSameUrlNavigation() {
        // A repeat navigation to the same URL only returns the view to its top-left corner.
        binding.webView.scrollTo(0, 0)
    }

    override fun onPageLoaded() {
        pageLoaded = true
        cancelTimeout()
        showWebView()
    }

    override fun onRenderProcessGone(didCrash: Boolean): Boolean = false

    override fun onLoadError() {
        showError()
    }

    companion object {
        /**
         * 20 seconds becomes 20,000 ms, the wait before stopAndShowError runs.
         */
        private val RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(20L)
    }
}
