/*
 * Supplies fixed descriptions of which fill layers in several Lottie animations receive the brand
 * fill colour. Each method builds a new LottieKeysParams from literal layer, group and fill names,
 * all mapped to the same BrandLayer_Fill resource. The methods differ only in which layers they
 * list and whether they add a range entry. Nothing is cached or shared, so each call returns a
 * fresh object.
 */
package brand.outlines

import app.resources2.ColorLayerResources
import lottie.keypath.KeyPathParams
import lottie.keypath.KeyPathRangeParams
import lottie.keypath.LottieKeysParams
import kotlin.ranges.IntRange

/**
 * Holds no state, so its methods can be called in any order and any number of times.
 */
class OutlineCatalog {

    /**
     * Targets a single fill in the comment graphic; the second, unnamed argument and the range
     * list are both left empty.
     */
    fun commentOutlines(): LottieKeysParams =
        LottieKeysParams(
            keyPaths = listOf(
                KeyPathParams(
                    layerName = "CommentGraphic Outlines",
                    keyName = "Group 94",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                )
            ),
            emptyList(),
            keyPathRanges = emptyList()
        )

    /**
     * Combines three exact key paths with one range entry. The third path passes '*' as its key
     * name instead of a numbered group. IntRange(7, 8) includes both ends, so the iPad entry
     * covers two values.
     */
    fun deviceOutlines(): LottieKeysParams =
        LottieKeysParams(
            keyPaths = listOf(
                KeyPathParams(
                    layerName = "iPhone Outlines",
                    keyName = "Group 20",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                ),
                KeyPathParams(
                    layerName = "iPhone Outlines",
                    keyName = "Group 22",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                ),
                KeyPathParams(
                    layerName = "Shape Layer 1",
                    keyName = "*",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                )
            ),
            emptyList(),
            keyPathRanges = listOf(
                KeyPathRangeParams(
                    layerName = "iPad Outlines",
                    keyName = "Group",
                    keyName2 = "Fill 1",
                    range = IntRange(7, 8),
                    layerResources = ColorLayerResources.BrandLayer_Fill
                )
            )
        )

    /**
     * Lists four separate outline layers, one numbered group each, and populates only keyPaths.
     */
    fun addOutlines(): LottieKeysParams =
        LottieKeysParams(
            keyPaths = listOf(
                KeyPathParams(
                    layerName = "AddTravel Outlines",
                    keyName = "Group 17",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                ),
                KeyPathParams(
                    layerName = "AddWeather Outlines",
                    keyName = "Group 14",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                ),
                KeyPathParams(
                    layerName = "AddFinance Outlines",
                    keyName = "Group 34",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                ),
                KeyPathParams(
                    layerName = "MyNews Outlines",
                    keyName = "Group 22",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                )
            ),
            emptyList(),
            keyPathRanges = emptyList()
        )

    /**
     * Colours the bookmark and newspaper outlines, each through one named group and its 'Fill 1'
     * fill.
     */
    fun bookmarkOutlines(): LottieKeysParams =
        LottieKeysParams(
            keyPaths = listOf(
                KeyPathParams(
                    layerName = "Bookmark Outlines",
                    keyName = "Group 7",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                ),
                KeyPathParams(
                    layerName = "NewsPaper Outlines",
                    keyName = "Group 56",
                    keyName2 = "Fill 1",
                    layerResources = ColorLayerResources.BrandLayer_Fill
                )
            ),
            emptyList(),
            keyPathRanges = emptyList()
        )
}
