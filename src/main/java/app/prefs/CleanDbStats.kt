/*
 * Holds two mutable Long stats, last success and last attempt, that implementations persist.
 */
package app.prefs

interface CleanDbStats {
  var lastSuccess: Long
  var lastAttempt: Long
}
