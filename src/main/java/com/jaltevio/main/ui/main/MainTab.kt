/*
 * Six tab values whose ordinals follow declaration order, starting at HOME.
 */
package com.jaltevio.main.ui.main

enum class MainTab {
    HOME,
    MY_NEWS,
    PREMIUM,
    PODCASTS,
    PUZZLES,
    SETTINGS,
}
