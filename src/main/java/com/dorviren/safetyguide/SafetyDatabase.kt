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

// The fixed list of twelve default kit item names.
val starterKit = listOf(
    "သောက်ရေ", "တာရှည်ခံ အစားအစာ", "ဓာတ်မီး", "Power Bank", "ဘက်ထရီ", "ဘက်ထရီသုံး ရေဒီယို",
    "ရှေးဦးသူနာပြုပစ္စည်းများ", "နေ့စဉ်သောက်ရသော ဆေးဝါးများ", "အရေးကြီးစာရွက်စာတမ်းမိတ္တူ", "ဖုန်းနံပါတ်စာရင်း (စာရွက်)", "ကလေးအသုံးအဆောင်", "သက်ကြီးရွယ်အို/မသန်စွမ်းသူ အသုံးအဆောင်"
)
