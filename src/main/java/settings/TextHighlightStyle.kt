package settings

/** How a flavour highlights words of headlines. */
enum class TextHighlightStyle {
    /**
     * None leaves headlines plain; the other two set how highlighted words look.
     */
    None,
    TextColorHighlight,
    WaveBackgroundHighlight,
}
