package com.jaltevio.data.news.db.article

import a10.l_2
import d10.h3_2
import d10.p2_2
import io.realm.kotlin.internal.interop.d0_2
import r10.b_2
import r10.f_2

public class ObjectResolver(private val realmObject: h3_2<ArticleDbo>, private val propertyKey: Long, private val value: Any?, private val updatePolicy: l_2, private val cache: MutableMap<b_2, b_2>) : (f_2) -> Any? {
    // Replaces the stored collection with a cleared one and fills it from the captured value.
    override operator fun invoke(p1: f_2): Any? {
        val pointer = d0_2.o1(realmObject.c(), propertyKey)
        d0_2.o0(pointer)
        return p2_2.d(realmObject.t(), realmObject.v(), pointer, false, false).x(0, (value as f_2).e(), updatePolicy, cache)
    }
}
