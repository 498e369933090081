/*
 * Collects stateless helpers in a companion object, each marked @JvmStatic so Kotlin and Java
 * callers reach them as static calls: theme-coloured snackbars, date parsing and formatting, link
 * and string checks, view, dialog, notification and intent helpers, and null-defaulting accessors.
 * Most date helpers follow one path. A string is parsed by parseIsoDate, or first by a
 * caller-given pattern. The resulting Date is placed in a Calendar switched to the default zone
 * and printed with a pattern taken from FormatUtils.currentDateTimeFormat(). Each call builds its
 * own SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package app.util

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.PatternsCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.fragment.app.Fragment
import com.branelor.sciotovalleyoh.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import formatting.FormatUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.jsoup.Jsoup
import timber.log.Timber
import app.notifications5.NotificationSnackbar

/**
 * Has no instance members; every helper lives in the companion object below.
 */
class AppUtils {

    companion object {

        // Snackbars
        @JvmStatic
        fun View.showSnackbar(
            message: String,
            isError: Boolean = false,
            showButton: Boolean = false,
            buttonCallback: () -> Unit = {}
        ) {
            // The listener exists only when showButton is true, so buttonCallback can run only in
            // that case; otherwise NotificationSnackbar receives null.
            val clickListener = if (showButton) View.OnClickListener { buttonCallback() } else null
            val icon = if (isError) R.drawable.ic_error else R.drawable.ic_success
            // Error snackbars take the platform colorError; success snackbars take the app's
            // colorSuccess attribute, both resolved against this view's theme.
            val backgroundColor = resolveThemeColor(context,
                if (isError) android.R.attr.colorError else R.attr.colorSuccess
            )
            // Text colour comes from the matching on-colour attribute, so the text pairs with
            // whichever background was chosen above.
            val textColor = resolveThemeColor(context,
                if (isError) R.attr.colorOnError else R.attr.colorOnSuccess
            )
            // make returns a nullable snackbar; the safe call skips show() when nothing was
            // created.
            NotificationSnackbar.make(this, message, clickListener, icon, backgroundColor, textColor)?.show()
        }

        @JvmStatic
        fun View.showSnackbar(
            message: Int,
            isError: Boolean = false,
            showButton: Boolean = false,
            buttonCallback: () -> Unit = {}
        ) {
            // Resolves the string resource first and then repeats the String overload's steps, so
            // styling changes must be made in both overloads.
            val text = resources.getString(message)
            val clickListener = if (showButton) View.OnClickListener { buttonCallback() } else null
            val icon = if (isError) R.drawable.ic_error else R.drawable.ic_success
            val backgroundColor = resolveThemeColor(context,
                if (isError) android.R.attr.colorError else R.attr.colorSuccess
            )
            val textColor = resolveThemeColor(context,
                if (isError) R.attr.colorOnError else R.attr.colorOnSuccess
            )
            NotificationSnackbar.make(this, text, clickListener, icon, backgroundColor, textColor)?.show()
        }

        /**
         * showSnackbar called as a plain function. [defaultsMask] is the default-argument bit mask
         * that some callers pass along (12: no button); the button arguments keep their defaults.
         */
        @JvmStatic
        fun showMessageSnackbar(view: View, message: String, isError: Boolean = false, defaultsMask: Int = 12) =
            view.showSnackbar(message, isError)

        @JvmStatic
        fun View.showErrorSnackbar(message: Int) {
            val buttonCallback: () -> Unit = {}
            // Always error styling with no button, so the empty callback is never reachable.
            showSnackbar(message, true, false, buttonCallback)
        }

        /**
         * Uses the system display metrics instead of a Context and truncates toward zero, e.g. 10
         * dp at density 2.625 gives 26.25, returned as 26.
         */
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        /**
         * requireContext throws if the fragment is not attached, so this must be called while it
         * is.
         */
        @JvmStatic
        fun Fragment.getPicturesDirectoryPath(): String =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()

        // Dates
        @JvmStatic
        fun formatDateOnly(dateString: String?): String {
            return try {
                val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // A null input becomes an empty string, which fails to parse and drops into the
                // catch that returns "Unknown".
                val date = isoFormat.parse(dateString.orEmpty())
                // If parse returned null the calendar keeps the current time.
                val calendar = Calendar.getInstance().apply { date?.let { time = it } }
                // Re-prints the parsed date with the app's short month-day pattern in the default
                // locale.
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().monthDayShortPattern).format(calendar.time)
            } catch (e: ParseException) {
                Timber.d(e.message.orEmpty())
                "Unknown"
            }
        }

