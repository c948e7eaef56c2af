package com.jaltevio.auth.ui.registeremail.form

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

/** The choices of a combo field of the registration form: its hint first, then the labels of [values]. */
class SpinnerAdapter(
    context: Context,
    @ArrayRes values: Int,
    @ArrayRes labelValues: Int,
    @StringRes hint: Int,
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
    private val values = listOf("") + context.resources.getStringArray(values)
    var selectedPosition = 0
        private set

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        add(context.getString(hint))
        addAll(*context.resources.getStringArray(labelValues))
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    fun valueAt(position: Int): String = values[position]
}
