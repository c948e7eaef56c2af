/*
 * Builds and shows a MaterialTapTargetPrompt, which highlights a target view with two lines of
 * text, styled with Themes.MaterialTapTargetPromptTheme.
 */
package app.ui.util

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import app.resources2.Strings
import app.resources2.Themes
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

object TapTargetPromptHelper {

    fun buildPrompt(
        activity: Activity, target: View?, background: PromptBackground, focal: PromptFocal,
        @StringRes primaryText: Int, @StringRes secondaryText: Int
    ): MaterialTapTargetPrompt? {

        // create() may return null, and that null is passed back to the caller unchanged.
        return MaterialTapTargetPrompt.Builder(activity, Themes.MaterialTapTargetPromptTheme)
            .setPromptBackground(background).setPromptFocal(focal).setTarget(target)
            .setPrimaryText(primaryText).setSecondaryText(secondaryText).create()
    }

    /**
     * Shows the add-topic prompt, with a circular background and focal around toView. Returns true
     * only if a prompt was built and shown, and false when create() gave null.
     */
    fun showPrompt(activity: Activity, toView: View?): Boolean = buildPrompt(activity,
        toView,
        CirclePromptBackground(),
        CirclePromptFocal(),
        Strings.feature_disc_add_topic_primary_text,
        Strings.feature_disc_add_topic_secondary_text)
        ?.let {
            it.show()
            true
        }
        ?: false
}