        // Tries each supported pattern in turn
        @JvmStatic
        fun parseIsoDate(dateString: String?, timeZone: TimeZone): Date? {
            // Null returns immediately without trying any pattern.
            if (dateString == null) return null
            // Order matters: the first pattern that parses wins, and DateFormat.parse(String)
            // accepts a match on a leading part of the text, so an earlier, shorter pattern can
            // succeed and ignore trailing characters.
            val patterns = listOf(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.S'Z'",
                "yyyy-MM-dd HH:mm:ss"
            )
            for (pattern in patterns) {
                try {
                    val formatter = SimpleDateFormat(pattern)
                    // The zone applies to patterns with no zone field, including those with a
                    // literal 'Z'; patterns with a Z field take the offset from the text instead.
                    formatter.timeZone = timeZone
                    return formatter.parse(dateString)
                } catch (e: ParseException) {
                    // Try next pattern
                }
            }
            // Null when no pattern matches; callers then leave their Calendar at the current time
            // because they only assign a non-null date.
            return null
        }

        @JvmStatic
        fun Calendar.formatShortDate(): String =
            SimpleDateFormat(FormatUtils.currentDateTimeFormat().monthDayShortPattern).format(time)

        @JvmStatic
        fun parseUtcDate(dateString: String?): Date? {
            // Parses with UTC so the literal-'Z' patterns read the text as UTC rather than local
            // time.
            return parseIsoDate(dateString, TimeZone.getTimeZone("UTC"))
        }

        @JvmStatic
        fun String.formatTimestamp(
            includeTime: Boolean,
            useUtcFormat: Boolean
        ): String {
            return try {
                // With useUtcFormat the text is parsed in UTC; otherwise serverZone is null and
                // the default zone is used.
                val localZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
                val serverZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else null
                val date = parseIsoDate(this, serverZone ?: localZone)
                val calendar = Calendar.getInstance(
                    if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
                ).apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                val formatter = FormatUtils.currentDateTimeFormat()
                // includeTime chooses the day-month-time pattern; otherwise the month-day-year
                // pattern is used.
                val pattern = if (includeTime) formatter.dayMonthTimePattern else formatter.monthDayYearPattern
                SimpleDateFormat(pattern.toString()).format(calendar.time)
            } catch (e: ParseException) {
                Timber.d(e.message.orEmpty())
                ""
            }
        }

