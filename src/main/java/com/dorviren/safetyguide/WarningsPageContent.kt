/*
 * Draws the live-warning page body into a column: a Burmese notice, a 12 dp gap, then a note in
 * the chosen language, with both texts sized by the shared font scale.
 */
package com.dorviren.safetyguide

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Body of the live-warning page: explains that no live warnings are fetched.
internal class WarningsPageContent(
    private val fontScale: MutableFloatState,
    private val english: MutableState<Boolean>
) {
    /**
     * As a ColumnScope extension, it can only be invoked with a ColumnScope receiver, for example
     * inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // This text is always Burmese, because the english flag is not read here.
        Txt("လက်ရှိ Live Warning ဝန်ဆောင်မှု မချိတ်ဆက်ရသေးပါ။ တရားဝင်သတင်းထုတ်ပြန်ချက်များကို စစ်ဆေးပါ။", fontScale.floatValue)
        Spacer(Modifier.height(12.dp))
        // Because english.value is read during composition, toggling the flag recomposes this text
        // in the other language.
        Txt(if(english.value)"This app does not currently fetch warnings, track conditions, or predict earthquakes. All safety guides work offline." else "ဤ App တွင် Live သတိပေးချက်များ မပါသေးပါ။ ငလျင် ကြိုတင်ခန့်မှန်းခြင်း မပြုပါ။ လမ်းညွှန်များကို Offline ဖတ်နိုင်ပါသည်။", fontScale.floatValue)
    }
}
