/*
 * The reply to posting a comment has the same shape as a single comment.
 */
package com.jaltevio.comments.data.model

typealias ViafouraPostCommentsResponse = ViafouraCommentResponse
