package com.jaltevio.data.news.db.article

import a10.l_2
import d10.h3_2
import d10.s2_2
import io.realm.kotlin.internal.interop.d0_2
import r10.b_2
import r10.f_2

public class ObjectInserter(private val realmObject: h3_2<ArticleDbo>, private val propertyKey: Long, private val value: Any?, private val updatePolicy: l_2, private val cache: MutableMap<b_2, b_2>) : (f_2) -> Unit {
    // Replaces the stored map with a cleared one and copies the captured value's entries into it.
    fun insertLinked(realmValue: f_2) {
        val pointer = d0_2.h1(realmObject.c(), propertyKey)
        d0_2.C(pointer)
        s2_2.a(realmObject.t(), realmObject.v(), pointer, false, false).l((value as f_2).c(), updatePolicy, cache)
    }
    override operator fun invoke(p1: f_2) = insertLinked(p1)
}
