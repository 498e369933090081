package app.notifications5

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Appends the src of each iframe to the text and adds a bullet for lists that start with a line break.
 */
class HtmlIframeTagHandler(
    val charSequence: CharSequence, val tagStart: IntArray
) : Html.TagHandler {
    /**
     * tagStart is a shared one-element cursor into the raw HTML, moved past each iframe so
     * repeated iframes are found in order.
     */
    override fun handleTag(
        opening: Boolean, tag: String?, editable: Editable, reader: XMLReader
    ) {
        when (tag) {
            "iframe" -> when (opening) {
                true -> {
                    val tagSrc = "<$tag"
                    // Looks for "<iframe" after the cursor, the shape this handler expects in the
                    // raw text.
                    val startIndex: Int = charSequence.indexOf(tagSrc, tagStart.first())
                    val endIndex: Int = charSequence.indexOf(">", startIndex + tagSrc.length) + 1
                    val iframeAttributes = charSequence.subSequence(
                        startIndex + tagSrc.length, endIndex
                    ).toString()
                    // Takes the first space-separated token starting with "src". It appends nothing
                    // if there is none, and quoted values keep their quotes.
                    val srcSplit = " ".toRegex().split(iframeAttributes).firstOrNull {
                        it.startsWith("src")
                    }
                    val refs = "=".toRegex().split(srcSplit.orEmpty(), 2)
                    val url = refs.getOrElse(1) { "" }.trim()
                    if (url.isNotBlank()) editable.append(" ").append(url)
                    // Moves the cursor past the opening tag so the closing search starts after it.
                    tagStart[0] = endIndex
                }
                false -> {
                    val tagEnd = "</$tag>"
                    val lastIndex: Int = charSequence.indexOf(tagEnd, tagStart[0])
                    tagStart[0] = lastIndex + tagEnd.length
                }
            }

            "html" -> {
                // Appends a bullet at the start of the html tag only when the text has a list
                // beginning with a line break.
                if (charSequence.contains("<ul><li><br>")) when (opening) {
                    true -> {
                        editable.append("\n\t•")
                    }
                    false -> {

                    }
                }
            }
        }
    }
}
