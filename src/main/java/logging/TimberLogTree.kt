package logging

import timber.log.Timber

/** The tree planted at start: Timber's debug tree, its tag the calling class unless one was given. */
class TimberLogTree : Timber.DebugTree()
