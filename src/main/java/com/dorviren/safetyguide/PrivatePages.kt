/*
 * The screens for the user's own data: the kit checklist, the PIN gate, the family plan with its
 * PDF export, and the emergency contacts. Contacts and the plan are written only encrypted through
 * the vault; DAO writes run in the screen's coroutine scope and come back through the DAO's Flows.
 */
package com.dorviren.safetyguide

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import kotlinx.coroutines.launch

@Composable
private fun PinField(label: String, pin: String, onChange: (String) -> Unit) =
    OutlinedTextField(pin, onChange, label = { Text(label) }, visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword))

@Composable
fun KitPage(dao: SafetyDao, kit: List<KitItem>, english: Boolean, fontScale: Float, navigate: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf("") }
    var refused by remember { mutableStateOf(false) }
    fun update(item: KitItem) = scope.launch { dao.updateKit(item) }
    StandardPage(if (english) "Emergency kit" else "အရေးပေါ်ပစ္စည်း", navigate) {
        kit.forEach { item ->
            // A tap on the item checks or unchecks it; its buttons set the quantity, the favourite, or delete it.
            Column(Modifier.fillMaxWidth().toggleable(item.checked) { update(item.copy(checked = it)) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(item.checked, null)
                    Txt(item.name, fontScale)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton({ update(item.copy(quantity = (item.quantity - 1).coerceAtLeast(1))) }) { Text("−") }
                    Txt("${item.quantity}", fontScale)
                    TextButton({ update(item.copy(quantity = item.quantity + 1)) }) { Text("+") }
                    TextButton({ update(item.copy(isFavorite = !item.isFavorite)) }) { Text(if (item.isFavorite) "★" else "☆") }
                    TextButton({ scope.launch { dao.deleteKit(item) } }) { Text("🗑") }
                }
            }
        }
        OutlinedTextField(name, { name = it; refused = false }, label = { Text(if (english) "New item" else "ပစ္စည်းအသစ်") })
        if (refused) Text(if (english) "Enter a name" else "အမည် ထည့်ပါ", color = safetyRed)
        Button({
            val item = KitItem(name = name.trim(), custom = true)
            refused = item.name.isEmpty()
            if (!refused) { name = ""; scope.launch { dao.insertKit(item) } }
        }) { Text(if (english) "Add" else "ထည့်ရန်") }
    }
}

@Composable
fun PinGate(english: Boolean, page: String, navigate: (String) -> Unit, check: (String) -> Boolean) {
    var pin by remember { mutableStateOf("") }
    var wrong by remember { mutableStateOf(false) }
    StandardPage(if (english) "PIN to open $page" else "$page ဖွင့်ရန် PIN", navigate) {
        PinField("PIN", pin) { pin = it; wrong = false }
        if (wrong) Text(if (english) "Wrong PIN" else "PIN မှားနေသည်", color = safetyRed)
        Button({ wrong = !check(pin); pin = "" }) { Text(if (english) "Open" else "ဖွင့်ရန်") }
    }
}

@Composable
fun FamilyPage(dao: SafetyDao, vault: SecureStorage, plan: SavedPlan, english: Boolean, fontScale: Float, navigate: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var text by remember(plan) { mutableStateOf(if (plan.encryptedText.isEmpty()) "" else vault.decrypt(plan.encryptedText)) }
    var pin by remember { mutableStateOf("") }
    val title = if (english) "Family emergency plan" else "မိသားစု အရေးပေါ် အစီအစဉ်"
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
        uri?.let { PdfExport.write(context, it, title, text.lines()) }
    }
    StandardPage(title, navigate) {
        Txt(if (english) "Where to meet, whom to call, who brings what." else "ဘယ်မှာဆုံမည်၊ ဘယ်သူ့ကိုခေါ်မည်၊ ဘယ်သူ ဘာယူမည်။", fontScale)
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), minLines = 5)
        Button({ scope.launch { dao.savePlan(SavedPlan(encryptedText = vault.encrypt(text))) } }) { Text(if (english) "Save" else "သိမ်းရန်") }
        Button({ export.launch("family-plan.pdf") }) { Text(if (english) "Export PDF" else "PDF ထုတ်ရန်") }
        PinField(if (english) "New PIN" else "PIN အသစ်", pin) { pin = it }
        Button({ if (pin.isNotBlank()) vault.setPin(pin); pin = "" }) { Text(if (english) "Set PIN" else "PIN သတ်မှတ်ရန်") }
    }
}

@Composable
fun ContactsPage(dao: SafetyDao, vault: SecureStorage, contacts: List<EmergencyContact>, english: Boolean, fontScale: Float, navigate: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    val fields = remember { List(3) { mutableStateOf("") } }
    var refused by remember { mutableStateOf(false) }
    StandardPage(if (english) "Emergency contacts" else "အရေးပေါ် ဆက်သွယ်ရန်", navigate) {
        contacts.forEach { contact ->
            Row(Modifier.semantics(mergeDescendants = true) {}, verticalAlignment = Alignment.CenterVertically) {
                val shown = remember(contact) { "${contact.category}: ${vault.decrypt(contact.encryptedName)} ${vault.decrypt(contact.encryptedPhone)}" }
                Box(Modifier.weight(1f)) { Txt(shown, fontScale) }
                TextButton({ scope.launch { dao.insertContact(contact.copy(isPinned = !contact.isPinned)) } }) {
                    Text(if (contact.isPinned) (if (english) "Unpin" else "ဖြုတ်ရန်") else (if (english) "Pin" else "ထိပ်တင်ရန်"))
                }
                TextButton({ scope.launch { dao.deleteContact(contact) } }) { Text("🗑") }
            }
        }
        val labels = if (english) listOf("Category", "Name", "Phone") else listOf("အမျိုးအစား", "အမည်", "ဖုန်း")
        fields.forEachIndexed { index, field -> OutlinedTextField(field.value, { field.value = it; refused = false }, label = { Text(labels[index]) }) }
        if (refused) Text(if (english) "Fill in every field" else "အကွက်အားလုံး ဖြည့်ပါ", color = safetyRed)
        Button({
            val (category, name, phone) = fields.map { it.value.trim() }
            refused = listOf(category, name, phone).any { it.isEmpty() }
            if (!refused) {
                fields.forEach { it.value = "" }
                scope.launch { dao.insertContact(EmergencyContact(category = category, encryptedName = vault.encrypt(name), encryptedPhone = vault.encrypt(phone))) }
            }
        }) { Text(if (english) "Add" else "ထည့်ရန်") }
    }
}
