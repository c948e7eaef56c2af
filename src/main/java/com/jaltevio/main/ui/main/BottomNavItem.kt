/*
 * Pairs each bottom navigation tab with the navigation destination it opens, the string used as
 * its label and the drawable used as its icon. One constant therefore carries everything needed to
 * build or match a tab, and the resource annotations let lint check that each value is the right
 * kind of resource id.
 */
package com.jaltevio.main.ui.main

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.navigation2.NavigationIds
import app.main.res.DrawableIds
import app.main.res.StringIds

/**
 * Constant order sets ordinal and the order of entries and values(), so reordering constants
 * changes any code that iterates them or relies on ordinals.
 */
enum class BottomNavItem(
    @IdRes val destinationId: Int,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
) {
    HomeFeed(
        destinationId = NavigationIds.homeFeedFlow,
        titleResId = StringIds.main_bottom_nav_home_feed,
        iconResId = DrawableIds.ic_bottom_nav_home_feed
    ),
    MyNews(
        destinationId = NavigationIds.myNewsFlow,
        titleResId = StringIds.main_bottom_nav_my_news,
        iconResId = DrawableIds.selector_mynews_item
    ),
    Premium(
        destinationId = NavigationIds.premiumFlow,
        titleResId = StringIds.main_bottom_nav_premium,
        iconResId = DrawableIds.selector_premium_item
    ),
    Puzzles(
        destinationId = NavigationIds.puzzlesFlow,
        titleResId = StringIds.main_bottom_nav_puzzles,
        iconResId = DrawableIds.selector_puzzles_item
    ),
    Podcasts(
        destinationId = NavigationIds.podcastFlow,
        titleResId = StringIds.main_bottom_nav_podcasts,
        iconResId = DrawableIds.ic_bottom_nav_podcast
    ),
    MyAccount(
        destinationId = NavigationIds.myAccountFlow,
        titleResId = StringIds.main_bottom_nav_account,
        iconResId = DrawableIds.selector_settings_item
    )
}
