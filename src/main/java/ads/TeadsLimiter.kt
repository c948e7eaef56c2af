package ads

/** The limiter of Teads in-read adverts that the consent and article modules share. */
class TeadsLimiter
