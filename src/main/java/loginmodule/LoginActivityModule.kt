/*
 * Exposes HomeActivityBridgeImpl as the LoginActivityBridge, returning the given instance
 * unchanged.
 */
package loginmodule

import app.auth.login.HomeActivityBridgeImpl
import auth2.LoginActivityBridge

object LoginActivityModule {
   fun provideHomeActivityBridge(loginActivityAccessor: HomeActivityBridgeImpl)
       : LoginActivityBridge = loginActivityAccessor
}
