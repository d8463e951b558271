/*
 * A TextView that shows text as HTML: plain text first has its newline markers turned into <br>
 * tags and is then parsed with fromHtml, while text that is already Spanned is passed on
 * unchanged.
 */
package com.prinoza.android.tveapps.base.ui.component

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.prinoza.android.tveapps.base.utils.extentions.fromHtml

class EscapedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Spanned input is kept so its styling is not lost by being parsed again. Any other text,
        // e.g. "a\nb", becomes "a<br>b" before fromHtml, and null stays null.
        val newText = when (text) {
            is Spanned -> {
                text
            }
            else -> {
                val characterSequence = text?.replaceNewLineForHtml()
                characterSequence?.fromHtml()
            }
        }

        super.setText(newText, type)
    }

    // Turns escaped "\n", "/n" and real line breaks into HTML line breaks
    private fun CharSequence.replaceNewLineForHtml(): String {
        // fromLiteral matches a backslash followed by n as two literal characters, the second
        // pattern matches "/n", and the third matches real line feed characters.
        return replace(Regex.fromLiteral("\\n"), "<br>")
            .replace("/n".toRegex(), "<br>")
            .replace("\n".toRegex(), "<br>")
    }

}
