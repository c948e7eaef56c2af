/*
 * Checks passwords for the form framework and styles a checklist of rule views. validate returns 0
 * for a valid password, -1 when any rule fails and -6 for null or empty text, and getErrorResId
 * turns those codes into messages. isPasswordValid joins the length, mixed-case, digit and
 * special-character checks. updateRuleViews runs the same four checks one at a time to mark each
 * view.
 */
package app.validation

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ids.DrawableIds
import app.res.ids.StringRes
import app.resources2.ColorLayerResources
import auth.FieldValue
import forms.Validator

class PasswordValidator : Validator {
    override fun validate(text: String?, values: List<FieldValue>): Int {
        // TextUtils.isEmpty is also true for null, so the toString call below only ever gets a
        // non-null string.
        return if (!TextUtils.isEmpty(text)) {
            if (isPasswordValid(text.toString())) {
                0
            } else {
                -1
            }
        } else {
            -6
        }
    }

    override fun getErrorResId(validatorResult: Int): Int {
        val messageId: Int
        // Any code other than -6, including 0, maps to the invalid-password message.
        when (validatorResult) {
            -1 -> messageId = StringRes.trinity_mirror_error_invalid_password
            -6 -> messageId = StringRes.trinity_mirror_error_not_empty
            else -> messageId = StringRes.trinity_mirror_error_invalid_password
        }
        return messageId
    }

    companion object {

        fun isPasswordValid(password: String): Boolean {
            // The checks short-circuit in this order: "Abcdefg1!" passes all four, while
            // "abcdefg1!" stops at mixed case.
            return MinLengthCheck.isValid(password) &&
                    MixedCaseCheck.isValid(password) &&
                    DigitCheck.isValid(password) &&
                    SpecialCharCheck.isValid(password)
        }

        /**
         * Each view is styled on its own, so views 1 to 4 show length, mixed case, digit and
         * special character in that order.
         */
        fun updateRuleViews(
            password: String, tvPwdValid1: TextView,
            tvPwdValid2: TextView, tvPwdValid3: TextView, tvPwdValid4: TextView
        ) {
            if (MinLengthCheck.isValid(password)) {
                applyValidStyle(tvPwdValid1)
            } else {
                applyInvalidStyle(tvPwdValid1)
            }

            if (MixedCaseCheck.isValid(password)) {
                applyValidStyle(tvPwdValid2)
            } else {
                applyInvalidStyle(tvPwdValid2)
            }

            if (DigitCheck.isValid(password)) {
                applyValidStyle(tvPwdValid3)
            } else {
                applyInvalidStyle(tvPwdValid3)
            }

            if (SpecialCharCheck.isValid(password)) {
                applyValidStyle(tvPwdValid4)
            } else {
                applyInvalidStyle(tvPwdValid4)
            }
        }

        /**
         * Failed rules get the cancel icon at the start edge and the muted foreground color.
         */
        private fun applyInvalidStyle(view: TextView) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_pwd_cancel, 0, 0, 0)
            view.setTextColor(ContextCompat.getColor(view.context, ColorLayerResources.BackgroundLayer_MutedForeground))
        }

        private fun applyValidStyle(view: TextView) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_pwd_check, 0, 0, 0)
            view.setTextColor(ContextCompat.getColor(view.context, ColorLayerResources.BackgroundLayer_Foreground))
        }
    }
}
