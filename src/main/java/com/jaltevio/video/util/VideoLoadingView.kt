/*
 * A full-size, centred loading placeholder that inflates its own layout into itself when
 * constructed. It gives the progress bar a circular indeterminate drawable tinted with the design
 * primary fill colour. Callers toggle it with show and hide.
 */
package com.jaltevio.video.util

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.jaltevio.video.R
import design.R as DesignR
import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable

class VideoLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var progressBar: ProgressBar? = null

    init {
        initView()
    }

    /**
     * This runs from init, so the layout exists before any caller uses the view; the progress bar
     * lookup must come before setupProgressDrawable, which dereferences it.
     */
    private fun initView() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER

        LayoutInflater.from(context).inflate(R.layout.video_loading_placeholder, this, true)
        progressBar = findViewById(R.id.video_loading_progressbar)
        setupProgressDrawable()
    }

    private fun setupProgressDrawable() {
        with(IndeterminateCircularProgressDrawable(context)) {
            setUseIntrinsicPadding(false)
            // SRC_IN keeps only the drawable's shape and paints it in the colour resolved from the
            // current theme.
            setColorFilter(
                ResourcesCompat.getColor(resources, DesignR.color.PrimaryLayer_Fill, context.theme),
                PorterDuff.Mode.SRC_IN,
            )
            progressBar!!.indeterminateDrawable = this
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
