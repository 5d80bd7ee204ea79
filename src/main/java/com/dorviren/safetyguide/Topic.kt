/*
 * Immutable value with a topic's id, emoji, mm and en strings; equality compares all four.
 */
package com.dorviren.safetyguide

internal data class Topic(
    val id: String,
    val emoji: String,
    val mm: String,
    val en: String
)
