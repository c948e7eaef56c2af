package ad

import android.view.ViewGroup

interface AdView {

    /**
     * The container for the Ads that will be displayed
     */
    val view: ViewGroup

    fun pause()

    fun resume()

    fun destroy()

    fun isLoaded(): Boolean

    fun isReady(): Boolean
}
