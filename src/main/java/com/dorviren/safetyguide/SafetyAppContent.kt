/*
 * Draws one screen at a time, chosen from the single page string, and passes each screen the
 * shared state holders it needs. Every screen change goes through go, which updates that
 * string, locks the private pages again and records which articles were opened. The family and
 * contacts screens sit behind a PIN check from the vault. Bookmark changes and view records run as
 * coroutines in the caller's scope, so the composable never blocks on the DAO.
 */
package com.dorviren.safetyguide

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Any target that does not start with "family" or "contacts" clears the unlock flag, so moving
 * from "family" to "contacts" keeps access, while a visit to "home" means the PIN must be entered
 * again.
 */
internal fun go(scope: CoroutineScope, page: MutableState<String>, privateUnlocked: MutableState<Boolean>, dao: SafetyDao, target: String) {
    page.value = target
    if (!target.startsWith("family") && !target.startsWith("contacts")) privateUnlocked.value = false
    scope.launch {
        // Only article targets are recorded, using the id after the prefix: "article:fire" records
        // "fire". The page has already changed before this coroutine runs.
        if (target.startsWith("article:")) dao.viewed(RecentlyViewed(target.removePrefix("article:"), System.currentTimeMillis()))
    }
}

@Composable
fun SafetyAppContent(
    articles: List<SafetyArticle>,
    scope: CoroutineScope,
    dao: SafetyDao,
    bookmarks: State<List<Bookmark>>,
    vault: SecureStorage,
    page: MutableState<String>,
    english: MutableState<Boolean>,
    fontScale: MutableFloatState,
    privateUnlocked: MutableState<Boolean>,
    kit: State<List<KitItem>>,
    plan: State<SavedPlan>,
    contacts: State<List<EmergencyContact>>,
    recent: State<List<RecentlyViewed>>,
    prefs: SharedPreferences,
    dark: MutableState<Boolean>
) {
    fun go(target: String) = go(scope, page, privateUnlocked, dao, target)
    val bookmarkedIds = bookmarks.value.map { it.articleId }
    // The lambda is remembered with only scope and dao as keys, so every screen gets the same
    // instance on each recomposition until one of those two changes.
    val navigation = remember(scope, dao) { { target: String -> go(target) } }
    // The call returns the launched Job, and the bookmark change happens off the composition
    // thread.
    fun toggleBookmark(articleId: String) = scope.launch { toggleBookmark(dao, articleId, bookmarks) }
    when {
        page.value == "home" -> HomePage(english.value, fontScale.floatValue, articles, bookmarkedIds, navigation)
        page.value.startsWith("article:") -> {
            val id = page.value.removePrefix("article:")
            // If no article has the id, the home screen is drawn but the page string stays as it
            // was.
            articles.firstOrNull { it.id == id }?.let { article ->
                ArticlePage(article, english.value, fontScale.floatValue, bookmarks.value.any { it.articleId == id }, { go("home") }, { go("article:$it") }, { toggleBookmark(id) })
            } ?: HomePage(english.value, fontScale.floatValue, articles, bookmarkedIds, navigation)
        }
        page.value == "kit" -> KitPage(dao, kit.value, english.value, fontScale.floatValue, navigation)
        // If the vault has no PIN, both private screens open directly. If a PIN exists, the gate's
        // callback sets the unlock flag on a match and returns true, and the next recomposition
        // shows the requested screen.
        page.value == "family" || page.value == "contacts" -> {
            if (vault.hasPin() && !privateUnlocked.value) PinGate(english.value, page.value, navigation) { pin -> if (vault.verifyPin(pin)) { privateUnlocked.value = true; true } else false }
            else if (page.value == "family") FamilyPage(dao, vault, plan.value, english.value, fontScale.floatValue, navigation)
            else ContactsPage(dao, vault, contacts.value, english.value, fontScale.floatValue, navigation)
        }
        page.value == "library" -> LibraryPage(articles, bookmarks.value, recent.value, english.value, fontScale.floatValue, navigation)
        page.value == "quick" -> QuickPage(english.value, fontScale.floatValue, navigation)
        page.value == "quiz" -> QuizPage(english.value, fontScale.floatValue, navigation)
        // The English flag picks the title string, so switching language changes the heading on
        // the next recomposition.
        page.value == "warnings" -> StandardPage(if (english.value) "Warnings" else "သတိပေးချက်များ", navigation) {
            with(WarningsPageContent(fontScale, english)) { invoke() }
        }
        page.value == "settings" -> StandardPage(if (english.value) "Settings" else "ဆက်တင်", navigation) {
            SettingsPageContent(prefs, english, dark, fontScale)(this)
        }
        else -> HomePage(english.value, fontScale.floatValue, articles, emptyList(), navigation)
    }
}
