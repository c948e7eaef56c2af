package app.privacy

import app.consent.ConsentFlagProvider
import consent.ConsentRepository
import java.util.concurrent.atomic.AtomicBoolean

/** The consent flag that trackers delegate to, read from the user's privacy choices at each call. */
class ConsentDelegate(private val consentRepository: ConsentRepository) : ConsentFlagProvider {

    private val flag = AtomicBoolean(false)

    override fun consentFlag(): AtomicBoolean = flag.apply { set(consentRepository.hasConsent()) }
}
