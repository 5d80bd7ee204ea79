/*
 * Stand-in text measure for Robolectric's legacy graphics, where breakText fits any text in any
 * width (not part of the app): every character is 0.6 of the text size wide, as in Courier, so
 * that wrapping shows. Register it on a test alone, with @Config(shadows = ...).
 */
package com.dorviren.safetyguide.stubs

import android.graphics.Paint
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPaint

@Implements(Paint::class)
class ShadowCourierPaint : ShadowPaint() {
    @Implementation
    fun breakText(text: String, measureForwards: Boolean, maxWidth: Float, measuredWidth: FloatArray?): Int {
        val charWidth = 0.6f * getTextSize()
        val count = minOf(text.length, (maxWidth / charWidth).toInt())
        measuredWidth?.set(0, count * charWidth)
        return count
    }
}
