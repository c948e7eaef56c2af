package app.consent

import java.util.concurrent.atomic.AtomicBoolean

/** Tells whether the user agreed to analytics; trackers send nothing while the flag is false. */
interface ConsentFlagProvider {
    fun consentFlag(): AtomicBoolean
}
