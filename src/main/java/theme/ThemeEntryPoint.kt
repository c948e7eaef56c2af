package theme

import app.repository.TopicSettings
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What the Compose theme takes from the app's component. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ThemeEntryPoint {
    fun themeConfig(): ThemeConfig
    fun animationSettings(): AnimationSettings
    fun inFeedPlacementRepository(): TopicSettings
}
