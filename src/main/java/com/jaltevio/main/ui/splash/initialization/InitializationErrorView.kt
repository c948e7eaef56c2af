/*
 * Frame layout that shows one of three initialization states from an integer code: hidden, a
 * progress bar with loading text, or a config error with a retry button. showErrorType stores the
 * code, and updateState turns it into view changes. Pressing retry switches back to loading and
 * then notifies the registered OnRefreshListener. The view starts hidden, because errorType begins
 * at ERROR_NONE.
 */
package com.jaltevio.main.ui.splash.initialization

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.resources2.Strings
import app.viewbinding2.GeneralErrorBinding

class InitializationErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated without a parent and attached by hand in init.
     */
    private val binding = GeneralErrorBinding.inflate(LayoutInflater.from(context))

    interface OnRefreshListener {
        fun onRefresh()
    }

    private var refreshListener: OnRefreshListener? = null
    private var errorType = -1

    init {
        addView(binding.root)
        // Runs updateState with -1, so a new view is hidden.
        showErrorType(errorType)
    }

    /**
     * The loading state (code 0) is shown before the listener runs, so the spinner is visible
     * while the refresh starts; with no listener, only the state changes.
     */
    private fun retry() {
        showErrorType(0)
        refreshListener?.onRefresh()
    }

    private fun showConfigError() {
        visibility = VISIBLE
        binding.progressBar.visibility = GONE
        binding.descriptionText.visibility = View.VISIBLE
        binding.retryButton.visibility = View.VISIBLE
        binding.descriptionText.text = context.getString(Strings.error_config_description)
        // The click listener is set again each time the error is shown, replacing the previous
        // one.
        binding.retryButton.setOnClickListener {
            retry()
        }
    }

    private fun hideView() {
        visibility = View.GONE
    }

    private fun showLoading() {
        visibility = View.VISIBLE
        binding.progressBar.visibility = VISIBLE
        binding.descriptionText.visibility = View.VISIBLE
        binding.descriptionText.text = context.getString(Strings.loading_articles_bottom_text)
        binding.retryButton.visibility = GONE
    }

    /**
     * Unknown codes throw. For example, showErrorType(2) stores 2 and then throws
     * IllegalArgumentException, leaving errorType at the bad value.
     */
    private fun updateState() {
        when (errorType) {
            ERROR_NONE -> hideView()
            ERROR_LOADING_CONFIG -> showLoading()
            ERROR_CONFIG_UNAVAILABLE -> showConfigError()
            else -> throw IllegalArgumentException("Unknown error: $errorType")
        }
    }

    private fun setErrorType(errorType: Int) {
        this.errorType = errorType
    }

    fun showErrorType(errorType: Int) {
        setErrorType(errorType)
        updateState()
    }

    fun setOnRefreshListener(refreshListener: OnRefreshListener?) {
        this.refreshListener = refreshListener
    }

    companion object {
        const val ERROR_NONE = -1
        const val ERROR_LOADING_CONFIG = 0
        const val ERROR_CONFIG_UNAVAILABLE = 1
    }
}
