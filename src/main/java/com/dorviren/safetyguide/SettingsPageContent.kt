/*
 * Builds a settings section with toggles for language and dark mode, a labelled text-size slider
 * and two notices, all drawn from shared Compose state. Each control first writes its new value
 * into the matching state object, so the UI recomposes with it, and then saves it to
 * SharedPreferences under "english", "dark" or "fontScale". The English flag picks the language of
 * every label below it.
 */
package com.dorviren.safetyguide

import android.content.SharedPreferences
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The three state holders are shared by reference with whoever passed them in, so writes made here
 * are seen by every other reader of the same objects.
 */
internal class SettingsPageContent(
prefs: SharedPreferences,
englishState: MutableState<Boolean>,
darkState: MutableState<Boolean>,
fontScaleState: MutableFloatState
) {

private val prefs: SharedPreferences

private val englishState: MutableState<Boolean>

private val darkState: MutableState<Boolean>

private val fontScaleState: MutableFloatState

init {
this.prefs = prefs
this.englishState = englishState
this.darkState = darkState
this.fontScaleState = fontScaleState
}

@Composable
operator fun invoke(scope: ColumnScope) {
ToggleLine(
"English / \u1019\u103c\u1014\u103a\u1019\u102c",
this.englishState.value,
remember(this.prefs) {
{ checked: Boolean ->
this.englishState.value = checked
// apply() queues the write without blocking composition, so a quick run of toggles leaves only the
// last value stored.
this.prefs.edit().putBoolean("english", checked).apply()
}
})
ToggleLine(
if (this.englishState.value) "Dark mode" else "အမှောင်ပုံစံ",
this.darkState.value,
remember(this.prefs) {
{ checked: Boolean ->
this.darkState.value = checked
this.prefs.edit().putBoolean("dark", checked).apply()
}
})
Txt(
if (this.englishState.value) "Text size" else "စာလုံးအရွယ်အစား",
this.fontScaleState.floatValue,
true)
// The range runs from 0.85 to 1.5. Each drag step calls onValueChange, so every small move writes
// fontScale again.
Slider(
value = this.fontScaleState.floatValue,
onValueChange = remember(this.prefs) {
{ scale: Float ->
this.fontScaleState.floatValue = scale
this.prefs.edit().putFloat("fontScale", scale).apply()
}
},
valueRange = 0.85f..1.5f)
Txt(
if (this.englishState.value) "Personal data stays on this device; no account or internet permission is requested." else "ကိုယ်ရေးအချက်အလက်များကို ဤဖုန်းထဲတွင်သာ သိမ်းထားသည်။ Account နှင့် Internet permission မလိုပါ။",
this.fontScaleState.floatValue)
Text(
if (this.englishState.value) "Content translated from authoritative sources. Myanmar-language professional review is still pending." else "တရားဝင်အရင်းအမြစ်များမှ ဘာသာပြန်ထားသော်လည်း မြန်မာဘာသာကျွမ်းကျင်သူ စစ်ဆေးမှု လိုအပ်နေသေးပါသည်။",
color = safetyRed)
}
}
