package com.solrodor.news

import app.di.BaseApplication

/** The manifest's application: builds the app's component and is injected by it (BaseApplication). */
class MirrorApp : BaseApplication()
