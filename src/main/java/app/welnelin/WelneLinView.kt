package app.welnelin

interface WelneLinView {
    /**
     * Checks whether the Topics tab is active.
     * @return true if the view is active on the Topics tab.
     */
    fun isTopicsTabActive(): Boolean

    /**
     * Checks whether the view is visible.
     * @return true if the view is visible.
     */
    fun isVisible(): Boolean
}
