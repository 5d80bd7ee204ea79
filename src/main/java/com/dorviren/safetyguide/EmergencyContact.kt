/*
 * Room row for emergency_contacts, holding a category plus the name and phone as encrypted
 * strings.
 */
package com.dorviren.safetyguide

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "emergency_contacts")
data class EmergencyContact(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val category: String,
    val encryptedName: String,
    val encryptedPhone: String
)
