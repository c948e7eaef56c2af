/*
 * Converts between the domain Author and the stored AuthorDbo in both directions. isFollowed maps
 * to isSelected, and the id becomes a Long on save and a string on load.
 */
package author2

import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.domain.model.Author

internal fun Author.toAuthorDbo(): AuthorDbo =
    AuthorDbo().apply {
        this.authorId = this@toAuthorDbo.authorId.toLong()
        this.name = this@toAuthorDbo.authorName
        this.biography = this@toAuthorDbo.authorBio
        this.imageUrl = this@toAuthorDbo.authorImageUrl
        this.jobTitle = this@toAuthorDbo.jobTitle
        this.isSelected = this@toAuthorDbo.isFollowed
        this.orderIndex = this@toAuthorDbo.orderIndex
    }

/**
 * The arguments are positional, so their order must match Author's constructor parameters.
 */
internal fun AuthorDbo.toAuthor(): Author =
    Author(
        this.authorId.toString(),
        this.name,
        this.imageUrl,
        this.jobTitle,
        this.biography,
        this.isSelected,
        this.orderIndex,
    )
