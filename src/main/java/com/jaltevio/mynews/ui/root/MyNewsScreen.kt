/*
 * Declares a screen type that is also an IdlingResource and adds no members of its own.
 */
package com.jaltevio.mynews.ui.root

import app.idling.IdlingResource

interface MyNewsScreen : IdlingResource
