/*
 * Combines RemoteConfigPrefs and RemoteConfigAccessor into one type that adds no members of its
 * own.
 */
package app.remoteconfig

import config.RemoteConfigAccessor
import config.RemoteConfigPrefs

interface RemoteConfigDevAccessor : RemoteConfigPrefs, RemoteConfigAccessor
