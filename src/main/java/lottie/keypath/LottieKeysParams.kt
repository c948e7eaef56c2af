package lottie.keypath

data class LottieKeysParams(val keyPathParams: List<KeyPathParams>,
                            val nestedKeyPathParams: List<NestedKeyPathParams>,
                            val keyPathRangeParams: List<KeyPathRangeParams>)
