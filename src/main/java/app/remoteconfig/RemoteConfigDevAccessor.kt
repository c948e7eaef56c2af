package app.remoteconfig

import config.RemoteConfigPrefs

interface RemoteConfigDevAccessor : RemoteConfigPrefs
