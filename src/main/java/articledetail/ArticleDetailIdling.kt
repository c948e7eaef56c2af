/*
 * Declares an article detail idling resource with an enable switch.
 */
package articledetail

import app.idling.IdlingResource

interface ArticleDetailIdling : IdlingResource {
    fun config(): Config

    fun interface Config {
        fun isEnabled(): Boolean
    }
}
