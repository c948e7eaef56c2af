/*
 * Marks an Identifiable that also carries a phone number string.
 */
package push.subscription

interface PhoneIdentity : Identifiable {

    val number: String
}
