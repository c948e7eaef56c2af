package app.airship

/** The push consent's configuration for Airship, as the consent setup hands it out. */
class AirshipPushListener
