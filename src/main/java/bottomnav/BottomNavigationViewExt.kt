/*
 * Uses three listeners. Selection navigates single-top, popping to the graph's start while saving
 * state and restoring the tab's state; reselection pops a nested tab graph to its start; a
 * destination listener checks every item whose id appears in the destination's hierarchy.
 */
package bottomnav

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/**
 * Ties the bottom navigation to [navController]: a selected item opens its destination (keeping each tab's
 * back stack), [onItemSelected] hears of it, a reselected item pops its tab to its root, and the checked item
 * follows the current destination.
 */
fun NavigationBarView.setupWithNavController(navController: NavController, onItemSelected: (MenuItem) -> Unit) {
    // The returned flag tells the bar whether to select the item, so a failed navigation keeps the
    // old item checked and skips onItemSelected.
    setOnItemSelectedListener { item ->
        val opened = navigateToItem(item, navController)
        if (opened) onItemSelected(item)
        opened
    }
    // Only items whose id is a nested graph are popped; a plain destination ignores reselection.
    setOnItemReselectedListener { item ->
        (navController.graph.findNode(item.itemId) as? NavGraph)?.let { tab ->
            navController.popBackStack(tab.findStartDestination().id, inclusive = false)
        }
    }
    // Held weakly so the controller doesn't keep the view alive; once the view is gone, the
    // listener removes itself on the next change.
    val viewReference = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
            val view = viewReference.get()
            if (view == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            for (index in 0 until view.menu.size()) {
                val item = view.menu.getItem(index)
                if (destination.hierarchy.any { it.id == item.itemId }) {
                    item.isChecked = true
                }
            }
        }
    })
}

private fun navigateToItem(item: MenuItem, navController: NavController): Boolean {
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
        .build()
    return try {
        navController.navigate(item.itemId, null, options)
        // Opened means the item's id is in the new destination's hierarchy, which holds for a tab
        // graph whose child is showing.
        navController.currentDestination?.hierarchy?.any { it.id == item.itemId } == true
    } catch (e: IllegalArgumentException) {
        false
    }
}
