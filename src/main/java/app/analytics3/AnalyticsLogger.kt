package app.analytics3

/** Logs the app's analytics to the analytics backend. */
interface AnalyticsLogger
