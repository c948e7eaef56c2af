/*
 * Declares a closed variant hierarchy of four group objects and two kind objects, so a `when` over
 * either branch can be exhaustive.
 */
package app.ads

sealed class Variant {

    sealed class VariantGroup: Variant() {
        object VariantOne : VariantGroup()
        object VariantTwo : VariantGroup()
        object VariantThree : VariantGroup()
        object VariantFour : VariantGroup()
    }
    sealed class VariantKind: Variant() {
        object KindOne : VariantKind()
        object KindTwo : VariantKind()
    }
}
