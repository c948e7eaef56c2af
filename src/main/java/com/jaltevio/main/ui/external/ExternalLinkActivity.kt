package com.jaltevio.main.ui.external

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.ResourcesCompat
import app.main.res.LayoutIds
import app.main.res.MenuIds
import app.resources2.ColorLayerResources
import app.viewbinding2.ActivityExternalLinkBinding

/**
 * This activity provides the ability to display the content of an "External Link" within a WebView.
 *
 * The external url parameter comes from Bundle extra using EXTERNAL_ARTICLE_URL key.
 */
class ExternalLinkActivity : HiltExternalLinkActivity() {

    /**
     * Inflate the binding when needed.
     */
    private val binding: ActivityExternalLinkBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityExternalLinkBinding.inflate(layoutInflater)
    }

    /**
     * Define a [WebViewClient] to remove the progress loading indicator, after the url is fully loaded.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        setSupportActionBar(binding.toolbar)

        intent.extras?.let { bundle ->
            loadExternalUrl(bundle.getString("EXTERNAL_ARTICLE_URL"))
        }

        binding.webView.apply {
            webChromeClient = WebChromeClient()
            webViewClient = this@ExternalLinkActivity.webViewClient
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_external_link, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadExternalUrl(externalUrl: String?) {
        val webSettings = binding.webView.settings
        binding.webView.setNetworkAvailable(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.saveFormData = true
        binding.webView.loadUrl(externalUrl!!)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)

            setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    ColorLayerResources.BrandLayer_MutedForeground,
                    theme
                )
            )

            title = ""
            logo = null
        }
    }

    companion object {
        /**
         * Instantiate an intent. The key used to retrieve the extra in current class must match the key used below.
         *
         * @param externalUrl URL of the external article.
         * @param context the context used to create the intent.
         *
         * @return intent containing the extras (external article url)
         */
        fun createIntent(
            externalUrl: String?,
            context: Context?
        ) = Intent(context, ExternalLinkActivity::class.java).apply {
            putExtra("EXTERNAL_ARTICLE_URL", externalUrl)
        }
    }
}
