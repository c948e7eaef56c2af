// Stands in for androidx.compose.material3:material3-adaptive's window info, which no registry here serves.
package androidx.compose.material3.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.window.core.layout.WindowSizeClass

class WindowAdaptiveInfo(val windowSizeClass: WindowSizeClass)

/** The size class of the window's current width. */
@Composable
fun currentWindowAdaptiveInfo() = WindowAdaptiveInfo(WindowSizeClass.compute(LocalConfiguration.current.screenWidthDp.toFloat()))
