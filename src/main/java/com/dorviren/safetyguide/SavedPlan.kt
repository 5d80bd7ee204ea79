/*
 * Room row for saved_plan: the family plan's text, encrypted through the vault, always in row 1.
 * SavedPlan() with its empty text stands for "nothing saved yet".
 */
package com.dorviren.safetyguide

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "saved_plan")
data class SavedPlan(@PrimaryKey val id: Int = 1, val encryptedText: String = "")
