/*
 * Sizes a Material circular progress indicator from three preset sizes. LoadingWheelConfiguration
 * carries a size and two colours, where Color.Unspecified means "use the Material default", and
 * LoadingWheel resolves them when drawing. The default configuration is Medium with both colours
 * unspecified.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import app.theme.SizeDefaults

/**
 * Each size pairs an indicator diameter with a stroke width taken from SizeDefaults, so size and
 * stroke always change together.
 */
enum class LoadingWheelSize(val size: Dp, val strokeWidth: Dp) {
    Small(SizeDefaults.circularProgressBarSmall, SizeDefaults.circularProgressBarSmallStrokeWidth),
    Medium(SizeDefaults.circularProgressBarMedium, SizeDefaults.circularProgressBarMediumStrokeWidth),
    Large(SizeDefaults.circularProgressBarLarge, SizeDefaults.circularProgressBarLargeStrokeWidth),
}

data class LoadingWheelConfiguration(
    val size: LoadingWheelSize = LoadingWheelSize.Medium,
    val color: Color = Color.Unspecified,
    val trackColor: Color = Color.Unspecified,
) {
    /**
     * Despite its name it replaces the size as well as both colours, and it returns a new
     * configuration without changing this one.
     */
    fun colorsForSize(size: LoadingWheelSize, color: Color, trackColor: Color) =
        copy(size = size, color = color, trackColor = trackColor)

    companion object {
        // One shared default instance; because the class is immutable, sharing it is harmless.
        val Default = LoadingWheelConfiguration()
    }
}

@Composable
fun LoadingWheel(
    modifier: Modifier = Modifier,
    configuration: LoadingWheelConfiguration = LoadingWheelConfiguration.Default,
) = CircularProgressIndicator(
    modifier = modifier.size(configuration.size.size),
    color = configuration.color.takeOrElse { ProgressIndicatorDefaults.circularColor },
    strokeWidth = configuration.size.strokeWidth,
    trackColor = configuration.trackColor.takeOrElse { ProgressIndicatorDefaults.circularIndeterminateTrackColor },
)
