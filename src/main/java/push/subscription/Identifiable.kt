/*
 * Declares the single string id shared by the subscription and identity types.
 */
package push.subscription

interface Identifiable {

    val id: String
}
