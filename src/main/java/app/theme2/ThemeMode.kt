/*
 * Three theme choices. Each themeId is both the stored value and the picker row index.
 */
package app.theme2

sealed class ThemeMode(val themeId: Int) {
    object LightThemeMode : ThemeMode(0)
    object DarkThemeMode : ThemeMode(1)
    object SystemThemeMode : ThemeMode(2)
}
