package appbar

import androidx.lifecycle.ViewModel

/** Keeps the app bar's offset and scroll range of a screen while it is away, to apply them when it returns. */
class AppBarStateViewModel : ViewModel() {
    var appBarOffset: Int? = null
    var appBarRange: Int? = null
}
