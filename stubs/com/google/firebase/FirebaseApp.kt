// Stands in for Firebase's app registry (not served): remembers the application context it is initialised with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            instance ?: FirebaseApp(context.applicationContext ?: context).also { instance = it }
    }
}
