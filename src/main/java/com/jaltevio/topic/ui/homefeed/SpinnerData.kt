package com.jaltevio.topic.ui.homefeed

data class SpinnerData(
    val topicsNumber: Int,
    val spinnerItems: List<SpinnerItem>
) {
    data class SpinnerItem(
        val position: Int,
        val name: String
    )
}
