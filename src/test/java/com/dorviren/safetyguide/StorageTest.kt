/*
 * Checks the app's Room queries and its PIN vault under Robolectric. The first test inserts rows
 * and reads the first value of each watch flow to fix its ordering. The second moves the vault
 * from no PIN through setting and checking one, then seals text and opens it.
 */
package com.dorviren.safetyguide

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new instance for each test method, so each test gets its own empty in-memory
     * database.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, SafetyDatabase::class.java).build()
    private val dao = database.dao()

    @After fun close() = database.close()

    @Test fun queriesKeepTheOrderTheyPromise() = runBlocking {
        dao.insertKit(KitItem(name = "b"))
        dao.insertKit(KitItem(name = "c", isFavorite = true))
        dao.insertKit(KitItem(name = "a"))
        // The favorite comes first, then "a" before "b", though "b" was inserted first.
        assertEquals(listOf("c", "a", "b"), dao.watchKit().first().map { it.name })
        dao.insertContact(EmergencyContact(category = "plain", encryptedName = "a", encryptedPhone = "1"))
        dao.insertContact(EmergencyContact(category = "pinned", encryptedName = "b", encryptedPhone = "2", isPinned = true))
        assertEquals(listOf("pinned", "plain"), dao.watchContacts().first().map { it.category })
        dao.bookmark(Bookmark("fire", 1))
        dao.bookmark(Bookmark("flood", 2))
        // Newest first by the second value: 2 comes before 1.
        assertEquals(listOf("flood", "fire"), dao.watchBookmarks().first().map { it.articleId })
        dao.viewed(RecentlyViewed("fire", 1))
        dao.viewed(RecentlyViewed("flood", 2))
        dao.viewed(RecentlyViewed("fire", 3))
        // Viewing "fire" again at 3 leaves a single "fire" row, now ahead of "flood".
        assertEquals(listOf("fire", "flood"), dao.watchRecent().first().map { it.articleId })
        // With no plan stored, the flow emits null.
        assertNull(dao.watchPlan().first())
    }

    @Test fun vaultChecksThePinAndSealsText() {
        val vault = SecureStorage(context)
        assertFalse(vault.hasPin())
        assertFalse(vault.verifyPin("1234"))
        vault.setPin("1234")
        assertTrue(vault.hasPin())
        assertTrue(vault.verifyPin("1234"))
        assertFalse(vault.verifyPin("4321"))
        val sealed = vault.encrypt("ငလျင် plan")
        assertFalse(sealed.contains("plan"))
        // Sealing the same text twice gives different output, so the result depends on more than
        // the text.
        assertNotEquals(sealed, vault.encrypt("ငလျင် plan"))
        // A second SecureStorage opens it, so the key outlives the instance that sealed the text.
        assertEquals("ငလျင် plan", SecureStorage(context).decrypt(sealed))
    }
}
