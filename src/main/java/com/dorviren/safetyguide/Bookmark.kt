/*
 * Room row for bookmarks: one row per bookmarked article, with the time it was saved.
 */
package com.dorviren.safetyguide

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmarks")
data class Bookmark(@PrimaryKey val articleId: String, val savedAt: Long = System.currentTimeMillis())
