/*
 * Abstract Room database; Room supplies the bodies of its two abstract accessors, each returning
 * one DAO.
 */
package com.evlarex.database

import androidx.room.RoomDatabase
import app.news.store.ArticleEngagementDao
import app.news.store.ArticleNotificationDao

abstract class JaltevioNewsDatabase : RoomDatabase() {
    abstract fun articleDao(): ArticleEngagementDao
    abstract fun sourceDao(): ArticleNotificationDao
}
