package testing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jaltevio.main.ui.main.MainActivity

/** A started app's Compose screens: finding, waiting for and clicking their semantics nodes. */
@OptIn(ExperimentalComposeUiApi::class)
open class ComposeScreen(val news: NewsApp) {
    /**
     * Must be set before windows() or nodes() is called without a view.
     */
    lateinit var main: MainActivity

    private fun roots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> {
            // Applies pending snapshot writes and lays out first, so the semantics tree reflects
            // the latest state.
            Snapshot.sendApplyNotifications()
            view.measureAndLayoutForTest()
            listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [node] and all the nodes under it. */
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * With no view, searches every window of main, including those of dialogs and pop-ups.
     */
    fun nodes(view: View? = null) = (view?.let(::listOf) ?: windows()).flatMap { roots(it) }.flatMap { nodes(it) }

    /** [main]'s windows: its own and those of its dialogs and pop-ups (Compose shows them in windows of their own). */
    fun windows(): List<View> =
        WindowManagerGlobal.getInstance().windowViews.filter { it === main.window.decorView || it.context.activity() === main }

    /**
     * Unwraps ContextWrappers until it reaches an Activity; a dialog window's context may wrap the
     * activity. Returns null when there is none.
     */
    private tailrec fun Context.activity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.activity()
        else -> null
    }

    /**
     * A node's text parts are joined with no separator. Null means the node has no Text.
     */
    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    fun awaitText(text: String, view: View? = null): SemanticsNode =
        news.await("'$text' on screen") { nodes(view).firstOrNull { it.text() == text } }

    fun awaitTag(tag: String): SemanticsNode = news.await("tag $tag") { nodes().firstOrNull { it.tag() == tag } }

    /** Clicks [node] or, for a text inside a clickable, its clickable parent. */
    fun click(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        // Climbs to the nearest ancestor with OnClick. If none has one, the !! below throws.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits for [text] in the lazy list tagged [list], scrolling the list down a step each time that it isn't composed yet. */
    fun awaitTextInList(list: String, text: String): SemanticsNode = awaitTextInList(text, list) { it.tag() == list }

    /** Waits for [text] in the first lazy list that [isList] picks (named [list]), scrolling it down a step each time that it isn't composed yet. */
    fun awaitTextInList(text: String, list: String, isList: (SemanticsNode) -> Boolean): SemanticsNode = news.await("'$text' in $list") {
        val found = nodes().firstOrNull { it.text() == text }
        // Each miss scrolls the first matching list 100 px down; nothing scrolls when no list
        // matches or it can't scroll.
        if (found == null) nodes().firstOrNull(isList)?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f)
        found
    }
}
