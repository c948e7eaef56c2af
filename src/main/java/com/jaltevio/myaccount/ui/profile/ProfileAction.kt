/*
 * Actions from the profile screen; dismissal is the only one declared.
 */
package com.jaltevio.myaccount.ui.profile

sealed class ProfileAction {
    object Dismissed : ProfileAction()
}
