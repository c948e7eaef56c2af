package app.analytics3

/** Tracks pages with Chartbeat and Marfeel together. */
interface ChartbeatMarfeelTracker
