/*
 * Builds a registration form inside a RegisterEmailFragment. The parent passes validation rules to
 * showFields, which creates a field view for each rule through FieldFactory and adds it to the
 * form container. The parent can then prefill values, enable or disable fields, relabel the button
 * and show errors, each matched by field id. On submit, collectValues trims each field's text and
 * the list goes back to the parent's submit. Until showFields runs, fieldViews is empty, so the
 * other calls have nothing to act on.
 */
package com.jaltevio.auth.ui.registeremail.form

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import appinfo.isDebugBuild
import app.binding.RegistrationBinding as FragmentFormBinding
import com.jaltevio.auth.ui.base.AuthContainerFragment
import com.jaltevio.auth.ui.registeremail.RegisterEmailFragment
import com.jaltevio.domain.model.auth.SsoEventOrigin
import app.validation.ValidationRule
import config.FlavorConfig
import auth.FieldState
import auth.FieldValue
import javax.inject.Inject
import keyboard.KeyboardHelper
import app.account2.ErrorMessage
import resources.R
import app.ui.util.SystemBarHelper
import app.ui.views.FlavorDrawables
import app.ui.views.viewBinding

class FormFragment : FormFragmentBase(R.layout.fragment_form) {

    private val binding by viewBinding(FragmentFormBinding::bind)

    @Inject
    lateinit var flavorConfig: FlavorConfig

    /**
     * The cast throws if this fragment is hosted by any other parent type.
     */
    private val registerEmailFragment: RegisterEmailFragment
        get() = parentFragment as RegisterEmailFragment

    /**
     * Holds the field views in the order they were added, so collectValues returns values in that
     * same order.
     */
    private var fieldViews = ArrayList<RegisterField<*>>()
    private var registerFields: List<ValidationRule> = emptyList()

    /**
     * Empties the container, then drops from fieldViews each entry whose id matches a rule from
     * the previous showFields call. The i-- after removeAt keeps the index on the element that
     * moved into the freed slot. Entries whose ids match no previous rule stay in the list.
     */
    private fun clearFields() {
        binding.registrationFields.removeAllViews()

        registerFields.forEach { field ->
            var i = 0
            while (i < fieldViews.size) {
                if (fieldViews[i].fieldId == field.fieldId) {
                    fieldViews.removeAt(i)
                    i--
                }
                i++
            }
        }
    }

    private fun setHeaderImage() {
        val drawable =
            FlavorDrawables.getFlavorDrawable(
                requireActivity(),
                R.drawable.ic_header_register,
                flavorConfig.theme,
            )
        binding.logo.setImageDrawable(drawable)
    }

    /**
     * The chained casts expect the parent's grandparent to be an AuthContainerFragment, and any
     * other nesting makes the cast throw.
     */
    private fun setupButtons() {
        binding.createButton.setOnClickListener {
            onSubmitClicked(it)
        }

        ((parentFragment as RegisterEmailFragment)
            .parentFragment?.parentFragment as AuthContainerFragment)
            .showBackArrow()
    }

    private fun onSubmitClicked(view: View) {
        val fieldValues = collectValues()
        registerEmailFragment.submit(fieldValues)
    }

    private fun configureWindow() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.BrandFill(requireActivity()),
        )
        SystemBarHelper.setLightStatusBars(requireActivity().window, !requireActivity().isDebugBuild())
    }

    fun showFields(
        registerFields: List<ValidationRule>,
        ssoEventOrigin: SsoEventOrigin,
    ) {
        // Returns without change when detached, because FieldFactory needs an activity to build
        // views.
        val activity = activity
        if (activity == null) return

        clearFields()
        this.registerFields = registerFields

        registerFields.forEach { field ->
            val registerField =
                FieldFactory.create(activity, field, ssoEventOrigin)
            fieldViews.add(registerField)

            val view = registerField.view
            binding
                .registrationFields
                .addView(view)
        }
    }

    fun fillValues(values: Map<String, FieldValue>) {
        fieldViews.forEach { registerField ->
            val key = registerField.fieldId
            // Fields missing from the map, or mapped to null, keep their current content.
            if (values.containsKey(key)) {
                val fieldValue = values[key]
                fieldValue?.let { registerField.setValue(it.value) }
            }
        }
    }

    fun collectValues(): List<FieldValue> {
        val fieldValues =
            fieldViews.map {
                val key = it.fieldId
                val value = it.value?.trim()
                FieldValue(key, value ?: "")
            }

        return fieldValues
    }

    fun applyStates(states: Map<String, FieldState>) {
        // State keys with no matching field are ignored, and only the enabled flag is applied.
        states.forEach { state ->
            val stateField =
                fieldViews.find {
                    it.fieldId == state.key
                }

            stateField?.setEnabled(state.value.enabled)
        }
    }

    fun setButtonLabel(
        @StringRes buttonLabelId: Int,
    ) {
        binding.createButton.setText(buttonLabelId)
    }

    fun showErrors(errorValidator: Map<String, ErrorMessage>) {
        val activity = activity
        if (activity == null) return

        KeyboardHelper.hideKeyboard(activity)

        // Every field is updated. Fields with an entry show the resolved message and the rest hide
        // their error, so an earlier error clears once its key is absent.
        fieldViews.forEach { registerField ->
            val key = registerField.fieldId
            if (errorValidator.containsKey(key)) {
                val errorMessage = errorValidator[key]
                errorMessage?.let { registerField.showError(it.resolveMessage(activity)) }
            } else {
                registerField.hideError()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists. It sets the brand bar color and requests light status bars
        // only in non-debug builds.
        configureWindow()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        setHeaderImage()
    }
}