        @JvmStatic
        fun Calendar.formatCalendarPattern(): String =
            SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern).format(time)

        @JvmStatic
        fun String.reformatDate(inputFormat: String, useUtcFormat: Boolean): String =
            try {
                val serverZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
                val localZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()

                val date = try {
                    // The caller's inputFormat is tried first, and parseIsoDate with the same zone
                    // is used only when it throws.
                    SimpleDateFormat(inputFormat).apply { timeZone = serverZone }.parse(this)
                } catch (_: ParseException) {
                    parseIsoDate(this, serverZone)
                }

                val calendar = Calendar.getInstance(localZone).apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                // Output uses the app's time pattern, whatever the input pattern.
                val outputFormat = SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern)
                outputFormat.format(calendar.time)
            } catch (e: ParseException) {
                Timber.d(e.message.orEmpty())
                ""
            }

        @JvmStatic
        fun Date.formatIsoUtc(): String {
            // A single S prints milliseconds without padding, so 45 ms prints as ".45Z" and 123 ms
            // as ".123Z".
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            return formatter.format(this)
        }

        @JvmStatic
        fun String.parseIsoCalendar(): Calendar {
            // The six-S pattern is matched against text trimmed to three fractional digits below.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")

            val calendar = Calendar.getInstance()

            try {
                // Keeps only the first three fractional digits, e.g. ".123456" becomes ".123";
                // parsing reads every digit in the field as milliseconds, so 123456 untrimmed
                // would add about two minutes.
                val date = formatter.parse(replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
                // A null result, or any exception caught below, leaves the calendar at the current
                // time.
                calendar.time = date ?: Date()
            } catch (e: Exception) {
                Timber.d(e.message.orEmpty())
            }

            // Set after the time so the calendar's fields are computed in the device zone.
            calendar.timeZone = TimeZone.getDefault()
            return calendar
        }

        @JvmStatic
        fun String.formatTimestampOrUnknown(includeTime: Boolean): String {
            // Null or empty input returns "Unknown" before any parsing.
            if (!isNonEmptyString()) return "Unknown"
            return try {
                // Text that no pattern matches gives null, so the calendar stays at now and the
                // current time is printed rather than "Unknown".
                val date = parseUtcDate(this)
                val calendar = Calendar.getInstance().apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                val notificationFormat = FormatUtils.currentDateTimeFormat()
                val pattern = if (includeTime) {
                    notificationFormat.dayMonthTimePattern
                } else {
                    notificationFormat.monthDayYearPattern
                }
                SimpleDateFormat(pattern.toString()).format(calendar.time)
            } catch (e: ParseException) {
                Timber.d(e.message.orEmpty())
                "Unknown"
            }
        }

        @JvmStatic
        fun String.formatDateDisplay(): String {
            return try {
                // Unlike formatDateOrEmpty, an empty string is not checked first; it fails every
                // pattern and the current time is printed.
                val date = parseUtcDate(this)
                val calendar = Calendar.getInstance().apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern).format(calendar.time)
            } catch (e: ParseException) {
                Timber.d(e.message.orEmpty())
                ""
            }
        }

        @JvmStatic
        fun String.formatDateOrEmpty(): String {
            // Null or empty input returns an empty string without parsing.
            return if (isNonEmptyString()) {
                try {
                    val date = parseUtcDate(this)
                    val calendar = Calendar.getInstance().apply {
                        date?.let { time = it }
                        timeZone = TimeZone.getDefault()
                    }
                    val outputFormat = SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern)
                    outputFormat.format(calendar.time)
                } catch (e: ParseException) {
                    Timber.d(e.message.orEmpty())
                    ""
                }
            } else {
                ""
            }
        }

        // Returns the page title of Google Drive or Docs links, other links unchanged
        @JvmStatic
        fun fetchPageTitle(url: String): String {
            // Only links starting with the Drive or Docs https prefixes are fetched; any other
            // string comes back unchanged.
            if (!url.isGoogleDriveUrl()) {
                return url
            }
            // Jsoup.connect(...).get() makes a blocking network request and can throw IOException,
            // so callers must run it off the main thread and handle failures.
            val document = Jsoup.connect(url).get()
            val titleElement = document.select("meta[property=og:title]")
            // The og:title meta tag is preferred; attr returns the content of the first matching
            // element that has it, and the page's title element is used only when no such tag
            // exists.
            return if (titleElement.isNotEmpty()) {
                titleElement.attr("content")
            } else {
                document.title()
            }
        }

        @JvmStatic
        fun String.formatDateAtTime(): String {
            // The app's ISO date-time pattern is tried first in the default zone, with
            // parseIsoDate as the fallback.
            val inputPattern = FormatUtils.currentDateTimeFormat().isoDateTimePattern
            val datePart = try {
                val zone = TimeZone.getDefault()
                val date = try {
                    SimpleDateFormat(inputPattern).apply { timeZone = zone }.parse(this)
                } catch (_: ParseException) {
                    parseIsoDate(this, zone)
                }
                val calendar = Calendar.getInstance(TimeZone.getDefault()).apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                // The date half is printed with the full week-date pattern.
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().fullWeekDatePattern).format(calendar.time)
            } catch (e: ParseException) {
                Timber.d(e.message.orEmpty())
                ""
            }
            // The time half comes from reformatDate with UTC as its parse zone; if the date half
            // failed, the result begins with " at ".
            return datePart + " at " + reformatDate(FormatUtils.currentDateTimeFormat().isoDateTimePattern, true)
        }

        // String
        @JvmStatic
        fun extractRegexMatch(text: String?): String {
            // Null text is matched as an empty string, which has no matches and returns "".
            val matcher = PatternsCompat.WEB_URL.matcher(text ?: "")
            var result = ""
            // Every match is visited and only the last one is kept.
            while (matcher.find()) {
                result = matcher.group()
            }
            // The kept match must also match the whole web-URL pattern on its own, or "" is
            // returned.
            return if (result.isNotEmpty() && PatternsCompat.WEB_URL.matcher(result).matches()) {
                result
            } else {
                ""
            }
        }

        // Resources
        @JvmStatic
        fun resolveThemeColor(context: Context, attr: Int): Int {
            val value = TypedValue()
            // resolveRefs is true, so references are followed to the final colour; if the
            // attribute is absent, the untouched TypedValue yields 0.
            context.theme.resolveAttribute(attr, value, true)
            return value.data
        }

        // View
        @JvmStatic
        fun View.hideKeyboard(nextFocusView: View?) {
            // The other view loses focus before the keyboard is hidden through this view's window
            // token.
            nextFocusView?.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

        @JvmStatic
        fun Int?.isNullOrZero() = intValueOrZero(this) == 0

        @JvmStatic
        fun String.isGoogleDriveUrl() = (this.startsWith("https://drive.google.com") || this.startsWith("https://docs.google.com"))

        @JvmStatic
        fun Calendar.isInPast(): Boolean {
            val now = Calendar.getInstance()
            // The comparison is strict, so a calendar holding exactly now is not in the past.
            now.time = Date(System.currentTimeMillis())
            return before(now)
        }

        @JvmStatic
        fun Int?.isPositive() = intValueOrZero(this) > 0

        @JvmStatic
        fun Long?.isPositive() = longValueOrZero(this) > 0L

        @JvmStatic
        fun notEqual(first: Any?, second: Any?): Boolean = first != second

        @JvmStatic
        fun String?.isNonEmptyString(): Boolean = !this.isNullOrEmpty()

        /**
         * Returns true only when the first element exists and is not null.
         */
        @JvmStatic
        fun List<*>?.isNonEmptyList(): Boolean = this?.firstOrNull() != null

        @JvmStatic
        fun startAnimatedLogo(imageView: ImageView) = with(imageView) {
            // create returns null if the resource cannot be loaded; the image is then cleared and
            // nothing starts.
            val animatedDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_thrillshare_anim)
            animatedDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    // Restarting from a posted runnable, instead of inside the end callback, makes
                    // the animation loop indefinitely.
                    post { (drawable as? Animatable)?.start() }
                }
            })
            setImageDrawable(animatedDrawable)
            (drawable as Animatable?)?.start()
        }

        @JvmStatic
        fun Context.showConfirmationDialog(title: Int, message: Int, acceptAction: () -> Unit) {
            // Decline runs an empty action; the dialog's button dismisses it.
            val declineAction: () -> Unit = {}
            MaterialAlertDialogBuilder(this)
                .setTitle(resources.getString(title))
                .setMessage(message)
                .setNegativeButton(resources.getString(R.string.decline_dialog)) { _, _ -> declineAction() }
                .setPositiveButton(resources.getString(R.string.accept_dialog)) { _, _ -> acceptAction() }
                .create()
                .show()
        }

        // Notifications
        @JvmStatic
        fun NotificationManagerCompat.areNotificationsFullyEnabled(): Boolean {
            // When notifications are off for the whole app, channels are not checked.
            if (!areNotificationsEnabled()) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 each channel is checked: importance NONE counts as disabled, and
                // from API 28 a blocked channel group also counts as disabled.
                val channelStates = notificationChannels.map { channel ->
                    if (channel.importance != NotificationManager.IMPORTANCE_NONE) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            val channelGroup = getNotificationChannelGroup(channel.group)
                            // A missing group gives null, which booleanValueOrFalse turns into
                            // false, so the channel counts as enabled.
                            !booleanValueOrFalse(channelGroup?.isBlocked)
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                }
                // One disabled channel makes the result false; an app with no channels passes.
                if (channelStates.any { !it }) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun Context.startNavigation(latitude: String?, longitude: String?) {
            try {
                // String.format writes a null coordinate as the text "null".
                val uri = Uri.parse(String.format("google.navigation:q=%s,%s", latitude, longitude))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Limiting the intent to this package means a device without it throws
                // ActivityNotFoundException, and the toast is shown instead.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.install_maps), Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun toCalendarOrNull(dateString: String?): Calendar? {
            return try {
                // Locale.US keeps the parse independent of the device's locale digits.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                // Null input or a null parse result returns null from inside the try.
                val date = format.parse(dateString ?: return null) ?: return null
                calendar.time = date
                calendar
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun intValueOrZero(value: Int?): Int = value ?: 0

        // Android System
        @JvmStatic
        fun Context.isPackageInstalledAndEnabled(packageName: String): Boolean {
            var isInstalled = false
            // An empty name skips the package lookup and leaves isInstalled false.
            if (packageName.isNonEmptyString()) {
                try {
                    packageManager.getPackageInfo(packageName, 0)
                    isInstalled = true
                } catch (notFound: PackageManager.NameNotFoundException) {
                    isInstalled = false
                }
            }

            if (isInstalled) {
                // An installed but disabled package returns false.
                val enabled = packageManager.getApplicationInfo(packageName, 0).enabled
                return enabled
            }

            return false
        }

        @JvmStatic
        fun longValueOrZero(value: Long?): Long = value ?: 0L

        @JvmStatic
        fun requireArgument(message: String?, condition: Boolean) {
            if (!condition) {
                // The message may be null, giving an exception without a message.
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun String?.orDefaultZero(): String = this?.takeIf { !it.isBlank() } ?: "0"

        @JvmStatic
        fun requireNonNull(value: Any?) { if (value == null) throw NullPointerException("Argument must not be null") }

        // Preferences
        @JvmStatic
        fun booleanValueOrFalse(value: Boolean?): Boolean = value ?: false

        // An id is valid when it is a positive number (as util's Long?.isValid).
        @JvmStatic
        fun isValid(value: String?): Boolean = (value?.toLongOrNull() ?: 0L) > 0L

        @JvmStatic
        fun booleanValueOrTrue(value: Boolean?): Boolean = value ?: true

        @JvmStatic
        fun isTrue(value: Boolean?): Boolean = value == true

        // The static forms the dispatchers and MainActivity call.
        @JvmStatic
        fun checkNotificationsEnabled(manager: NotificationManagerCompat): Boolean =
            manager.areNotificationsFullyEnabled()

        @JvmStatic
        fun showConfirmDialog(context: Context, title: Int, message: Int, acceptAction: () -> Unit) =
            context.showConfirmationDialog(title, message, acceptAction)

        @JvmStatic
        fun String.toSafeFileName(): String = replace(Regex("[|?*<\\\":>+\\\\[\\\\]/']"), "_")

        @JvmStatic
        fun ActivityResultLauncher<Intent>.launchCreateDocument(title: String, mimeType: String) {
            // Opens the system document creator; CATEGORY_OPENABLE asks for a location that can be
            // opened as a stream, and EXTRA_TITLE is the suggested file name.
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = mimeType
            intent.putExtra(Intent.EXTRA_TITLE, title)
            // The chosen document arrives in the callback registered with this launcher.
            launch(intent)
        }

        @JvmStatic
        fun tintDrawable(context: Context, attr: Int, drawable: Drawable?) {
            // A null drawable is ignored; otherwise it is tinted with the colour resolved from
            // attr.
            if (drawable != null) {
                DrawableCompat.setTint(drawable, resolveThemeColor(context, attr))
            }
        }

        @JvmStatic
        fun Context.shareText(text: String?) {
            // Wrapping the intent in a chooser lets the user pick an app each time; text may be
            // null.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(intent, getString(R.string.share_intent_text)))
        }

        // The static form of showSnackbar that the screens and dispatchers call. Its last Int is
        // the default-argument mask the calls were compiled with; it is not read.
        @JvmStatic
        fun showMessage(parentLayout: View, message: Int, isError: Boolean = false, duration: Int = 0) =
            parentLayout.showSnackbar(message, isError)

        @JvmStatic
        fun orFalse(value: Boolean?): Boolean = value ?: false

        // Opens the address in the app that handles it (the browser for web links).
        @JvmStatic
        fun openUrl(context: Context, url: String) {
            // Unlike startNavigation, no ActivityNotFoundException is caught, so a link that no
            // app handles throws to the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

    }
}
