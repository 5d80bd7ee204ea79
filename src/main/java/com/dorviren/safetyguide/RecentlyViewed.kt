/*
 * Stores one last-opened time per article, keyed by article id.
 */
package com.dorviren.safetyguide

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent")
data class RecentlyViewed(@PrimaryKey val articleId: String, val openedAt: Long)
