/*
 * Describes one registration benefit tied to a UserFeature. The icon is unflavored and both colors
 * are null unless given.
 */
package auth

import app.config.UserFeature

data class RegistrationValuePropositionItem(
    val title: String,
    val subtitle: String,
    val image: Int,
    val entitlement: UserFeature,
    val isFlavoredIcon: Boolean = false,
    val backgroundColor: Int? = null,
    val textColor: Int? = null
)
