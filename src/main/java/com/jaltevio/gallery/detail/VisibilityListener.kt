/*
 * Callbacks for hiding or showing controls and for a changed scale factor.
 */
package com.jaltevio.gallery.detail

interface VisibilityListener {
    fun onHideControls()

    fun onShowControls()

    fun onScaleChanged(scale: Float)
}
