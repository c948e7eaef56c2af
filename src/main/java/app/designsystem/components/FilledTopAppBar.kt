/*
 * Builds top bar pieces on the brand layer colours. FilledTopAppBar puts a text back arrow, the
 * title and caller-supplied actions into a Material3 top app bar. The helpers fill its actions
 * slot: a text button that only reports a click, a thin divider, and a button that opens a menu of
 * typed items and reports the picked one. The drop-down keeps its open state locally and closes
 * before calling back.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.AppTheme

/** The brand-filled top bar: a back button, the title and the screen's actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilledTopAppBar(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit = {},
) {
    // The bar is experimental Material3 API, hence the opt-in on the function. Both the title and
    // the arrow use the brand foreground colour so they stay readable on the brand fill.
    TopAppBar(
        title = { Text(title, color = AppTheme.colors.brandLayer.foreground) },
        modifier = modifier,
        navigationIcon = {
            TextButton(onClick = onNavigationClick) { Text("←", color = AppTheme.colors.brandLayer.foreground) }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.brandLayer.fill),
    )
}

/** A top bar text button that stands where a drop-down would open (it opens a screen instead). */
@Composable
fun dropDownButtonPlaceholder(text: String, onDropDownButtonClick: () -> Unit) {
    TextButton(onClick = onDropDownButtonClick) { Text(text, color = AppTheme.colors.brandLayer.foreground) }
}

/** A thin vertical line between top bar actions. */
@Composable
fun Spacer(color: Color, modifier: Modifier = Modifier) {
    // This Spacer shares its name with Compose's own. Files in this package that import androidx's
    // Spacer explicitly get that one, because explicit imports take priority over same-package
    // declarations. Here the line is 1 dp wide, fills the bar's height and loses 12 dp top and
    // bottom.
    Box(modifier.padding(vertical = 12.dp).width(1.dp).fillMaxHeight().background(color))
}

/** A top bar text button that opens a menu of [dropDownItems], each shown by its label. */
@Composable
fun <T> topAppBarDropDownButton(
    text: String,
    selectedItem: T,
    dropDownItems: List<T>,
    onDropDownItemClicked: (T) -> Unit,
    labels: (T) -> Int,
) {
    // Remembered per call site, so the open state survives recomposition but starts closed again
    // whenever this button leaves and re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    Row {
        TextButton(onClick = { expanded = true }) {
            // labels turns an item into a string resource id. With text "Sort" and a selected item
            // whose label resolves to "Newest", the button reads "Sort: Newest".
            Text("$text: ${stringResource(labels(selectedItem))}", color = AppTheme.colors.brandLayer.foreground)
        }
        // Dismissing the menu, by tapping outside or pressing back, only closes it and reports
        // nothing.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items appear in list order, each labelled through the same labels function; an empty
            // list opens an empty menu.
            dropDownItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(stringResource(labels(item))) },
                    onClick = {
                        expanded = false
                        onDropDownItemClicked(item)
                    },
                )
            }
        }
    }
}
