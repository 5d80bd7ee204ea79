/*
 * Room row for emergency_contacts, holding a category plus the name and phone as encrypted
 * strings. The encrypted name lies in the column "name", which the DAO's query sorts by.
 */
package com.dorviren.safetyguide

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "emergency_contacts")
data class EmergencyContact(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val category: String,
    @ColumnInfo(name = "name")
    val encryptedName: String,
    val encryptedPhone: String,
    val isPinned: Boolean = false
)
