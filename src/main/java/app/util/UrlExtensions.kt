package app.util

import android.webkit.URLUtil

/**
 * A link as typed resolved to a full URL (a missing scheme becomes http://); attachments of links
 * show it as their name.
 */
fun String.resolveUrl(): String = URLUtil.guessUrl(this)
