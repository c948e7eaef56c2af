/*
 * Keeps the picker's scroll position across configuration changes; it is null until set.
 */
package app.theme2

import androidx.lifecycle.ViewModel

class ThemePickerCompanion : ViewModel() {
    var scrollPosition: Int? = null
}
