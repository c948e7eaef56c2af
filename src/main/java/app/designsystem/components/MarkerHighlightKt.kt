/*
 * Draws a highlight from a shape behind a box and places the given content inside it.
 * markerHighlightBox packs its arguments into changed flags and skips when nothing changed.
 * Otherwise it resolves a missing modifier and shape, remembers a draw lambda tied to the shape,
 * and emits one layout node that runs the content inside it. At draw time drawHighlight clips to
 * the node's bounds and fills a path built from the shape, and a restart callback re-enters with
 * the resolved values.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.draw.drawBehind
import cl.createHighlightBrush
import e2.ComposeUiNode
import g1.Alignment
import g1.Modifier
import g1.materializeModifier
import m1.Rect
import n1.ClipOp
import p1.DrawScope
import p1.Fill
import u0.Composer
import u0.Updater
import u0.currentCompositeKeyHash
import u0.invalidApplier
import u0.isTraceInProgress
import u0.traceEventEnd
import u0.traceEventStart
import u0.updateChangedFlags
import z.BoxScope

@Suppress("UNCHECKED_CAST")
fun markerHighlightBox(
    modifier: Modifier?,
    shape: Shapes?,
    content: (BoxScope, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composer = composer.startRestartGroup(1273279281)
    // Modifier flags occupy bits 0x06. An omitted modifier (defaults bit 1) is marked 0x06;
    // otherwise the composer compares it, giving 0x04 when it changed or 0x02 when it did not,
    // unless the caller already set those bits.
    val modifier2 = if (defaults and 1 != 0) {
        changed or 0x06
    } else if (changed and 0x06 == 0) {
        changed or if (composer.changed(modifier)) 0x04 else 0x02
    } else {
        changed
    }
    val changed2 = if (changed and 0x30 == 0) {
        modifier2 or if (defaults and 2 == 0 && composer.changed(shape)) 0x20 else 0x10
    } else {
        modifier2
    }
    val changed3 = if (defaults and 4 != 0) {
        changed2 or 0x180
    } else if (changed and 0x180 == 0) {
        changed2 or if (composer.changedInstance(content)) 0x100 else 0x80
    } else {
        changed2
    }
    var modifier3 = modifier
    var shape2 = shape
    var changed4 = changed3
    // Mask 0x93 takes one bit per slot (0x02 modifier, 0x10 shape, 0x80 content) plus the force
    // bit. For example 0x92 skips while skipping, but 0x94, a changed modifier, gives 0x90 and
    // runs.
    if (changed3 and 0x93 == 0x92 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        if (changed and 1 == 0 || composer.defaultsInvalid) {
            if (defaults and 1 != 0) {
                modifier3 = Modifier
            }
            if (defaults and 2 != 0) {
                shape2 = Shapes.current(composer, 6)
                // A shape read from Shapes.current has no comparison result, so its flag bits are
                // cleared.
                changed4 = changed4 and 0x70.inv()
            }
        } else {
            composer.skipToGroupEnd()
            if (defaults and 2 != 0) {
                changed4 = changed4 and 0x70.inv()
            }
        }
        composer.endDefaults()
        if (isTraceInProgress()) {
            traceEventStart(
                1273279281,
                changed4,
                -1,
                "com.evlarex.designsystem.components.MarkerHighlightBox (MarkerHighlightComponent.kt:31)"
            )
        }
        // Draw lambda is recreated only when the shape changes
        composer.startReplaceableGroup(1511172596)
        // This is true when the shape is known different (0x20), or when its bits are unknown and
        // composer.changed reports a change. For example, after a defaulted shape cleared the bits
        // to 0, 0 xor 0x30 = 48 > 32, so the composer is asked.
        val shapeChanged = (changed4 and 0x70 xor 0x30) > 32 && composer.changed(shape2) || changed4 and 0x30 == 32
        var onDraw = composer.rememberedValue()
        if (shapeChanged || onDraw == Composer.Empty) {
            val highlightShape = shape2
            onDraw = { drawScope: DrawScope -> drawScope.drawHighlight(highlightShape!!) }
            composer.updateRememberedValue(onDraw)
        }
        composer.endReplaceableGroup()
        val it = modifier3!!.drawBehind(onDraw as DrawScope.() -> Unit)

        // Box layout node holding the content
        val contentChanged = changed4 shl 3 and 0x1c00
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = currentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(it)
        val factory = ComposeUiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        updater.set(materialized, ComposeUiNode.SetModifier)
        content.invoke(BoxScopeInstance, composer, contentChanged shr 6 and 0x70 or 6)
        composer.endNode()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        val restartModifier = modifier3
        val restartShape = shape2
        // Keeps the original defaults mask but passes the resolved modifier and shape with bit 1
        // set.
        scope.updateScope { nextComposer, _ ->
            markerHighlightBox(
                restartModifier,
                restartShape,
                content,
                nextComposer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}

// Fills the highlight path, clipped to the drawing bounds
private fun DrawScope.drawHighlight(shape: Shapes) {
    val highlightRect = Rect(
        0f,
        0f,
        size.width,
        size.height
    )
    val width = size.width
    val height = size.height
    val clipOp = ClipOp.Intersect
    val context = drawContext
    val paintSize = context.size
    // The canvas is saved before clipping and restored in finally, along with the original size,
    // so the clip never stays on the canvas even if drawPath throws.
    context.canvas.save()
    try {
        context.transform.clipRect(
            left = 0f,
            top = 0f,
            right = width,
            bottom = height,
            clipOp = clipOp
        )
        drawPath(
            createHighlightBrush(this, highlightRect, shape),
            shape.highlightColor(),
            style = Fill
        )
    } finally {
        context.canvas.restore()
        context.size = paintSize
    }
}
