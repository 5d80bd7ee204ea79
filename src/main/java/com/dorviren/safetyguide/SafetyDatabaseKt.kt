/*
 * Holds a fixed list of twelve default kit item names, exposed to Java through the
 * SafetyDatabaseKt class.
 */
@file:JvmName("SafetyDatabaseKt")

package com.dorviren.safetyguide

val starterKit = listOf(
    "သောက်ရေ", "တာရှည်ခံ အစားအစာ", "ဓာတ်မီး", "Power Bank", "ဘက်ထရီ", "ဘက်ထရီသုံး ရေဒီယို",
    "ရှေးဦးသူနာပြုပစ္စည်းများ", "နေ့စဉ်သောက်ရသော ဆေးဝါးများ", "အရေးကြီးစာရွက်စာတမ်းမိတ္တူ", "ဖုန်းနံပါတ်စာရင်း (စာရွက်)", "ကလေးအသုံးအဆောင်", "သက်ကြီးရွယ်အို/မသန်စွမ်းသူ အသုံးအဆောင်"
)
