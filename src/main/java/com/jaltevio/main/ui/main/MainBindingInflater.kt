/*
 * Inflates the main activity's view binding with the activity's layout inflater, producing a new
 * binding each time it is invoked.
 */
package com.jaltevio.main.ui.main

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.viewbinding2.ActivityMainBinding

class MainBindingInflater(
    private val activity: AppCompatActivity
) : Function0<ActivityMainBinding> {

    override operator fun invoke() = ActivityMainBinding.inflate(activity.layoutInflater)
}
