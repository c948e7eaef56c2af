package author

import com.jaltevio.domain.model.Author

interface AuthorSource {

    /**
     * Retrieve list of followed author
     */
    fun getFollowedAuthors(): List<Author>
}
