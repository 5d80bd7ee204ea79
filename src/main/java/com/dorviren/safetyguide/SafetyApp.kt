/*
 * The Compose root: owns the state holders that SafetyAppContent takes, reads the settings back
 * from SharedPreferences, collects the DAO's Flows, seeds the kit on first start, applies the
 * light or dark theme and locks the private pages when the app goes to the background.
 */
package com.dorviren.safetyguide

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.map

// The article list, for the pages that link to other articles.
internal val LocalArticles = staticCompositionLocalOf { emptyList<SafetyArticle>() }

@Composable
fun SafetyApp(dao: SafetyDao, vault: SecureStorage, articles: List<SafetyArticle>) {
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences("settings", Context.MODE_PRIVATE) }
    val page = remember { mutableStateOf("home") }
    val english = remember { mutableStateOf(prefs.getBoolean("english", false)) }
    val dark = remember { mutableStateOf(prefs.getBoolean("dark", false)) }
    val fontScale = remember { mutableFloatStateOf(prefs.getFloat("fontScale", 1f)) }
    val privateUnlocked = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val bookmarks = remember(dao) { dao.watchBookmarks() }.collectAsState(emptyList())
    val recent = remember(dao) { dao.watchRecent() }.collectAsState(emptyList())
    val kit = remember(dao) { dao.watchKit() }.collectAsState(emptyList())
    val contacts = remember(dao) { dao.watchContacts() }.collectAsState(emptyList())
    val plan = remember(dao) { dao.watchPlan().map { it ?: SavedPlan() } }.collectAsState(SavedPlan())
    LaunchedEffect(dao) {
        if (dao.kitCount() == 0) starterKit.forEach { dao.insertKit(KitItem(name = it)) }
    }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_STOP) privateUnlocked.value = false }
        owner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(owner, observer)
    }
    MaterialTheme(colorScheme = if (dark.value) darkColorScheme() else lightColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            CompositionLocalProvider(LocalArticles provides articles) {
                SafetyAppContent(articles, scope, dao, bookmarks, vault, page, english, fontScale, privateUnlocked, kit, plan, contacts, recent, prefs, dark)
            }
        }
    }
}
