package com.jaltevio.data.news.remote.request

const val HEADER_ETAG = "ETag"
