// Stands in for the OneSignal SDK's log levels (com.onesignal.debug.LogLevel), under the package the app names.
package debug

enum class LogLevel {
    NONE,
    FATAL,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE,
}
