/*
 * Gives any reflective Type its raw Class through Moshi's Types helper.
 */
package com.squareup.moshi

import java.lang.reflect.Type

val Type.rawType: Class<*>
    get() = Types.getRawType(this)
