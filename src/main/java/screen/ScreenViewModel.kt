package screen

import android.content.Context
import config.FlavorConfig

/** The Taboola recommendations controller of the article screens (the Taboola SDK isn't part of this build). */
class ScreenViewModel(private val context: Context, private val flavorConfig: FlavorConfig)
