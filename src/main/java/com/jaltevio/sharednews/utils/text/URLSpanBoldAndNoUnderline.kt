/*
 * URLSpan that draws its link fake-bold and without underline, overriding the underline that the
 * base draw state turns on.
 */
package com.jaltevio.sharednews.utils.text

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanBoldAndNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        drawState.isUnderlineText = false
        drawState.isFakeBoldText = true
    }
}
