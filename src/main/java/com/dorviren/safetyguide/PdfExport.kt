/*
 * Draws a title and text lines into a multi-page PDF and writes it to a content URI. The local
 * newPage closure owns the current page, the page number and the y cursor. It finishes the
 * previous page, starts the next one and redraws the title at the top. Lines are word-wrapped,
 * then drawn 25 points apart until the bottom margin forces a new page.
 */
package com.dorviren.safetyguide

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri

object PdfExport {
    fun write(context: Context, uri: Uri, title: String, lines: List<String>) {
        // A4 size in PostScript points.
        val width = 595; val height = 842
        val document = PdfDocument()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14f; color = Color.rgb(22, 42, 58) }
        var pageNumber = 0
        var page: PdfDocument.Page? = null
        var y = 0f

        fun newPage() {
            page?.let { document.finishPage(it) }
            pageNumber++
            page = document.startPage(PdfDocument.PageInfo.Builder(width, height, pageNumber).create())
            y = 52f
            paint.color = Color.rgb(194, 52, 36)
            paint.isFakeBoldText = true
            // The title is cut to 58 characters and is never wrapped.
            page!!.canvas.drawText(title.take(58), 36f, y, paint)
            paint.isFakeBoldText = false
            paint.color = Color.rgb(22, 42, 58)
            y += 34f
        }

        try {
            newPage()
            lines.forEach { line ->
                wrap(paint, width, line).forEach { part ->
                    if (y > height - 54f) newPage()
                    page!!.canvas.drawText(part, 38f, y, paint)
                    y += 25f
                }
            }
            // The last page is still open here, so it must be finished before writeTo.
            page?.let { document.finishPage(it) }
            context.contentResolver.openOutputStream(uri)?.use { document.writeTo(it) }
                ?: throw IllegalStateException("Cannot open destination")
        } finally {
            // Closing in finally frees the document even when the output stream is missing or the
            // write throws.
            document.close()
        }
    }

    // Splits text into lines that fit the page, preferring to break at a space past the middle of the line.
    private fun wrap(paint: Paint, width: Int, text: String): List<String> {
        if (text.isBlank()) return listOf("")
        var remaining = text
        val output = mutableListOf<String>()
        while (remaining.isNotEmpty()) {
            // Taking at least one character keeps the loop moving when a single glyph is wider
            // than the line.
            val count = paint.breakText(remaining, true, width - 76f, null).coerceAtLeast(1)
            val space = if (count < remaining.length) remaining.lastIndexOf(' ', count) else -1
            // A break falls at a space only if that space lies past half the fit. For example,
            // with count 40, a space at 30 cuts at 30, but a space at 12 cuts mid-word at 40.
            val cut = if (space > count / 2) space else count
            output += remaining.substring(0, cut).trim()
            remaining = remaining.substring(cut).trimStart()
        }
        return output
    }
}
