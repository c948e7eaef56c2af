/*
 * Defaults describe a page that is still loading and has neither succeeded nor failed.
 */
package com.jaltevio.articlecomments.ui.rules

data class HouseRulesScreenState(
    val url: String = "",
    val isLoading: Boolean = true,
    val pageLoadSuccess: Boolean = false,
    val loadFailure: String? = null
)
