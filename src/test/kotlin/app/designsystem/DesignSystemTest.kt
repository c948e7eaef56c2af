/*
 * A Robolectric test in native graphics mode, so that drawing produces real pixels. It opens the
 * accessibility settings from My Account and checks the screen's texts through Compose semantics.
 * It checks the switch's colours by drawing the screen's root into a bitmap and sampling pixels
 * relative to the switch's bounds, first while it is on and then after its click action turns it
 * off.
 */
package app.designsystem

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.res.ViewIds
import com.evlarex.accessibility.AccessibilitySettingsFragment
import com.jaltevio.myaccount.ui.myaccount.MyAccountFragment
import com.solrodor.news.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.NewsApp

/** The design system's switch, card and top bar as the accessibility screen draws them, in the theme's colours. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DesignSystemTest {
    @get:Rule
    val news = NewsApp()

    /**
     * Expects the fragment's view to be a ViewGroup whose first child is the Compose root; any
     * other view throws on the cast.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        val root = (view as ViewGroup).getChildAt(0) as RootForTest
        // Pre-order walk of the unmerged semantics tree, so nested nodes such as the switch are
        // included.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Draws the whole root into a bitmap of its own size and reads one pixel. The coordinates are
     * in the root's pixels, as boundsInRoot gives them, and are truncated to whole pixels.
     */
    private fun pixel(view: View, x: Float, y: Float): Int {
        val root = (view as ViewGroup).getChildAt(0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel(x.toInt(), y.toInt())
    }

    @Test
    fun accessibilityScreenDrawsTheSwitchInTheBrandColoursOfTheTheme() {
        val main = news.startMain()
        (main as FlowListener).onFlow(NavigationFlow.MyAccountFlow)
        val account = news.awaitFragment<MyAccountFragment>(main)
        // Waits for the accessibility entry to be shown before clicking it.
        news.await("the accessibility entry") { account.view?.findViewById<View>(ViewIds.btnAccessibility)?.takeIf { it.isShown } }.performClick()
        val fragment = news.awaitFragment<AccessibilitySettingsFragment>(main)
        // The screen counts as composed once its texts include the animations option.
        val screen = news.await("the accessibility screen") { fragment.view?.takeIf { it.isShown && "Enable animations" in texts(it) } }
        assertEquals(true, main.getString(R.string.screen_title_accessibility) in texts(screen))

        val brand = main.getColor(R.color.BrandLayer_Fill)
        val density = main.resources.displayMetrics.density
        // The first node with a toggleable state is taken as the switch, and it starts checked.
        val switch = nodes(screen).first { it.config.contains(SemanticsProperties.ToggleableState) }
        assertEquals(ToggleableState.On, switch.config[SemanticsProperties.ToggleableState])
        // Points are sampled at 8 dp and 16 dp from the switch's left edge and at 8 dp from its
        // right edge, converted with the density: at density 2, 8 dp is 16 px. Hex strings make a
        // failed colour check readable.
        val bounds = switch.boundsInRoot
        // checked: the track in the brand colour, its thumb on the right
        assertEquals(Integer.toHexString(brand), Integer.toHexString(pixel(screen, bounds.left + 8 * density, bounds.center.y)))

        // Clicks through the semantics click action, then waits for the state to become Off.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        news.await("the switch off") { nodes(screen).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }?.takeIf { it == ToggleableState.Off } }
        // Polls the pixel, since the thumb is drawn at its new place only once the change has been
        // redrawn.
        news.await("the thumb drawn on the left in the brand colour") {
            pixel(screen, bounds.left + 16 * density, bounds.center.y).takeIf { it == brand }
        }
        // Once the switch is off, the right end is drawn in the brand foreground colour.
        assertEquals(main.getColor(R.color.BrandLayer_Foreground), pixel(screen, bounds.right - 8 * density, bounds.center.y))
    }
}
