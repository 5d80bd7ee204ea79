/*
 * Declares the Room queries for bookmarks, recent views, emergency contacts, kit items and the
 * saved plan. Writes are suspend functions. Reads return Flows that Room re-emits whenever the
 * queried table changes, so callers observe the data rather than poll for it.
 */
package com.dorviren.safetyguide

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface SafetyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun bookmark(mark: Bookmark)
    @Query("DELETE FROM bookmarks WHERE articleId=:id") suspend fun unbookmark(id: String)
    @Query("SELECT * FROM bookmarks ORDER BY savedAt DESC") fun watchBookmarks(): Flow<List<Bookmark>>
    /**
     * Reopening an article replaces its row, so each article appears once with its latest
     * openedAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun viewed(item: RecentlyViewed)
    @Query("SELECT * FROM recent ORDER BY openedAt DESC") fun watchRecent(): Flow<List<RecentlyViewed>>
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertContact(contact: EmergencyContact)
    @Delete suspend fun deleteContact(contact: EmergencyContact)
    /**
     * Pinned contacts come first because true sorts above false. Within each group the order follows
     * the stored name, which is ciphertext, so it is not alphabetical.
     */
    @Query("SELECT * FROM emergency_contacts ORDER BY isPinned DESC, name ASC") fun watchContacts(): Flow<List<EmergencyContact>>
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertKit(item: KitItem)
    @Update suspend fun updateKit(item: KitItem)
    @Delete suspend fun deleteKit(item: KitItem)
    @Query("SELECT * FROM kit_items ORDER BY isFavorite DESC, name ASC") fun watchKit(): Flow<List<KitItem>>
    @Query("SELECT COUNT(*) FROM kit_items") suspend fun kitCount(): Int
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun savePlan(plan: SavedPlan)
    /**
     * Only the row with id 1 is read, and the Flow emits null until that row is saved.
     */
    @Query("SELECT * FROM saved_plan WHERE id=1") fun watchPlan(): Flow<SavedPlan?>
}
