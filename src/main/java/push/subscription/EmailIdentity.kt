/*
 * Marks an Identifiable that also carries an email string.
 */
package push.subscription

interface EmailIdentity : Identifiable {

    val email: String
}
