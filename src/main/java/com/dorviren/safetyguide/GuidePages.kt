/*
 * The reading screens: home with its topic tiles and articles, one article by phase, the library,
 * the quick actions and the quiz. Every label follows the english flag and every Txt the font
 * scale; every move goes through the navigate callback that SafetyAppContent hands in.
 */
package com.dorviren.safetyguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val topics = listOf(
    Topic("quick", "⚡", "အရေးပေါ် လုပ်ရန်", "Quick actions"),
    Topic("library", "📚", "စာကြည့်တိုက်", "Library"),
    Topic("kit", "🎒", "အရေးပေါ်ပစ္စည်း", "Emergency kit"),
    Topic("family", "👪", "မိသားစု အစီအစဉ်", "Family plan"),
    Topic("contacts", "📞", "အရေးပေါ် ဆက်သွယ်ရန်", "Emergency contacts"),
    Topic("quiz", "❓", "ဉာဏ်စမ်း", "Quiz"),
    Topic("warnings", "⚠️", "သတိပေးချက်များ", "Warnings"),
    Topic("settings", "⚙️", "ဆက်တင်", "Settings")
)

private val quickSteps = listOf(
    "ငလျင် – ဝပ်ပါ၊ ကာကွယ်ပါ၊ ကိုင်ထားပါ။" to "Earthquake – Drop, Cover, Hold On.",
    "မီး – အပြင်ထွက်ပါ၊ ၁၉၁ ကို ခေါ်ပါ။" to "Fire – Get out, stay out, call 191.",
    "ရေကြီး – မြင့်သောနေရာသို့ ချက်ချင်း ရွှေ့ပါ။" to "Flood – Move to higher ground now.",
    "ဒဏ်ရာ – လူနာတင်ယာဉ် ၁၉၂ ကို ခေါ်ပါ။" to "Injury – Call 192 for an ambulance."
)

private val questions = listOf(
    Question("ငလျင်လှုပ်နေစဉ် ဘာလုပ်သင့်သလဲ။", "What do you do while the ground shakes?",
        listOf("အပြင်သို့ ပြေးပါ", "ဝပ်၊ ကာကွယ်၊ ကိုင်ထားပါ"), listOf("Run outside", "Drop, cover, hold on"), 1),
    Question("မီးခိုးပြည့်နေသော အခန်းတွင်", "In a room full of smoke", listOf("ကိုယ်ကိုနှိမ့်ပြီး ထွက်ပါ", "မတ်တပ်ရပ် လျှောက်ပါ"),
        listOf("Stay low and get out", "Walk upright"), 0),
    Question("လမ်းပေါ်တွင် ရေလွှမ်းနေလျှင်", "Flood water covers the road", listOf("ဖြတ်မောင်းပါ", "ပြန်လှည့်ပါ"),
        listOf("Drive through", "Turn around"), 1)
)

@Composable
fun HomePage(english: Boolean, fontScale: Float, articles: List<SafetyArticle>, bookmarkedIds: List<String>, navigate: (String) -> Unit) {
    StandardPage(if (english) "Safety Guide" else "ဘေးကင်းရေး လမ်းညွှန်", navigate, back = false) {
        topics.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { OutlinedButton({ navigate(it.id) }, Modifier.weight(1f)) { Txt("${it.emoji} ${if (english) it.en else it.mm}", fontScale) } }
            }
        }
        Txt(if (english) "Guides" else "လမ်းညွှန်များ", fontScale, true)
        articles.forEach { article ->
            TextButton({ navigate("article:${article.id}") }) { Txt((if (article.id in bookmarkedIds) "★ " else "") + article.title(english), fontScale) }
        }
    }
}

@Composable
fun ArticlePage(article: SafetyArticle, english: Boolean, fontScale: Float, bookmarked: Boolean, onBack: () -> Unit, onOpen: (String) -> Unit, onToggleBookmark: () -> Unit) {
    var phase by remember(article.id) { mutableIntStateOf(0) }
    val others = LocalArticles.current.filter { it.id != article.id }
    StandardPage(article.title(english), { onBack() }) {
        ToggleLine(if (english) "Bookmark" else "မှတ်ထားရန်", bookmarked) { onToggleBookmark() }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("Before" to "မတိုင်မီ", "During" to "အတွင်း", "After" to "ပြီးနောက်").forEachIndexed { index, (en, mm) ->
                FilterChip(phase == index, { phase = index }, { Text(if (english) en else mm) })
            }
        }
        article.steps(phase, english).forEachIndexed { index, step -> Txt("${index + 1}. $step", fontScale) }
        val labels = if (english) listOf("Source", "Verified on", "Review", "Version") else listOf("ရင်းမြစ်", "စစ်ဆေးသည့်ရက်", "စိစစ်မှု", "ဗားရှင်း")
        Txt("${labels[0]}: ${article.sourceName}, ${article.sourceUrl}" + (article.sourceDate?.let { ", $it" } ?: "") +
            "\n${labels[1]}: ${article.verifiedOn}\n${labels[2]}: ${article.reviewStatus}\n${labels[3]}: ${article.contentVersion}", fontScale * 0.85f)
        others.forEach { other -> TextButton({ onOpen(other.id) }) { Txt("→ ${other.title(english)}", fontScale) } }
    }
}

@Composable
fun LibraryPage(articles: List<SafetyArticle>, bookmarks: List<Bookmark>, recent: List<RecentlyViewed>, english: Boolean, fontScale: Float, navigate: (String) -> Unit) {
    StandardPage(if (english) "Library" else "စာကြည့်တိုက်", navigate) {
        listOf(
            (if (english) "All guides" else "လမ်းညွှန်အားလုံး") to articles,
            (if (english) "Bookmarks" else "မှတ်ထားသည်များ") to bookmarks.mapNotNull { mark -> articles.find { it.id == mark.articleId } },
            (if (english) "Recently viewed" else "မကြာသေးမီက ဖတ်ခဲ့သည်များ") to recent.mapNotNull { seen -> articles.find { it.id == seen.articleId } }
        ).forEach { (heading, list) ->
            Txt(heading, fontScale, true)
            list.forEach { article -> TextButton({ navigate("article:${article.id}") }) { Txt(article.title(english), fontScale) } }
        }
    }
}

@Composable
fun QuickPage(english: Boolean, fontScale: Float, navigate: (String) -> Unit) {
    StandardPage(if (english) "Quick actions" else "အရေးပေါ် လုပ်ရန်", navigate) {
        quickSteps.forEach { (mm, en) -> Txt(if (english) en else mm, fontScale) }
    }
}

@Composable
fun QuizPage(english: Boolean, fontScale: Float, navigate: (String) -> Unit) {
    // The first option chosen for a question stands.
    val chosen = remember { mutableStateMapOf<Int, Int>() }
    StandardPage(if (english) "Quiz" else "ဉာဏ်စမ်း", navigate) {
        questions.forEachIndexed { number, question ->
            Txt(if (english) question.en else question.mm, fontScale, true)
            (if (english) question.optionsEn else question.optionsMm).forEachIndexed { index, option ->
                OutlinedButton({ chosen.putIfAbsent(number, index) }) { Txt(option, fontScale) }
            }
            chosen[number]?.let { Txt(if (it == question.answer) (if (english) "✓ Right" else "✓ မှန်သည်") else (if (english) "✗ Wrong" else "✗ မှားသည်"), fontScale) }
        }
        Txt((if (english) "Score" else "ရမှတ်") + ": ${chosen.count { questions[it.key].answer == it.value }} / ${questions.size}", fontScale, true)
    }
}
