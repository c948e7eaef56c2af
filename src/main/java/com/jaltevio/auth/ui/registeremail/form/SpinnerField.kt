/*
 * Wraps a spinner and a separate error TextView as one registration field. When the user picks an
 * item, the spinner's listener passes the position to SpinnerAdapter.selectPosition and then asks
 * the list to redraw. setValue works the other way, matching a string against the adapter's items.
 * The companion object inflates the combo layout, builds the adapter from the config's array and
 * string resources and applies any preselected index.
 */
package com.jaltevio.auth.ui.registeremail.form

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSpinner
import app.account2.ServiceConfig
import resources.R

class SpinnerField(
    linearLayout: LinearLayout,
    private val spinnerView: AppCompatSpinner,
    private val adapter: SpinnerAdapter,
    private val errorView: TextView,
    fieldId: String,
) : RegisterField<LinearLayout>(linearLayout, fieldId) {

    /**
     * Keeps the adapter's own selected position in step with the spinner. notifyDataSetChanged
     * then makes the rows redraw with that selection.
     */
    private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            adapter.selectPosition(position)
            adapter.notifyDataSetChanged()
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
            // required by interface
        }
    }

    init {
        spinnerView.onItemSelectedListener = itemSelectedListener
    }

    /**
     * Returns the selected item's toString(), the same form that setValue compares against.
     */
    override val value: String
        get() = spinnerView.selectedItem.toString()

    override fun hideError() {
        errorView.visibility = View.GONE
    }

    override fun setEnabled(isEnabled: Boolean) {
        spinnerView.isEnabled = isEnabled
    }

    override fun setValue(value: String) {
        // Scans positions in order and stops at the first item whose toString() equals value. If
        // nothing matches, the selection and the adapter are left unchanged. For example, with
        // items A, B, C and value "B", position 1 is selected.
        for (i in 0 until adapter.count) {
            if (adapter.getItem(i).toString() == value) {
                spinnerView.setSelection(i)
                adapter.selectPosition(i)
                break
            }
        }
    }

    override fun showError(errorMessage: String) {
        errorView.text = errorMessage
        errorView.visibility = View.VISIBLE
    }

    companion object Factory {

        private fun createAdapter(
            context: Context,
            @ArrayRes values: Int,
            @ArrayRes labelValues: Int,
            @StringRes hint: Int,
        ): SpinnerAdapter {
            return SpinnerAdapter(context, values, labelValues, hint)
        }

        @SuppressLint("InflateParams")
        fun create(context: Context, registerField: ServiceConfig): RegisterField<*> {
            val inflater = LayoutInflater.from(context)

            val fieldView =
                inflater.inflate(R.layout.view_register_combo_field_def, null, false)
                        as LinearLayout

            val spinner = fieldView.findViewById<AppCompatSpinner>(
                R.id.spinnerRegisterField
            )

            // The same titleResId is used both as the dialog prompt and as the adapter's hint.
            spinner.prompt = context.getString(registerField.titleResId)
            val adapter = createAdapter(
                context,
                registerField.values,
                registerField.labelValues,
                registerField.titleResId
            )

            spinner.adapter = adapter

            // A negative selectedIndex leaves the spinner at its default position. Otherwise the
            // spinner position is one past the config index, so selectedIndex 2 selects spinner
            // position 3.
            if (registerField.selectedIndex >= 0)
                spinner.setSelection(registerField.selectedIndex + 1)

            // Errors appear in this separate TextView rather than on the spinner. hideError and
            // showError switch it between GONE and VISIBLE.
            val errorView = fieldView.findViewById<TextView>(R.id.tvSpinnerError)

            return SpinnerField(
                fieldView,
                spinner,
                adapter,
                errorView,
                registerField.fieldId
            )
        }
    }
}
