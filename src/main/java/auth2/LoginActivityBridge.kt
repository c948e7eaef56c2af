package auth2

/** What the sign-in screens reach of the activity that hosts them. */
interface LoginActivityBridge
