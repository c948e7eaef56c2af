package app.designsystem.components

/**
 * Lists three size steps, from Small to Large.
 */
enum class JalteVioSize {
    Small,
    Medium,
    Large,
}
