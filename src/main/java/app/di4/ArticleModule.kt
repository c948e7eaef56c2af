/*
 * Builds an AppUpdater from a Context, which must be an Activity or the cast throws.
 */
package app.di4

import android.app.Activity
import android.content.Context
import appupdate.AppUpdater

object ArticleModule {

    fun provideNavigator(context: Context): AppUpdater = AppUpdater.AppUpdaterImpl(context as Activity)
}
