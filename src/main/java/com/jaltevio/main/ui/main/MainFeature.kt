package com.jaltevio.main.ui.main

import app.idling.IdlingResource

/**
 * Marks the main feature as an IdlingResource without adding members of its own.
 */
interface MainFeature : IdlingResource
