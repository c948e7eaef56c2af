// Stands in for MaterialTapTargetPrompt (uk.co.samuelwall): shows the prompt's texts in a popup below its target until tapped.
package tapprompt

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import promptextras.PromptBackground
import promptextras.PromptFocal

class TapTargetPrompt private constructor(
    private val activity: Activity,
    private val target: View,
    private val primaryText: CharSequence?,
    private val secondaryText: CharSequence?,
) {
    private var popup: PopupWindow? = null

    val isShowing: Boolean get() = popup?.isShowing == true

    fun show() {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            listOfNotNull(primaryText, secondaryText).forEach { addView(TextView(activity).apply { text = it }) }
        }
        popup = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true).also {
            content.setOnClickListener { _ -> dismiss() }
            it.showAsDropDown(target)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    class Builder(private val activity: Activity, private val themeResId: Int) {
        private var target: View? = null
        private var primaryText: CharSequence? = null
        private var secondaryText: CharSequence? = null

        fun setPromptBackground(background: PromptBackground) = this

        fun setPromptFocal(focal: PromptFocal) = this

        fun setTarget(target: View?) = apply { this.target = target }

        fun setPrimaryText(@StringRes text: Int) = apply { primaryText = activity.getText(text) }

        fun setSecondaryText(@StringRes text: Int) = apply { secondaryText = activity.getText(text) }

        /** The prompt, or null without a target attached to a window. */
        fun create(): TapTargetPrompt? = target?.takeIf { it.isAttachedToWindow }?.let {
            TapTargetPrompt(activity, it, primaryText, secondaryText)
        }
    }
}
