/*
 * Sealed login actions, holding one object that asks for a logged-in status check.
 */
package com.jaltevio.savedarticles.ui

sealed class SavedArticlesLoginAction() {

  data object CheckLoggedInStatusAction: SavedArticlesLoginAction()
}
