package app.analytics3

/** The trackers that follow the user's session together: Firebase, Chartbeat and Marfeel. */
interface CompositeTracker
