/*
 * Builds the single Room database that holds all five tables and hands out its DAO. get reads the
 * volatile field without a lock and enters synchronized only when it finds null. It checks the
 * field again inside the lock, so concurrent first calls build just one instance.
 */
package com.dorviren.safetyguide

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Bookmark::class, RecentlyViewed::class, EmergencyContact::class, KitItem::class, SavedPlan::class],
    version = 1,
    exportSchema = true,
)
abstract class SafetyDatabase : RoomDatabase() {
    abstract fun dao(): SafetyDao
    companion object {
        @Volatile private var instance: SafetyDatabase? = null
        fun get(context: Context): SafetyDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    SafetyDatabase::class.java,
                    "safety_guide.db"
                ).build().also { instance = it }
            }
    }
}
