package com.jaltevio.domain.model.auth

/** The screen element that sent the user to sign in. */
enum class Trigger {
    NotSet,
    Screen,
    Teaser,
    Article,
    Edit,
    Commenting,
    Personalise,
    SaveArticles,
    ShareSubscription,
    Puzzles,
    Premium
}
