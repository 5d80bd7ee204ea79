/*
 * The parts every page shares: the titled, scrollable page with its way back home (but on home),
 * text sized by the font scale, a labelled switch, and the app's red.
 */
package com.dorviren.safetyguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The red PdfExport draws titles in: Color.rgb(194, 52, 36).
val safetyRed = Color(0xFFC23424)

@Composable
fun StandardPage(title: String, navigation: (String) -> Unit, back: Boolean = true, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (back) TextButton({ navigation("home") }) { Text("←", fontSize = 22.sp) }
        Text(title, style = MaterialTheme.typography.headlineSmall, color = safetyRed)
        content()
    }
}

@Composable
fun Txt(text: String, fontScale: Float, bold: Boolean = false) =
    Text(text, fontSize = (16 * fontScale).sp, lineHeight = (22 * fontScale).sp, fontWeight = if (bold) FontWeight.Bold else null)

@Composable
fun ToggleLine(label: String, checked: Boolean, onChange: (Boolean) -> Unit) =
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, null)
    }
