package app.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import app.config.Audience

/** Drawables in the flavor's variant: `<name>_<audience>` where the resources hold one, else the drawable itself. */
object FlavorDrawables {

    fun getFlavorDrawable(context: Context, @DrawableRes drawableRes: Int, theme: Audience): Drawable? =
        AppCompatResources.getDrawable(context, context.getFlavorDrawable(drawableRes, theme))
}

/** The id of [drawableRes]'s variant for [theme]'s audience, else [drawableRes]. */
@DrawableRes
fun Context.getFlavorDrawable(@DrawableRes drawableRes: Int, theme: Audience): Int {
    val variant = resources.getIdentifier(
        "${resources.getResourceEntryName(drawableRes)}_${theme.audience}",
        "drawable",
        resources.getResourcePackageName(drawableRes),
    )
    return if (variant != 0) variant else drawableRes
}
