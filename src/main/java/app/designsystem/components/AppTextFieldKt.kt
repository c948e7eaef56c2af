/*
 * Renders a themed text input on BasicTextField, where the caller owns the text through value and
 * onValueChange while theme colours fill the background, text, placeholder and selection handle. A
 * custom decoration box pads the content and layers the placeholder beneath the editable text.
 */
package app.designsystem.components

import app.colors.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Default keyboard is a plain text keyboard with sentence capitalisation and a Done action, and it
 * opens as soon as the field gains focus.
 */
val defaultTextFieldStyle = KeyboardOptions(
    capitalization = KeyboardCapitalization.Sentences,
    imeAction = ImeAction.Done,
    keyboardType = KeyboardType.Text,
    showKeyboardOnFocus = true,
)

/**
 * With the default value and no-op onValueChange, typed characters are dropped, so callers must
 * hoist the text state to make the field editable.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = defaultTextFieldStyle,
    interactionSource: MutableInteractionSource? = null,
) {
    // The handle matches the text colour, while the selection highlight stays light gray whatever
    // the theme.
    val selectionColors = TextSelectionColors(
        handleColor = AppTheme.colors.contentLayer.foreground,
        backgroundColor = Color.LightGray,
    )

    // BasicTextField takes no selection-colour parameter and reads LocalTextSelectionColors
    // instead, so providing it here scopes the override to this field.
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        // The background is appended after the caller's modifier, so any padding the caller passes
        // sits outside the filled rounded shape.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.background(
                color = AppTheme.colors.surfaceLayer.fill,
                shape = RoundedCornerShape(AppTheme.dimens.roundCornersShapeDefault),
            ),
            textStyle = AppTheme.typography.bodyRegular.copy(color = AppTheme.colors.contentLayer.foreground),
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The placeholder is drawn only while the field is empty
                    if (value.isEmpty() && !placeholder.isNullOrEmpty()) {
                        // Same body style as the input text, so the placeholder lines up with
                        // where typed text appears and differs only in its muted colour.
                        Text(
                            text = placeholder,
                            style = AppTheme.typography.bodyRegular,
                            color = AppTheme.colors.contentLayer.mutedForeground,
                        )
                    }
                    // The decoration box must call innerTextField for the editable text and cursor
                    // to show, and drawing it after the placeholder puts it on top.
                    innerTextField()
                }
            },
        )
    }
}
