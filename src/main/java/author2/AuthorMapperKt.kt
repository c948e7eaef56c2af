package author2

import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.domain.model.Author

internal fun Author.toAuthorDbo(): AuthorDbo =
    AuthorDbo().apply {
        this.authorId = this@toAuthorDbo.authorId.toLong()
        this.authorName = this@toAuthorDbo.authorName
        this.authorBio = this@toAuthorDbo.authorBio
        this.authorImageUrl = this@toAuthorDbo.authorImageUrl
        this.jobTitle = this@toAuthorDbo.jobTitle
        this.isSelected = this@toAuthorDbo.isFollowed
        this.orderIndex = this@toAuthorDbo.orderIndex
    }

internal fun AuthorDbo.toAuthor(): Author =
    Author(
        this.authorId.toString(),
        this.authorName,
        this.authorImageUrl,
        this.jobTitle,
        this.authorBio,
        this.isSelected,
        this.orderIndex,
    )
