package app.teaser.holder

/**
 * Provides a way of registering an action listener on a
 * [AdvertPlaceholderViewHolder].
 */
interface ActionListenerHost {
    /**
     * Sets an action listener on the [AdvertPlaceholderViewHolder].
     */
    fun setActionListener(listener: () -> Unit)
}
