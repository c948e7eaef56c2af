package com.evlarex.database

import androidx.room.RoomDatabase
import dao.ArticleEngagementDao
import dao.ArticleNotificationDao

abstract class JaltevioNewsDatabase : RoomDatabase() {
    abstract fun articleDao(): ArticleEngagementDao
    abstract fun sourceDao(): ArticleNotificationDao
}
