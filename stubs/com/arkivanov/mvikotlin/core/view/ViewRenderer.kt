// Stand-in for MVIKotlin's core module (not served): a view that renders models.
package com.arkivanov.mvikotlin.core.view

fun interface ViewRenderer<in Model : Any> {
    fun render(model: Model)
}
