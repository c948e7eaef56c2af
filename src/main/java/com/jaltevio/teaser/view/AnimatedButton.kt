/*
 * Reads the button's colours, drawables, texts and padding from XML once, then routes every state
 * change through setChecked(checked, animate, force). That call picks the checked or unchecked
 * colour, drawable and text, tints the drawable, sets it as the start icon and may start its
 * animation. The constructor and setState force a redraw; the other entry points skip a state that
 * is unchanged.
 */
package com.jaltevio.teaser.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import feed.Styleable

/** A toggle (the teaser's save button): its icon, text and colour follow the checked state; the icon animates when asked. */
class AnimatedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null
    private var textChecked: CharSequence? = null
    private var textUnchecked: CharSequence? = null
    /**
     * Defaults to the text colour set by the superclass constructor; the text appearance applied
     * later in init does not change this default.
     */
    private var colorChecked: Int = currentTextColor
    private var colorUnchecked: Int = currentTextColor
    private var checked = false

    init {
        val a = context.obtainStyledAttributes(attrs, Styleable.AnimatedButton, defStyleAttr, 0)
        // mutate gives this button its own drawable state, so setTint does not reach other users
        // of the same resource.
        checkedDrawable = a.getDrawable(Styleable.AnimatedButton_icon_drawable)?.mutate()
        // Without an unchecked drawable, both states share one drawable object, which is retinted
        // on every change.
        uncheckedDrawable = a.getDrawable(Styleable.AnimatedButton_unchecked_drawable)?.mutate() ?: checkedDrawable
        textChecked = a.getText(Styleable.AnimatedButton_animatedbutton_text_checked)
        textUnchecked = a.getText(Styleable.AnimatedButton_animatedbutton_text_unchecked)
        colorChecked = a.getColor(Styleable.AnimatedButton_color_checked, colorChecked)
        colorUnchecked = a.getColor(Styleable.AnimatedButton_color_unchecked, colorUnchecked)
        compoundDrawablePadding = a.getDimensionPixelSize(Styleable.AnimatedButton_animatedbutton_drawable_padding, compoundDrawablePadding)
        a.getResourceId(Styleable.AnimatedButton_animatedbutton_text_appearance, 0).takeIf { it != 0 }
            ?.let { TextViewCompat.setTextAppearance(this, it) }
        a.recycle()
        // Forced because checked already starts false, which would otherwise hit the early return
        // and apply nothing.
        setChecked(false, false, true)
    }

    /**
     * Only stored; the colour shows at the next setChecked call that passes the early return.
     */
    fun setColorChecked(color: Int) {
        colorChecked = color
    }

    fun setColorUnchecked(color: Int) {
        colorUnchecked = color
    }

    override fun isChecked(): Boolean = checked

    /**
     * The Checkable entry animates the icon and skips a state that is unchanged.
     */
    override fun setChecked(checked: Boolean) = setChecked(checked, true, false)

    override fun toggle() = setChecked(!checked)

    /** Shows [checked]; [animate] runs the icon's animation, [force] redraws even when the state is unchanged. */
    fun setChecked(checked: Boolean, animate: Boolean, force: Boolean) {
        if (this.checked == checked && !force) return
        this.checked = checked
        val color = if (checked) colorChecked else colorUnchecked
        val icon = (if (checked) checkedDrawable else uncheckedDrawable)?.apply { setTint(color) }
        setTextColor(color)
        (if (checked) textChecked else textUnchecked)?.let { text = it }
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        // Only Animatable drawables, such as animated vectors, play an animation; others just
        // switch.
        if (animate) (icon as? Animatable)?.start()
    }

    fun setSaved(isArticleSaved: Boolean, shouldSetTransitionEnabled: Boolean) =
        setChecked(isArticleSaved, shouldSetTransitionEnabled, false)

    /** Saved articles belong to an account: without one the button shows unsaved. */
    fun setState(isAccountLinked: Boolean, isArticleSaved: Boolean, shouldSetTransitionEnabled: Boolean) =
        setChecked(isAccountLinked && isArticleSaved, shouldSetTransitionEnabled, true)
}
