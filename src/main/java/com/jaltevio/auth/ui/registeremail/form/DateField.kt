/*
 * Wraps a text input that can only be changed through a date picker dialog. Typing is disabled,
 * and focusing or clicking the box opens a DatePickerDialog set to the current text's date or to a
 * fixed default date. The chosen date is written back as text through timeFormatter, which must be
 * assigned before setValue is called or the picker is used. The companion object inflates the
 * layout, sets the hint and builds the field.
 */
package com.jaltevio.auth.ui.registeremail.form

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.google.android.material.textfield.TextInputLayout
import app.validation.ValidationRule
import resources.R
import app.article3.Marker
import java.util.Calendar

class DateField(
    private val context: Context,
    fieldView: RelativeLayout,
    fieldId: String,
) : RegisterField<RelativeLayout>(fieldView, fieldId) {

    private val inputLayout: TextInputLayout =
        fieldView.findViewById(R.id.tilRegisterField)

    /**
     * Converts between stored values, Date objects and display text. It is lateinit, so reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var timeFormatter: Marker

    init {
        // TYPE_NULL stops the soft keyboard from editing the text, so the value can only change
        // through the picker that the two listeners below open.
        inputLayout.editText!!.inputType = InputType.TYPE_NULL
        inputLayout.editText!!.onFocusChangeListener = getOnDateChangeListener(this)
        inputLayout.editText!!.setOnClickListener(getOnDateClickListener(this))
    }

    override fun hideError() {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    override fun setEnabled(isEnabled: Boolean) {
        inputLayout.editText?.isEnabled = isEnabled
    }

    override fun setValue(value: String) {
        // The incoming value goes through timeToString before it is shown, so value later returns
        // the formatted text rather than the string passed in here.
        inputLayout.editText!!.setText(timeFormatter.timeToString(value))
    }

    override val value: String
        get() = inputLayout.editText!!.text.toString()

    override fun showError(errorMessage: String) {
        inputLayout.error = errorMessage
        inputLayout.isErrorEnabled = true
    }

    private fun hideKeyboard(context: Context) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes any open soft keyboard for this field's window before the dialog appears. Flag 0
        // adds no extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(this.view.windowToken, 0)
    }

    private fun createCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        if (value.isNotEmpty()) {
            // A non-empty field is parsed back with timeToDate. A null result throws
            // IllegalStateException instead of falling back to the default date.
            val date = timeFormatter.timeToDate(value) ?: error("null time/date")
            calendar.time = date
        } else {
            // Empty fields open the picker at 1 January 1980. Calendar months are zero-based, so
            // MONTH 0 is January.
            calendar[Calendar.YEAR] = 1980
            calendar[Calendar.MONTH] = 0
            calendar[Calendar.DAY_OF_MONTH] = 1
        }
        return calendar
    }

    private fun showDatePicker(context: Context) {
        hideKeyboard(context)
        val calendar = createCalendar()
        val fragment = DatePickerDialog(
            context,
            getOnDateSetListener(this),
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        fragment.show()
    }

    private fun setDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // This calls Calendar.set(year, month, day). The picker already gives a zero-based month,
        // which is what Calendar expects, so no shift is needed. The hour and minute keep the
        // current time from getInstance.
        calendar[year, month] = day
        var date = calendar.time
        inputLayout.editText!!.setText(timeFormatter.dateToString(date))
    }

    companion object Factory {

        private fun getOnDateChangeListener(parent: DateField): View.OnFocusChangeListener {
            return View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    parent.showDatePicker(parent.context)
                }
            }
        }

        private fun getOnDateClickListener(parent: DateField): View.OnClickListener {
            return View.OnClickListener { v ->
                v.requestFocus()
                parent.showDatePicker(parent.context)
            }
        }

        private fun getOnDateSetListener(parent: DateField): DatePickerDialog.OnDateSetListener {
            return DatePickerDialog.OnDateSetListener { _, year, month, day ->
                parent.setDate(year, month, day)
            }
        }

        /**
         * The layout is inflated without a parent, so the root layout params in the XML are not
         * applied. The lint check for that is suppressed.
         */
        @SuppressLint("InflateParams")
        fun create(context: Context, registerField: ValidationRule): RegisterField<*> {
            val inflater = LayoutInflater.from(context)

            val fieldView = inflater.inflate(
                R.layout.view_register_field_def,
                null,
                false
            ) as RelativeLayout

            val inputLayout = fieldView.findViewById<TextInputLayout>(
                R.id.tilRegisterField
            )

            // The hint text comes from the rule's titleResId, and the rule's fieldId becomes the
            // field's id.
            inputLayout.hint = context.getString(registerField.titleResId)

            return DateField(
                context,
                fieldView,
                registerField.fieldId
            )
        }
    }
}
