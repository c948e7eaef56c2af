package preview

import app.theme.ColorScheme
import app.theme.Typography
import theme.ThemeConfig

/** The theme of Compose previews, where no app component exists: the schemes' own defaults. */
object PreviewThemes {

    fun themeConfig(): ThemeConfig = object : ThemeConfig {
        override fun light(): ColorScheme = ColorScheme()
        override fun dark(): ColorScheme = ColorScheme()
        override fun typography(): Typography = Typography()
    }
}
