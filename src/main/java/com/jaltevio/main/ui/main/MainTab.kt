package com.jaltevio.main.ui.main

internal enum class MainTab {
    HOME,
    MY_NEWS,
    PREMIUM,
    PODCASTS,
    PUZZLES,
    SETTINGS,
}
