package corners

sealed class CornersType {
    data object Default : CornersType()
    data object AllRounded : CornersType()
    data object TopRounded : CornersType()

    object CornerRadiiFactory {
        /** The eight radii (x, y per corner: top-left, top-right, bottom-right, bottom-left) of a GradientDrawable. */
        fun create(cornersType: CornersType, radius: Float): FloatArray = when (cornersType) {
            AllRounded -> FloatArray(8) { radius }
            TopRounded -> floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            Default -> FloatArray(8)
        }

        fun create(cornersType: CornersType, radius: Int): FloatArray = create(cornersType, radius.toFloat())
    }
}
