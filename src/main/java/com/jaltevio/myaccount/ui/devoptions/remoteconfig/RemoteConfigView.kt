/*
 * Builds the dev options list in code, one row per config item supplied by the presenter. populate
 * adds a dev-mode checkbox first, then one checkbox per boolean flag, then a title and a
 * single-choice button group per multi-choice option. User changes are written back through the
 * presenter straight away. Toggling dev mode enables or disables every row after the first child,
 * which relies on the order that populate creates.
 */
package com.jaltevio.myaccount.ui.devoptions.remoteconfig

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StyleRes
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import com.jaltevio.myaccount.R as MyAccountR
import design.R as DesignR

/**
 * A view displaying dev mode and the remote config items [presenter] receives.
 */
class RemoteConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Accessing this before setPresenter throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RemoteConfigPresenter

    fun setPresenter(presenter: RemoteConfigPresenter) {
        this.presenter = presenter
    }

    /**
     * Called to populate the view. Must be called after [presenter] is set.
     */
    fun populate(@StyleRes textAppearance: Int) {
        // The dev-mode checkbox must stay child 0, because setCheckboxesEnabled skips index 0 to
        // keep it usable.
        addView(createDevModeCheckbox(textAppearance), createLayoutParams())
        for(config in presenter.configPairs) {
            addView(createCheckBox(config), createLayoutParams())
        }
        for(config in presenter.toggleConfigs) {
            addTitle(config)
            addView(createToggleRow(config), createLayoutParams())
        }
    }

    private fun addTitle(toggleConfig: RemoteConfigPresenter.ToggleConfig) {
        // Titles follow the dev-mode state as well, so they are greyed out together with their
        // buttons.
        MaterialTextView(context, null, R.attr.textAppearanceTitleSmall).apply {
            text = toggleConfig.key
            isEnabled = toggleConfig.enabled
        }.let { addView(it, createLayoutParams()) }
    }

    private fun createCheckBox(configPair: RemoteConfigPresenter.ConfigPair) =
        CheckBox(context).apply {
            text = configPair.key
            isChecked = configPair.value
            isEnabled = configPair.enabled
            // The listener is attached after isChecked is set, so restoring the stored value does
            // not write it back to the prefs.
            setOnCheckedChangeListener(::onConfigChecked)
        }

    private fun createDevModeCheckbox(@StyleRes textAppearance: Int) =
        CheckBox(context).apply {
            text = context.getString(MyAccountR.string.dev_mode)
            isChecked = presenter.isDevModeEnabled
            TextViewCompat.setTextAppearance(this, textAppearance)
            setOnCheckedChangeListener(::onDevModeChanged)
        }


    private fun createToggleRow(toggleConfig: RemoteConfigPresenter.ToggleConfig): MaterialButtonToggleGroup {
        val listOfPossibleValues = toggleConfig.possibleValues
        val buttonGroup = createToggleGroup()
        addButtons(listOfPossibleValues, toggleConfig, buttonGroup)
        // The stored value is checked before the listener is added, so the initial selection is
        // not saved again.
        selectCurrentButton(buttonGroup, toggleConfig)
        buttonGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            val button = group.findViewById<MaterialButton>(checkedId)
            // In a single-selection group, switching fires once for the newly checked button and
            // once with isChecked false for the old one. Only the new value is saved.
            if (isChecked) {
                presenter.setSelectedValue(toggleConfig.key, button.text.toString())
            }
        }

        return buttonGroup
    }

    private fun addButtons(
        possibleValues: List<String>,
        toggleConfig: RemoteConfigPresenter.ToggleConfig,
        buttonGroup: MaterialButtonToggleGroup
    ) {
        for (i in possibleValues.indices) {
            // selectCurrentButton and the checked listener look up buttons by id, which depends on
            // the toggle group assigning an id to each added button.
            MaterialButton(context, null, R.attr.materialButtonOutlinedStyle).apply {
                text = toggleConfig.possibleValues[i]
                isEnabled = toggleConfig.enabled
            }.let { buttonGroup.addView(it) }
        }
    }

    private fun createToggleGroup() = MaterialButtonToggleGroup(context, null, R.attr.materialButtonOutlinedStyle).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Together these keep exactly one button checked once a value is selected, and the user
        // cannot clear the selection.
        isSelectionRequired = true
        isSingleSelection = true
    }

    private fun selectCurrentButton(
        buttonGroup: MaterialButtonToggleGroup,
        toggleConfig: RemoteConfigPresenter.ToggleConfig
    ) {
        val buttons = buttonGroup.children
            .map(::getButtonId)
            .toList()

        for (button in buttons) {
            val materialButton = buttonGroup.findViewById<MaterialButton>(button)
            // The stored string is matched against the button labels. For example, with options
            // ["A","B"] and the stored value "B", the second button is checked. If nothing
            // matches, no button is checked.
            if (materialButton.text == toggleConfig.selectedValue) {
                buttonGroup.check(button)
                break;
            }
        }
    }

    private fun getButtonId(it: View) = it.id

    private fun onConfigChecked(button: CompoundButton, checked: Boolean) {
        // The checkbox label doubles as the pref key, so the label must equal the config key.
        presenter.setFlag(button.text.toString(), checked)
    }

    private fun onDevModeChanged(checkBox: CompoundButton, checked: Boolean) {
        presenter.setDevMode(checked)
        // The change is applied at once to the views already shown, without rebuilding them from
        // the presenter.
        setCheckboxesEnabled(checked)
        if (checked) {
            // The prompt appears only when enabling; the message says the change takes effect
            // after a restart.
            Toast.makeText(checkBox.context, "Restart the app to apply dev mode", Toast.LENGTH_LONG).show()
        }
    }

    private fun setCheckboxesEnabled(enabled: Boolean) {
        // If we are disabling dev mode we keep the dev mode checkbox enabled so users can re-enable it
        val count = childCount
        // Drop dev-mode checkbox child
        for (i in 1 until count) {
            val child = getChildAt(i)
            child.isEnabled = enabled
            // Disabling a ViewGroup does not disable its children, so each toggle button is set by
            // hand. For example, the children [devMode, flagA, title, group(A,B)] become flagA,
            // title, group, A and B set to the new state.
            if ( child is MaterialButtonToggleGroup ){
                val childCount = child.childCount
                for (j in 0 until childCount) {
                    val buttonChild = child.getChildAt(j)
                    buttonChild.isEnabled = enabled
                }
            }
        }
    }

    /**
     * Each row gets the same large side margins and small top and bottom margins from the design
     * dimens.
     */
    private fun createLayoutParams(): LayoutParams {
        val sides = resources.getDimensionPixelSize(DesignR.dimen.viewMarginLarge)
        val topAndBottom = resources.getDimensionPixelSize(DesignR.dimen.viewMarginSmall)

        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(sides, topAndBottom, sides, topAndBottom)
        }
    }
}
