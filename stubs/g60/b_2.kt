// Stands in for the Konfetti library's Shape (nl.dionsegijn.konfetti.core.models) under the shrunk names the app calls.
package g60

sealed class b_2 {
    data object Square : b_2()
    data object Circle : b_2()

    object d {
        fun a(): b_2 = Square
        fun c(): b_2 = Circle
    }
}
