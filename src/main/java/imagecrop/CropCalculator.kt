/*
 * Chooses crop sizes for images from the window size and the teaser grid spans. Construction
 * measures one window side and derives two base widths from it. Each crop is computed lazily on
 * first read and then reused. The search sorts a ratio's crops widest first and takes the widest
 * one narrower than the base width.
 */
package imagecrop

import android.content.Context
import app.config.DeviceConfig
import util.getWindowBounds
import config.FlavorConfig
import kotlin.math.max
import kotlin.math.min

class CropCalculator(
    context: Context,
    flavorConfig: FlavorConfig,
    deviceConfig: DeviceConfig,
) {

    /**
     * Initializers run top to bottom, so this line must stay above the base widths that divide it.
     */
    private val screenSize = measureScreenSide(context, deviceConfig)

    //flavors
    private val cropBaseWidthA = screenSize / (flavorConfig.teaserListSpans.spanCount / flavorConfig.teaserListSpans.spanSizeLargeTeaser)
    private val cropBaseWidthB = screenSize / (flavorConfig.teaserListSpans.spanCount / flavorConfig.teaserListSpans.spanSizeSmallTeaser)

    /**
     * The fallback applies only to an empty crop list, because pickCrop returns null just in that
     * case.
     */
    private val ratio32Primary = lazy {
        getCropForRatio(AspectRatio.RATIO_3_2, screenSize) ?: CropSize.S508
    }
    private val ratio169Primary = lazy {
        getCropForRatio(
            AspectRatio.RATIO_16_9,
            cropBaseWidthA
        ) ?: CropSize.R500
    }

    private val ratio169Secondary = lazy {
        getCropForRatio(
            AspectRatio.RATIO_16_9,
            cropBaseWidthB
        ) ?: CropSize.R500
    }
    private val ratio32Secondary = lazy {
        getCropForRatio(
            AspectRatio.RATIO_3_2,
            cropBaseWidthA
        ) ?: CropSize.S508
    }

    private val ratio32Tertiary = lazy {
        getCropForRatio(
            AspectRatio.RATIO_3_2,
            cropBaseWidthB
        ) ?: CropSize.S508
    }

    private val scaledHeight = lazy {
        getCropForRatio(
            AspectRatio.SCALED_HEIGHT,
            screenSize
        ) ?: CropSize.S510b
    }

    val selectedCrop = CropSize.S52

    val scaledHeightCrop
        get() = scaledHeight.value

    val ratio32SecondaryCrop
        get() = ratio32Secondary.value

    val ratio32PrimaryCrop
        get() = ratio32Primary.value

    val ratio32TertiaryCrop
        get() = ratio32Tertiary.value

    companion object CropSelector {

        private fun measureScreenSide(context: Context, config: DeviceConfig): Int {
            val bounds = context.getWindowBounds()

            // Longer window side on tablets, shorter side otherwise
            val side = if (config.isTablet) {
                max(bounds.right, bounds.bottom)
            } else min(bounds.right, bounds.bottom)
            return side
        }

        private fun pickCrop(availableCrops: List<CropSize>, baseWidth: Int): CropSize? {
            if (availableCrops.isEmpty()) return null
            val sortedCrops = availableCrops.sortedWith(WidthDescendingComparator())
            val resultIndex = findCropIndex(sortedCrops, baseWidth)
            return sortedCrops[resultIndex]
        }

        // Index of the first crop narrower than baseWidth, or the last index if there is none
        private fun findCropIndex(availableCrops: List<CropSize>, baseWidth: Int): Int {
            val size = availableCrops.size
            var index = 0
            // Example: for widths 1000, 600, 300, baseWidth 500 stops at 300. baseWidth 1200 stops
            // at index 0. baseWidth 200 finds no narrower crop and returns the last one.
            while (index < size) {
                // The comparison is strict, so a crop whose width equals baseWidth is passed over.
                if (baseWidth > availableCrops[index].width!!) break
                val nextIndex = index + 1
                if (nextIndex >= size) break
                index = nextIndex
            }
            return index
        }

        fun getCropForRatio(imageRatio: AspectRatio, baseWidth: Int): CropSize? {
            val crop = pickCrop(imageRatio.availableCrops, baseWidth)
            return crop
        }

        private class WidthDescendingComparator : Comparator<CropSize> {
            /**
             * The arguments are swapped to sort widest first. compareValues orders null below any
             * value, so crops without a width sort last.
             */
            override fun compare(leftSide: CropSize, rightSide: CropSize) =
                compareValues(rightSide.width, leftSide.width)
        }
    }
}
