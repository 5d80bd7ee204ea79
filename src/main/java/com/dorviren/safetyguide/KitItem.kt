/*
 * Room row for kit_items: an id of 0 lets Room assign one, and quantity defaults to one, unchecked
 * and not custom.
 */
package com.dorviren.safetyguide

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "kit_items")
data class KitItem(@PrimaryKey(autoGenerate = true) val id: Long = 0, val name: String, val quantity: Int = 1, val checked: Boolean = false, val custom: Boolean = false, val isFavorite: Boolean = false)
