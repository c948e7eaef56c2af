/*
 * Supplies a ConfettiConfigProvider, building a fresh DefaultConfettiConfigProvider on every
 * create call.
 */
package app.teaser.factory

import app.resources2.ConfettiConfigProvider
import app.resources2.DefaultConfettiConfigProvider

object ArticleFactory {
    fun create(): ConfettiConfigProvider {
        return DefaultConfettiConfigProvider()
    }
}
