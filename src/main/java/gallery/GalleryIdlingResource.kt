package gallery

/** Counts the gallery pager's scrolls in progress, so that tests wait until the pager settles. */
class GalleryIdlingResource {
    private var pending = 0

    fun idlingResource(): GalleryIdlingResource = this

    fun isIdle(): Boolean = pending == 0

    fun increment() {
        pending++
    }

    fun decrement() {
        if (pending > 0) pending--
    }
}
