package verification

/** An ad's verification script: its vendor, script URL, the trackers to call when it is not run, and its parameters. */
class VerificationInfo(
    val vendor: String,
    val javaScriptResourceUrl: String,
    val verificationNotExecuted: List<String>,
    val verificationParameters: String,
)
