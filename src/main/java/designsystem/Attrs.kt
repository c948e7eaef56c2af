package designsystem

/** The design system's theme attributes for widget styles. */
object Attrs {
    val standardTagButtonStyle: Int = com.google.android.material.R.attr.materialButtonStyle
}
