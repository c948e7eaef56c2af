// Stand-in for the Teads in-read ad SDK's view (SDK not served): the empty slot the advert would fill.
package teadsview

import android.view.ViewGroup
import android.widget.FrameLayout

class TeadsAdView(val container: ViewGroup, val adFrame: FrameLayout)
