package app.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources

/** Drawables (vectors too) resolved against a theme: the context's own, or [StyleRes] laid over it. */
object ThemeDrawables {

    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)

    fun loadDrawable(context: Context, @DrawableRes drawableRes: Int, @StyleRes theme: Int): Drawable? =
        getDrawable(ContextThemeWrapper(context, theme), drawableRes)
}
