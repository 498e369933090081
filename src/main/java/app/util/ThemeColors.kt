package app.util

import android.content.Context

/** The colour a theme attribute resolves to in this context's theme. */
fun Context.resolveThemeColor(attr: Int): Int = AppUtils.resolveThemeColor(this, attr)

/** The same, called as a plain function (its own JVM name: the extension's signature is the same). */
@JvmName("resolveThemeColorOf")
fun resolveThemeColor(context: Context, attr: Int): Int = AppUtils.resolveThemeColor(context, attr)
