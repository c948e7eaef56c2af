/*
 * Estimates how large an image will appear in article content from the window width, less two
 * large view margins and the article's left and right content margins. The height follows the
 * image's aspect ratio. Unknown image sizes, or callers that ask for the default estimator, get
 * the fixed logo size from the parent class.
 */
package placeholder

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.resources2.Dimens

class WindowWidthPlaceholderSize : FixedPlaceholderSize() {

    override fun estimateImageSize(
        context: Context,
        imageWidth: Int,
        imageHeight: Int,
        useDefaultSizeEstimator: Boolean
    ): IntArray {
        if (imageWidth > 0 && imageHeight > 0 && !useDefaultSizeEstimator) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Android R and later read the current window bounds. Earlier versions read the
            // default display's width in pixels, which may differ from the window width in
            // multi-window mode.
            val windowWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds.width()
            } else {
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(metrics)
                Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
                metrics.widthPixels
            }
            // For example, a 1080 px window minus margins totalling 96 px gives 984. A 1200x800
            // image then gives 984 x 656.
            val estimatedWidth = windowWidth -
                    context.resources.getDimensionPixelSize(Dimens.viewMarginLarge) -
                    context.resources.getDimensionPixelSize(Dimens.viewMarginLarge) -
                    context.resources.getDimensionPixelSize(Dimens.article_detail_content_margin_left) -
                    context.resources.getDimensionPixelSize(Dimens.article_detail_content_margin_right)
            return intArrayOf(
                estimatedWidth,
                estimatedWidth * imageHeight / imageWidth
            )
        } else {
            return super.estimateImageSize(context, imageWidth, imageHeight, true)
        }
    }
}
