package flows

/** A screen shown over the whole window: the main activity hides its bottom navigation for it. */
interface FullScreenPlaceHolder
