/*
 * A compound row view that inflates its own layout and shows an optional icon, a value and a
 * description in one of three arrangements. Each public show method configures the row through the
 * private setters. showIconEntry also reveals the reset button and hides the description, and
 * neither other show method restores those, so a reused view keeps that state.
 */
package com.jaltevio.myaccount.ui.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ProfileEntryBinding
import app.ui.views.setGone

class ProfileEntryView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private var binding = ProfileEntryBinding.inflate(LayoutInflater.from(context), this)

    private fun setDescriptionText(text: String) {
        binding.descriptionText.text = text
    }

    private fun setIcon(resId: Int) {
        // -1 marks no icon; INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (resId == -1) {
            binding.iconImage.visibility = View.INVISIBLE
        } else {
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setImageResource(resId)
        }
    }

    private fun setValueText(text: String) {
        // hide the value field when there is no text
        if (text.isEmpty()) {
            binding.valueText.setGone()
        } else {
            binding.valueText.visibility = View.VISIBLE
            binding.valueText.text = text
        }
    }

    fun showTextEntry(fieldValue: String, fieldDescription: String) {
        setIcon(-1)
        setValueText(fieldValue)
        setDescriptionText(fieldDescription)
    }

    fun showIconEntry(resId: Int, fieldValue: String) {
        setIcon(resId)
        setValueText(fieldValue)
        binding.resetButton.visibility = View.VISIBLE
        binding.descriptionText.visibility = View.GONE
    }

    fun showIconAndDescription(resId: Int, fieldValue: String, fieldDescription: String) {
        setIcon(resId)
        setValueText(fieldValue)
        setDescriptionText(fieldDescription)
    }

    /**
     * An empty value hides the field without clearing it, so this still returns the previously
     * shown text.
     */
    fun getValue(): CharSequence = binding.valueText.text

    fun setOnResetClickListener(clickListener: OnClickListener) {
        binding.resetButton.setOnClickListener(clickListener)
    }
}
