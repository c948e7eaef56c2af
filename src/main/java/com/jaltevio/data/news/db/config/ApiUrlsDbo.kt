/*
 * Stores an article endpoint and a list endpoint for each of three variants (default, express and
 * expressUs) as embedded Realm objects.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

class ApiUrlsDbo() : EmbeddedRealmObject {
    var default: ActualApiUrlsDbo? = ActualApiUrlsDbo()
    var express: ActualApiUrlsDbo? = ActualApiUrlsDbo()
    var expressUs: ActualApiUrlsDbo? = ActualApiUrlsDbo()

    /**
     * Realm needs the empty constructor. This one only replaces the three defaulted children with
     * the ones given.
     */
    constructor(defaultApiUrls: ActualApiUrlsDbo, expressApiUrls: ActualApiUrlsDbo, expressUsApiUrls: ActualApiUrlsDbo) : this() {
        this.default = defaultApiUrls
        this.express = expressApiUrls
        this.expressUs = expressUsApiUrls
    }

    class ActualApiUrlsDbo() : EmbeddedRealmObject {
        var articleApi: String = ""
        var listApi: String = ""

        constructor(articleAPI: String, listAPI: String) : this() {
            this.articleApi = articleAPI
            this.listApi = listAPI
        }
    }
}
