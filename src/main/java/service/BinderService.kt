/*
 * Bound service that hands the same Binder to every client.
 */
package service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class BinderService : Service() { override fun onBind(intent: Intent): IBinder = binder
    companion object {
        /**
         * Held in the companion, so all instances of the service share this one binder.
         */
        private val binder = Binder()
    }
}
