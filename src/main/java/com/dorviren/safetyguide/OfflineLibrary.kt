/*
 * Parses the bundled safety_articles.json asset into SafetyArticle objects, one for each element
 * of its top-level array, with per-phase step lists in both languages.
 */
package com.dorviren.safetyguide

import android.content.Context
import org.json.JSONArray

fun loadArticles(context: Context): List<SafetyArticle> {
    val text = context.assets.open("safety_articles.json")
        .bufferedReader().use { it.readText() }
    val root = JSONArray(text)
    // If any entry lacks a required key or has a value of the wrong type, the org.json getters
    // throw, so the whole load fails.
    return (0 until root.length()).map { index ->
        val item = root.getJSONObject(index)
        // Reads the named string-array field of entry index into a list, keeping the array order.
        fun list(key: String): List<String> {
            val array = root.getJSONObject(index).getJSONArray(key)
            return (0 until array.length()).map { array.getString(it) }
        }
        SafetyArticle(
            id = item.getString("id"),
            category = item.getString("category"),
            titleMm = item.getString("title_mm"),
            titleEn = item.getString("title_en"),
            beforeMm = list("before_mm"),
            duringMm = list("during_mm"),
            afterMm = list("after_mm"),
            beforeEn = list("before_en"),
            duringEn = list("during_en"),
            afterEn = list("after_en"),
            sourceName = item.getString("source_name"),
            sourceUrl = item.getString("source_url"),
            sourceDate = item.optString("source_date", "").takeIf { it.isNotBlank() },
            verifiedOn = item.getString("verified_on"),
            reviewStatus = item.getString("review_status"),
            contentVersion = item.getString("content_version")
        )
    }
}
