/*
 * Declares a yes-or-no check of whether an author id is blocked.
 */
package app.repository

interface AuthorFilter {
    fun isAuthorBlocked(authorId: String): Boolean
}
