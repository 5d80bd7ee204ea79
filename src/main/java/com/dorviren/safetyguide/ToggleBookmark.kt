/*
 * Removes the bookmark for id if the current list holds one, otherwise adds one.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.State

suspend fun toggleBookmark(
dao: SafetyDao,
id: String,
bookmarks: State<List<Bookmark>>
) {
for (element in bookmarks.value) {
if (element.articleId == id) {
dao.unbookmark(id)
return
}
}
dao.bookmark(Bookmark(id))
}
