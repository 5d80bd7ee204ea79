/*
 * Holds one safety article with parallel Mm and En titles and before, during and after step lists,
 * plus source and review metadata. Callers choose the language with a boolean: true picks the En
 * field and false the Mm one.
 */
package com.dorviren.safetyguide

data class SafetyArticle(
    val id: String,
    val category: String,
    val titleMm: String,
    val titleEn: String,
    val beforeMm: List<String>,
    val duringMm: List<String>,
    val afterMm: List<String>,
    val beforeEn: List<String>,
    val duringEn: List<String>,
    val afterEn: List<String>,
    val sourceName: String,
    val sourceUrl: String,
    val sourceDate: String?,
    val verifiedOn: String,
    val reviewStatus: String,
    val contentVersion: String
) {
    fun title(english: Boolean) = if (english) titleEn else titleMm
    // phase 0 = before, 1 = during, anything else = after
    fun steps(phase: Int, english: Boolean): List<String> = when (phase) {
        0 -> if (english) beforeEn else beforeMm
        // Out-of-range phases such as 5 or -1 fall through to the after lists.
        1 -> if (english) duringEn else duringMm
        else -> if (english) afterEn else afterMm
    }
}
