package app.auth.login

import auth2.LoginActivityBridge

/** The sign-in screens' bridge to the home activity that hosts them. */
class HomeActivityBridgeImpl : LoginActivityBridge
