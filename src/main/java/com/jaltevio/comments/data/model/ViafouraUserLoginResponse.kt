/*
 * The login reply has the same shape as the user reply.
 */
package com.jaltevio.comments.data.model

typealias ViafouraUserLoginResponse = ViafouraUserResponse
