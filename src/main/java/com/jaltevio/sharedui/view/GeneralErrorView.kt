/*
 * Full-size FrameLayout that shows one of several states chosen by an int code: nothing, a spinner
 * with loading text, or an error image, message and retry or refresh button. updateErrorType
 * stores the code and updateViews inflates the child layout on demand, then shows the views for
 * that state. NO_ERROR hides this view and drops the child, so the next state inflates it again. A
 * button tap switches to LOADING before calling the listener, so the caller must later set an
 * error or NO_ERROR.
 */
package com.jaltevio.sharedui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IntDef
import app.resources2.Ids
import app.resources2.Layouts
import app.resources2.Strings
import app.ui.views.setGone
import app.ui.views.setVisible

/**
 * Common view to handle errors messages, loading indicator and "try again" button
 *
 */
class GeneralErrorView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attrs = attributeSet)

    /**
     * Null means no child layout is inflated. The lateinit views below are assigned in inflateView
     * and read only in states that inflate first.
     */
    private var errorView: ViewGroup? = null
    private lateinit var imageView: ImageView
    private lateinit var descriptionTextView: TextView
    private lateinit var refreshButton: Button
    private lateinit var cpiGeneralError: ProgressBar

    private var refreshListener: OnRefreshListener? = null

    /**
     * Starting at NO_ERROR makes init leave the view GONE with no children.
     */
    private var errorType: Int = NO_ERROR

    private fun getActionTextId(errorType: Int): Int =
            when (errorType) {
                // Podcast and unavailable-article errors get a retry label; NO_CONNECTION and
                // UNKNOWN get refresh.
                PODCAST_NO_CONNECTION, PODCAST_UNKNOWN, ARTICLE_UNAVAILABLE -> Strings.button_connection_retry
                else -> Strings.button_connection_refresh
            }

    /**
     * Only called for the five error codes; LOADING and NO_ERROR would reach the throw.
     */
    private fun getDescriptionTextId(errorType: Int): Int =
            when (errorType) {
                NO_CONNECTION -> Strings.error_no_connection_info_text
                UNKNOWN -> Strings.error_unknown_description
                PODCAST_NO_CONNECTION -> Strings.error_podcast_no_connection_description_text
                PODCAST_UNKNOWN -> Strings.error_podcast_unknown_description_text
                ARTICLE_UNAVAILABLE -> Strings.error_article_unavailable_with_retry
                else -> throw IllegalArgumentException("Unknown error: $errorType")
            }

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        updateErrorType(errorType)
    }

    private fun inflateView() {
        // Inflated unattached, then added below with explicit match-parent params.
        val view = LayoutInflater.from(context).inflate(Layouts.general_error_view, this, false) as ViewGroup
        errorView = view
        imageView = view.findViewById(Ids.ivGeneralError)
        descriptionTextView = view.findViewById(Ids.tvGeneralErrorDescription)
        refreshButton = view.findViewById(Ids.btnGeneralErrorRefresh)
        cpiGeneralError = view.findViewById(Ids.pbGeneralError)
        refreshButton.setOnClickListener { onRefresh() }
        addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun onRefresh() {
        // LOADING is set first, so if the listener sets another state synchronously, that later
        // state is the one left showing.
        updateErrorType(LOADING)
        refreshListener?.onRefresh()
    }

    private fun showError(errorDescriptionId: Int, actionButtonTextId: Int) {
        visibility = View.VISIBLE
        imageView.setVisible()
        descriptionTextView.setText(errorDescriptionId)
        refreshButton.setText(actionButtonTextId)
        refreshButton.setVisible()
        cpiGeneralError.setGone()
    }

    private fun hideError() {
        this.visibility = View.GONE
        errorView?.let {
            it.visibility = View.GONE
            // Clearing the reference makes the next non-NO_ERROR state inflate fresh views; the
            // lateinit fields still point at the removed ones until then.
            errorView = null
        }
        removeAllViews()
    }

    private fun showLoading() {
        visibility = View.VISIBLE
        imageView.setGone()
        imageView.contentDescription = resources.getString(Strings.loading_articles_content_desc)
        descriptionTextView.setText(Strings.loading_articles_bottom_text)
        refreshButton.setGone()
        cpiGeneralError.setVisible()
    }

    private fun updateViews() {
        // Reuses the inflated child across states. For example, going from NO_ERROR to
        // NO_CONNECTION inflates and shows the error, then NO_CONNECTION to LOADING reuses the
        // same child and only toggles visibility.
        if (errorView == null) {
            removeAllViews()
            if (errorType != NO_ERROR) {
                inflateView()
            }
        }
        when (errorType) {
            LOADING -> showLoading()
            NO_CONNECTION, UNKNOWN,
            ARTICLE_UNAVAILABLE,
            PODCAST_NO_CONNECTION, PODCAST_UNKNOWN ->
                showError(getDescriptionTextId(errorType), getActionTextId(errorType))
            NO_ERROR -> hideError()
            else -> throw IllegalArgumentException("Unknown error: $errorType")
        }
    }

    /**
     * Also true while LOADING, since only NO_ERROR counts as no error.
     */
    fun hasError(): Boolean = errorType != NO_ERROR

    fun updateErrorType(errorType: Int) {
        this.errorType = errorType
        // Redraws even when the code is unchanged.
        updateViews()
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        // With a null listener, a tap only switches the view to loading.
        refreshListener = listener
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    companion object {
        /**
         * Codes for updateErrorType; NO_ERROR is -1 so that the error codes run from 0 to 5.
         */
        const val NO_ERROR = -1
        const val LOADING = 0
        const val NO_CONNECTION = 1
        const val UNKNOWN = 2
        const val PODCAST_NO_CONNECTION = 3
        const val PODCAST_UNKNOWN = 4
        const val ARTICLE_UNAVAILABLE = 5

        /**
         * Source-only IntDef listing the seven codes, so lint can check int values annotated with
         * it.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(value = [NO_ERROR, LOADING, NO_CONNECTION, UNKNOWN, PODCAST_NO_CONNECTION, PODCAST_UNKNOWN, ARTICLE_UNAVAILABLE])
        annotation class ErrorType
    }

}
