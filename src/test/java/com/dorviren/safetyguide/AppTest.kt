package com.dorviren.safetyguide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorviren.safetyguide.stubs.ShadowCourierPaint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

// Each job as a user reaches it, from MainActivity.
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val dao get() = SafetyDatabase.get(context).dao()

    private fun start(english: Boolean = true) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("english", english).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }
    private fun restart() { scenario.close(); scenario = ActivityScenario.launch(MainActivity::class.java) }
    // Clicks through the node's click action: a touch can be lost while the page still scrolls to it.
    private fun SemanticsNodeInteraction.press() = performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    private fun click(text: String, substring: Boolean = false) = rule.onNodeWithText(text, substring).press()
    private fun type(index: Int, text: String) = rule.onAllNodes(hasSetTextAction())[index].performScrollTo().performTextInput(text)
    private fun shown(text: String, count: Int = 1) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().size == count }
    private fun eventually(check: () -> Boolean) = rule.waitUntil(5000) { rule.waitForIdle(); runCatching(check).getOrDefault(false) }
    private fun kit() = runBlocking { dao.watchKit().first() }
    private fun contacts() = runBlocking { dao.watchContacts().first() }
    private fun plan() = runBlocking { dao.watchPlan().first() }!!

    @After fun close() {
        scenario.close()
        SafetyDatabase::class.java.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as SafetyDatabase?)?.close()
            set(null, null)
        }
    }

    @Test fun articleOpensFromHomeBySteps() {
        start()
        click("Earthquake")
        shown("1. Secure heavy furniture and shelves to the walls.")
        click("During")
        shown("1. Drop, Cover and Hold On.")
        click("→ Flood")
        shown("1. Know your route to higher ground.")
        shown("Source: Ready.gov (FEMA), https://www.ready.gov/floods\nVerified on: 2026-12-18\nReview: Myanmar review pending\nVersion: 1")
    }

    @Test fun bookmarksAndRecentViewsReachHomeAndLibrary() {
        start()
        click("Home fire")
        click("Bookmark")
        eventually { rule.onNodeWithText("Bookmark").assertIsOn(); true }
        click("←")
        shown("★ Home fire")
        click("Library", substring = true)
        shown("Home fire", 3) // all, bookmarked, recently viewed
        shown("Earthquake", 1)
        click("Flood")
        click("←")
        click("Library", substring = true)
        shown("Flood", 2)
    }

    @Test fun quickActionsShowTheirSteps() {
        start(english = false)
        click("အရေးပေါ် လုပ်ရန်", substring = true)
        shown("မီး – အပြင်ထွက်ပါ၊ ၁၉၁ ကို ခေါ်ပါ။")
    }

    @Test fun quizTellsRightAndWrongAndKeepsScore() {
        start()
        click("Quiz", substring = true)
        click("Drop, cover, hold on")
        shown("✓ Right")
        click("Walk upright")
        click("Stay low and get out")
        shown("✗ Wrong")
        shown("Score: 1 / 3")
    }

    @Test fun warningsShowTheirBody() {
        start()
        click("Warnings", substring = true)
        shown("This app does not currently fetch warnings, track conditions, or predict earthquakes. All safety guides work offline.")
    }

    @Test fun settingsComeBackAfterRestart() {
        start(english = false)
        click("ဆက်တင်", substring = true)
        click("English / မြန်မာ")
        click("Dark mode")
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(1.5f) }
        restart()
        click("Settings", substring = true)
        rule.onNodeWithText("Dark mode").assertIsOn()
        val layout = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText("Text size").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
        assertEquals(24f, layout[0].layoutInput.style.fontSize.value)
    }

    @Test fun kitIsSeededOnceAndEdited() {
        start()
        click("Emergency kit", substring = true)
        click("ဓာတ်မီး")
        eventually { kit().single { it.name == "ဓာတ်မီး" }.checked }
        click("Add")
        shown("Enter a name")
        type(0, "Whistle")
        click("Add")
        eventually { kit().any { it.name == "Whistle" && it.custom } }
        // Each tap waits for the DAO's answer, as the row holds the item it was drawn with.
        fun tap(label: String) {
            rule.onNode(hasText(label) and hasAnyAncestor(hasText("Whistle"))).press()
            Thread.sleep(300)
            rule.waitForIdle()
        }
        listOf("☆", "−", "+").forEach(::tap)
        assertEquals(KitItem(kit().first().id, "Whistle", 2, custom = true, isFavorite = true), kit().first())
        tap("🗑")
        restart() // the kit is not seeded again
        repeat(5) { Thread.sleep(100); rule.waitForIdle() }
        assertEquals(starterKit.sorted(), kit().map { it.name }.sorted())
    }

    @Test fun pinGuardsPrivatePagesUntilLeftOrBackgrounded() {
        start()
        click("Family plan", substring = true)
        type(1, "2468")
        click("Set PIN")
        click("←")
        click("Emergency contacts", substring = true)
        type(0, "1111")
        click("Open")
        shown("Wrong PIN")
        fun unlock() { type(0, "2468"); click("Open"); shown("Category") }
        unlock()
        click("←")
        click("Emergency contacts", substring = true)
        unlock()
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        shown("PIN to open contacts")
    }

    @Test fun contactsAreStoredEncryptedAndPinnedFirst() {
        start()
        click("Emergency contacts", substring = true)
        click("Add")
        shown("Fill in every field")
        listOf(listOf("Family", "Aye Aye", "09 450 000 111"), listOf("Fire", "Station", "191")).forEach { fields ->
            fields.forEachIndexed { index, text -> type(index, text) }
            click("Add")
        }
        eventually { contacts().size == 2 }
        val vault = SecureStorage(context)
        assertTrue(contacts().none { it.encryptedName == "Aye Aye" || it.encryptedPhone.contains("450") })
        assertEquals(setOf("Aye Aye", "Station"), contacts().map { vault.decrypt(it.encryptedName) }.toSet())
        rule.onNode(hasText("Pin") and hasAnyAncestor(hasText("Fire: Station 191"))).press()
        eventually { contacts().first().run { category == "Fire" && isPinned } }
        rule.onNode(hasText("🗑") and hasAnyAncestor(hasText("Family: Aye Aye 09 450 000 111"))).press()
        eventually { contacts().map { it.category } == listOf("Fire") }
    }

    @Test fun familyPlanIsSavedEncryptedAndShownAfterRestart() {
        start()
        click("Family plan", substring = true)
        type(0, "Meet at the school gate")
        click("Save")
        eventually { plan().encryptedText.isNotEmpty() }
        assertFalse(plan().encryptedText.contains("school"))
        restart()
        click("Family plan", substring = true)
        shown("Meet at the school gate")
    }

    @Test @Config(shadows = [ShadowCourierPaint::class])
    fun planExportsAsPdfPagesUnderTheTitle() {
        start()
        click("Family plan", substring = true)
        val lines = (1..36).map { "Step $it: take the go bag and walk to the meeting point." + if (it % 9 == 0) " Wait there for everyone, then call the others on the list." else "" }
        type(0, lines.joinToString("\n"))
        click("Export PDF")
        val file = File(context.cacheDir, "plan.pdf")
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        Loader.loadPDF(file).use { pdf ->
            val pages = (1..pdf.numberOfPages).map { PDFTextStripper().apply { startPage = it; endPage = it }.getText(pdf).trim() }
            assertTrue(pages.size >= 2)
            pages.forEach { assertTrue(it.startsWith("Family emergency plan\n")) }
            // Wrapped to the 519-point line, 61 Courier characters at 14 points; every word kept, in order.
            assertTrue(pages.flatMap { it.lines() }.all { it.trim().length <= 61 })
            val words = pages.joinToString(" ") { it.removePrefix("Family emergency plan") }.split(Regex("\\s+")).filter { it.isNotEmpty() }
            assertEquals(lines.joinToString(" ").split(" "), words)
        }
    }
}
