/*
 * Returns the current window's bounds in pixels, using window metrics on newer Android versions
 * and the default display's metrics on older ones.
 */
package util

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

fun Context.getWindowBounds(): Rect =
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
        // On R and later, the bounds come from currentWindowMetrics. Below R, the width and height
        // fill a Rect anchored at the origin, so 1080 by 2340 gives Rect(0, 0, 1080, 2340).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            currentWindowMetrics.bounds
        } else {
            DisplayMetrics().also { oldDisplayMetrics ->
                @Suppress("DEPRECATION")
                defaultDisplay.getMetrics(oldDisplayMetrics)
            }.let { displayMetrics ->
                Rect(0,0,displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
        }
    }
