/*
 * Models an author bio response as one record holding a type, a numeric id, attributes with a
 * required name, and optional links.
 */
package com.jaltevio.data.news.remote.model

data class AuthorBioResponseDto(
    val data : Data
){
    data class Data(
        val type : String,
        val id : Long,
        val attributes: Attributes,
        val links : Links?
    ){
        data class Attributes(
            val name : String,
            val description : String?,
            val jobTitle : String?
        )

        /**
         * When links are present, url is always set, while imageUrl may be null.
         */
        data class Links(
            val url : String,
            val imageUrl : String?
        )
    }
}
