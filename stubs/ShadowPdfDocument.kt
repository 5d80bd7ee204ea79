/*
 * Stand-in for the device's PDF renderer, which Robolectric lacks (not part of the app): a shadow
 * of PdfDocument that keeps the texts drawn on each page, as Robolectric's legacy canvas records
 * them, and writes them out as a minimal PDF 1.4 in Courier, one page per page started, in the
 * order drawn. Registered for every run in robolectric.properties; legacy graphics only.
 */
package com.dorviren.safetyguide.stubs

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.ByteArrayOutputStream
import java.io.OutputStream

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    @RealObject private lateinit var document: PdfDocument
    private val pages = mutableListOf<Pair<PdfDocument.PageInfo, List<ShadowCanvas.TextHistoryEvent>>>()

    @Implementation fun nativeCreateDocument() = 1L

    @Implementation fun finishPage(page: PdfDocument.Page) {
        val canvas = Shadow.extract<ShadowCanvas>(page.canvas)
        pages += page.info to List(canvas.textHistoryCount) { canvas.getDrawnTextEvent(it) }
        reflector(Real::class.java, document).finishPage(page)
    }

    @Implementation fun nativeWriteTo(handle: Long, out: OutputStream, chunk: ByteArray) {
        val pdf = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        fun write(text: String) = pdf.write(text.toByteArray(Charsets.ISO_8859_1))
        fun obj(body: String) { offsets += pdf.size(); write("${offsets.size} 0 obj\n$body\nendobj\n") }
        write("%PDF-1.4\n")
        obj("<</Type/Catalog/Pages 2 0 R>>")
        obj("<</Type/Pages/Count ${pages.size}/Kids[${pages.indices.joinToString(" ") { "${3 + 2 * it} 0 R" }}]>>")
        pages.forEachIndexed { index, (info, texts) ->
            obj("<</Type/Page/Parent 2 0 R/MediaBox[0 0 ${info.pageWidth} ${info.pageHeight}]/Contents ${4 + 2 * index} 0 R" +
                "/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Courier>>>>>>>>")
            val stream = texts.joinToString("\n") {
                val text = it.text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                "BT /F1 ${it.paint.textSize} Tf ${it.x} ${info.pageHeight - it.y} Td ($text) Tj ET"
            }
            obj("<</Length ${stream.toByteArray(Charsets.ISO_8859_1).size}>>\nstream\n$stream\nendstream")
        }
        val xref = pdf.size()
        write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) } +
            "trailer\n<</Size ${offsets.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toByteArray())
    }

    companion object {
        // A canvas that the legacy graphics know, for the page to draw on.
        @JvmStatic @Implementation
        fun nativeStartPage(handle: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int) = Canvas().nativeCanvasWrapper
    }

    @ForType(PdfDocument::class)
    interface Real {
        @Direct fun finishPage(page: PdfDocument.Page)
    }
}
