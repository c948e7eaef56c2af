/*
 * Wraps Timber so callers log through one object. Each call picks an untagged or a tagged tree and
 * forwards to Timber's debug, info, warn or error level. Several methods are aliases of the same
 * level, and every tag-style method returns a new Logger. The companion is itself an untagged
 * Logger, so Logger.d(...) and Logger.instance work without creating one.
 */
package logging

import timber.log.Timber

/** The app's log over Timber; [tag] names the messages of a tagged logger. */
open class Logger(private val tag: String? = null) {

    /**
     * Timber.tag applies its tag only to the next log call, so the tree is fetched again for every
     * message rather than stored.
     */
    private fun tree(): Timber.Tree = if (tag == null) Timber.asTree() else Timber.tag(tag)

    fun d(message: String) = tree().d(message)

    fun debug(message: String?, vararg args: Any?) = tree().d(message, *args)

    fun info(message: String?, vararg args: Any?) = tree().i(message, *args)

    fun log(message: String?, vararg args: Any?) = tree().d(message, *args)

    fun warn(message: String?, vararg args: Any?) = tree().w(message, *args)

    fun e(message: String) = tree().e(message)

    fun e(exception: Throwable?) = tree().e(exception)

    fun error(message: String?) = tree().e(message)

    fun error(throwable: Throwable?, message: String? = null) = tree().e(throwable, message)

    fun logError(throwable: Throwable?) = tree().e(throwable)

    fun logException(throwable: Throwable?) = tree().e(throwable)

    fun recordException(throwable: Throwable?) = tree().e(throwable)

    fun report(throwable: Throwable?) = tree().e(throwable)

    fun logAuthException(message: String) = tree().w(message)

    fun logAuthException(throwable: Throwable) = tree().w(throwable)

    fun tag(tag: String): Logger = Logger(tag)

    fun forTag(tag: String): Logger = Logger(tag)

    fun tagged(tag: String): Logger = Logger(tag)

    fun withTag(tag: String): Logger = Logger(tag)

    companion object : Logger() {
        val instance: Logger
            get() = this
    }
}
