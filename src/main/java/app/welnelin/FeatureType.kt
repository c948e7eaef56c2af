/*
 * Maps each feature prompt to the numeric id used as its preference key.
 */
package app.welnelin

enum class FeatureType(val id: Int) {
    ADD_TOPIC(3)
}
