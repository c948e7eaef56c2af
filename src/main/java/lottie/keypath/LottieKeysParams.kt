package lottie.keypath

/**
 * Groups the three kinds of key path params into one value, and any list may be empty.
 */
data class LottieKeysParams(val keyPaths: List<KeyPathParams>,
                            val nestedKeyPathParams: List<NestedKeyPathParams>,
                            val keyPathRanges: List<KeyPathRangeParams>)
