/*
 * Its only content is a nested class that holds a single text label.
 */
package placeholder2

internal class PlaceholderHolder {
    class PlaceholderItem(
        val label: String,
    )
}
