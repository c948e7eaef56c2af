// Stands in for androidx.window:window-core's size classes, which no registry here serves.
package androidx.window.core.layout

class WindowWidthSizeClass private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val COMPACT = WindowWidthSizeClass("COMPACT")
        @JvmField val MEDIUM = WindowWidthSizeClass("MEDIUM")
        @JvmField val EXPANDED = WindowWidthSizeClass("EXPANDED")

        fun compute(dpWidth: Float) = when {
            dpWidth < 600f -> COMPACT
            dpWidth < 840f -> MEDIUM
            else -> EXPANDED
        }
    }
}

class WindowSizeClass(val windowWidthSizeClass: WindowWidthSizeClass) {
    companion object {
        fun compute(dpWidth: Float) = WindowSizeClass(WindowWidthSizeClass.compute(dpWidth))
    }
}
