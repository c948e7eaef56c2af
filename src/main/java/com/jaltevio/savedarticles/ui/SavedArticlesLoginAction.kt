package com.jaltevio.savedarticles.ui

sealed class SavedArticlesLoginAction() {

  data object CheckLoggedInStatus: SavedArticlesLoginAction()
}
