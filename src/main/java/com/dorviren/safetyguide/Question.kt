/*
 * Holds one question's mm and en text, its option lists and an Int answer.
 */
package com.dorviren.safetyguide

internal data class Question(val mm: String, val en: String, val optionsMm: List<String>, val optionsEn: List<String>, val answer: Int)
