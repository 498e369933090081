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
import android.os.CancellationSignal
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
import androidx.core.view.ViewCompat
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.queryDispatcher
import androidx.room.transactionDispatcher
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.sciotovalleyoh.R
import com.datadog.android.core.internal.data.upload.UploadWorker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import formatting.FormatUtils
import java.io.IOException
import java.io.StringReader
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Empty
import kotlinx.coroutines.withContext
import okhttp3.Dns
import org.jsoup.Jsoup
import app.notifications5.NotificationSnackbar

class AppUtils : bh.e_2, ch.h_2, ms.b_2.b_3<qq.e_2>, jg.c_2<Any, Any>, ol.a2_2, qh.c_2<wi.a_2>, Dns {

    override fun a(): Any? {
        ol.c2_2.a
        return com.google.android.gms.internal.measurement.v9_2.u.a().k()
    }

    override fun b(context: Context) {}

    override fun c(event: wi.a_2): wi.a_2 = event

    override fun d(context: Context) {}

    // Network
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            // On some devices this lookup throws NullPointerException instead of
            // UnknownHostException. It is converted so callers only need to handle the documented
            // exception.
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val unknownHost = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHost.initCause(e)
            throw unknownHost
        }
    }

    // Class descriptors of the direct supertypes
    override fun f(current: qq.e_2): Iterable<qq.e_2> =
        current.j().f().asSequence().mapNotNull { it.J0().n() as? qq.e_2 }.asIterable()

    override fun g(resource: xf.v_2<Any>, options: vf.h_2): xf.v_2<Any> = resource

    override fun h(event: wi.a_2): wi.a_2 = event

    override fun i(): ch.c_2<Any> = ch.f_2()

    override fun j(): ch.b_2 = ch.e_2()

    override fun k(): oh.a_2 = oh.a_2()

    companion object {

        @JvmField
        val NO_OP = AppUtils()

        @JvmField
        val RECYCLER_VIEW_ATTRS = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        )

        @JvmField
        val IDENTITY = AppUtils()

        @JvmField
        val UNLOCK_FAIL = Symbol("UNLOCK_FAIL")

        @JvmField
        val LOCKED = Symbol("LOCKED")

        @JvmField
        val UNLOCKED = Symbol("UNLOCKED")

        @JvmField
        val EMPTY_LOCKED = Empty(LOCKED)

        @JvmField
        val EMPTY_UNLOCKED = Empty(UNLOCKED)

        @JvmField
        val SYSTEM = AppUtils()

        @JvmField
        val SIGN_IN_BUTTON_ATTRS = intArrayOf(R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris)

        @JvmField
        val NULL = Symbol("NULL")

        @JvmField
        val UNINITIALIZED = Symbol("UNINITIALIZED")

        // Database
        @JvmStatic
        suspend fun <R> executeCancellable(
            db: RoomDatabase,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal,
            callable: Callable<R>
        ): R {
            // When the database is already inside a transaction on this thread, the call runs
            // directly. Switching dispatchers here would move the work off the thread that holds
            // the transaction.
            if (db.isOpen && db.inTransaction()) {
                return callable.call()
            }
            // Work nested in a Room transaction coroutine has to reuse that transaction's
            // dispatcher; a different dispatcher would block waiting for the connection held by
            // the transaction.
            val transactionDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
            val dispatcher = transactionDispatcher
                ?: if (inTransaction) db.transactionDispatcher else db.queryDispatcher
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // On cancellation the signal aborts the running query and the job is cancelled.
                // Either step on its own can leave the work running.
                continuation.invokeOnCancellation {
                    cancellationSignal.cancel()
                    job.cancel()
                }
            }
        }

        @JvmStatic
        suspend fun <R> executeInTransaction(db: RoomDatabase, callable: Callable<R>): R {
            // Already inside a transaction, so the call runs inline for the same reason as in
            // executeCancellable.
            return if (db.isOpen && db.inTransaction()) {
                callable.call()
            } else {
                val backendDispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
                    ?: db.transactionDispatcher
                withContext(backendDispatcher) { callable.call() }
            }
        }

        // Emits a fresh query result whenever one of the tables is invalidated
        @JvmStatic
        fun <R> observeTables(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<R>
        ): Flow<R> = flow {
            coroutineScope {
                // The channel is conflated, so several invalidations that arrive while a query is
                // running collapse into one re-query instead of queueing up.
                val observerChannel = Channel<Unit>(Channel.CONFLATED)
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        // trySend never suspends. The tracker calls this on its own thread, where
                        // suspending is not possible.
                        observerChannel.trySend(Unit)
                    }
                }
                // The first signal is queued ahead of time, so the flow emits the current result
                // once before any table changes.
                observerChannel.trySend(Unit)
                val queryContext = coroutineContext[TransactionElement]?.transactionDispatcher
                    ?: if (inTransaction) db.transactionDispatcher else db.queryDispatcher
                val resultChannel = Channel<R>()
                launch(queryContext) {
                    // The observer is registered inside the query coroutine and removed in
                    // finally. Cancelling the collector therefore always unregisters it.
                    db.invalidationTracker.addObserver(observer)
                    try {
                        for (signal in observerChannel) {
                            // Each result is sent over a rendezvous channel, so the next query
                            // waits until the collector has taken the previous result.
                            resultChannel.send(callable.call())
                        }
                    } finally {
                        db.invalidationTracker.removeObserver(observer)
                    }
                }
                // emitAll runs in the collector's context, while the queries run on the database
                // dispatcher.
                emitAll(resultChannel)
            }
        }

        // Snackbars
        @JvmStatic
        fun View.showSnackbar(
            message: String,
            isError: Boolean = false,
            showButton: Boolean = false,
            buttonCallback: () -> Unit = {}
        ) {
            val clickListener = if (showButton) View.OnClickListener { buttonCallback() } else null
            val icon = if (isError) R.drawable.ic_error else R.drawable.ic_success
            val backgroundColor = context.getColorFromAttr(
                if (isError) com.facebook.stetho.R.attr.colorError else R.attr.colorSuccess
            )
            val textColor = context.getColorFromAttr(
                if (isError) R.attr.colorOnError else R.attr.colorOnSuccess
            )
            NotificationSnackbar.make(this, message, clickListener, icon, backgroundColor, textColor)?.show()
        }

        @JvmStatic
        fun View.showSnackbar(
            message: Int,
            isError: Boolean = false,
            showButton: Boolean = false,
            buttonCallback: () -> Unit = {}
        ) {
            val text = resources.getString(message)
            val clickListener = if (showButton) View.OnClickListener { buttonCallback() } else null
            val icon = if (isError) R.drawable.ic_error else R.drawable.ic_success
            val backgroundColor = context.getColorFromAttr(
                if (isError) com.facebook.stetho.R.attr.colorError else R.attr.colorSuccess
            )
            val textColor = context.getColorFromAttr(
                if (isError) R.attr.colorOnError else R.attr.colorOnSuccess
            )
            NotificationSnackbar.make(this, text, clickListener, icon, backgroundColor, textColor)?.show()
        }

        @JvmStatic
        fun View.showErrorSnackbar(message: Int) {
            val buttonCallback: () -> Unit = {}
            showSnackbar(message, true, false, buttonCallback)
        }

        // Function types
        @JvmStatic
        fun fs.a0_2.parameterNameFromAnnotation(): or.e_2? {
            val annotation = annotations.k(nq.n_2.a_2.r) ?: return null
            val name = ((annotation.a().values.singleOrNull() as? tr.w_2)?.a as String?)
                ?.takeIf { or.e_2.n(it) }
                ?: return null
            return or.e_2.m(name)
        }

        @JvmStatic
        fun getColorForView(attr: Int, view: View): Int =
            om.b_2.b(attr, view.context, view.javaClass.canonicalName)

        @JvmStatic
        fun resolveAttributeData(context: Context, attr: Int, defaultValue: Int): Int =
            om.b_2.a(context, attr)?.data ?: defaultValue

        @JvmStatic
        fun fs.a0_2.contextReceiverTypes(): List<fs.a0_2> {
            isFunctionOrSuspendFunctionType()
            val count = contextReceiverCount()
            return if (count == 0) {
                emptyList()
            } else {
                // Context receivers come first in the argument list, so the first count entries
                // are those receivers.
                H0().subList(0, count).map { it.d() }
            }
        }

        @JvmStatic
        fun IntProgression.stepBy(step: Int): IntProgression {
            // Zero or a negative step is rejected; the sign comes from the receiver.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The new step keeps the direction of the existing progression. For example, 10 downTo
            // 0 stepBy 3 gives 10, 7, 4, 1.
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        // This uses the system density, not the density of a particular context's configuration,
        // and truncates. For example, 3 dp at density 2.625 gives 7.
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun removeLeadingDashes(option: String?): String? {
            if (option == null) {
                return null
            }
            if (option.startsWith("--")) {
                // "--" is checked first so that "--x" loses both dashes; a single leading dash is
                // also stripped.
                return option.substring(2, option.length)
            }
            return if (option.startsWith("-")) option.substring(1, option.length) else option
        }

        @JvmStatic
        fun AttachmentsBottomSheetDialog.picturesDirectoryPath(): String =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()

        @JvmStatic
        fun kh.h_2.toDeviceType(): oi.a_2.q_2 = when (ordinal) {
            0 -> oi.a_2.q_2.MOBILE
            1 -> oi.a_2.q_2.TABLET
            2 -> oi.a_2.q_2.TV
            3 -> oi.a_2.q_2.DESKTOP
            else -> oi.a_2.q_2.OTHER
        }

        // Dates
        @JvmStatic
        fun formatDateOnly(dateString: String?): String {
            return try {
                val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = isoFormat.parse(dateString)
                val calendar = Calendar.getInstance().apply { date?.let { time = it } }
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().shortDatePattern()).format(calendar.time)
            } catch (e: ParseException) {
                au.a_2.a.d(e.message.orEmpty())
                "Unknown"
            }
        }

        // Tries each supported pattern in turn
        @JvmStatic
        fun parseIsoDate(dateString: String?, timeZone: TimeZone): Date? {
            if (dateString == null) return null
            val patterns = listOf(
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.S'Z'",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            )
            // Patterns are tried in order and the first one that parses wins. SimpleDateFormat is
            // lenient and can accept a prefix, so putting a longer pattern earlier changes the
            // results.
            for (pattern in patterns) {
                try {
                    // A new formatter is built on each attempt because SimpleDateFormat is not
                    // thread-safe and each attempt sets its own zone.
                    val formatter = SimpleDateFormat(pattern)
                    formatter.timeZone = timeZone
                    return formatter.parse(dateString)
                } catch (e: ParseException) {
                    // Try next pattern
                }
            }
            // Null is returned when no pattern matches; callers then fall back to the current
            // time.
            return null
        }

        @JvmStatic
        fun Calendar.formatShortDate(): String =
            SimpleDateFormat(FormatUtils.currentDateTimeFormat().shortDatePattern()).format(time)

        @JvmStatic
        fun parseUtcDate(dateString: String?): Date? {
            return parseIsoDate(dateString, TimeZone.getTimeZone("UTC"))
        }

        @JvmStatic
        fun String.formatTimestamp(
            includeTime: Boolean,
            useUtcFormat: Boolean
        ): String {
            return try {
                val localZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
                val serverZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else null
                // The input is parsed in UTC or the device zone, and the result is always
                // displayed in the device zone.
                val date = parseIsoDate(this, serverZone ?: localZone)
                val calendar = Calendar.getInstance(
                    if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
                ).apply {
                    // An unparsable input leaves the calendar at the current time, so the current
                    // moment is shown instead of an error.
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                val formatter = FormatUtils.currentDateTimeFormat()
                val pattern = if (includeTime) formatter.dateTimePattern() else formatter.datePattern()
                SimpleDateFormat(pattern.toString()).format(calendar.time)
            } catch (e: ParseException) {
                au.a_2.a.d(e.message.orEmpty())
                ""
            }
        }

        @JvmStatic
        fun qq.e1_2.asDescriptorVisibility(): qq.r_2 =
            (yq.t_2.d[this] as qq.r_2?) ?: qq.q_2.g(this)

        @JvmStatic
        fun Calendar.formatCalendarPattern(): String =
            SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern()).format(time)

        // Encodes the value as a raw duration: nanoseconds when they fit, otherwise milliseconds with the low bit set
        @JvmStatic
        fun Long.toRawDuration(unit: DurationUnit): Long {
            // Raw durations keep one flag bit, so nanoseconds are usable only while the value fits
            // in about ±4.6e18 ns; this bound is that limit expressed in the caller's unit.
            val maxInUnit = androidx.lifecycle.q_2.l(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            if (this in -maxInUnit..maxInUnit) {
                // Values inside the bound are stored as nanoseconds shifted left once, leaving the
                // low bit 0. For example, 3 milliseconds becomes 3,000,000 ns, stored as
                // 6,000,000.
                return androidx.lifecycle.q_2.l(this, unit, DurationUnit.NANOSECONDS) shl 1
            }
            // Values outside the bound fall back to milliseconds. TimeUnit.convert saturates at
            // Long.MIN_VALUE and Long.MAX_VALUE instead of overflowing.
            val millis = DurationUnit.MILLISECONDS.toTimeUnit().convert(this, unit.toTimeUnit())
            // The millisecond count is clamped so the shift cannot overflow, and the low bit is
            // set to 1 to mark the unit. For example, 5 ms in this branch is stored as 11.
            return (clampLong(millis, -4611686018427387903L, 4611686018427387903L) shl 1) + 1L
        }

        @JvmStatic
        fun String.reformatDate(inputFormat: String, useUtcFormat: Boolean): String =
            try {
                val serverZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
                val localZone = if (useUtcFormat) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()

                // The caller's format is tried first, and the ISO patterns are the fallback.
                val date = try {
                    SimpleDateFormat(inputFormat).apply { timeZone = serverZone }.parse(this)
                } catch (_: ParseException) {
                    parseIsoDate(this, serverZone)
                }

                val calendar = Calendar.getInstance(localZone).apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                val outputFormat = SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern())
                outputFormat.format(calendar.time)
            } catch (e: ParseException) {
                au.a_2.a.d(e.message.orEmpty())
                ""
            }

        @JvmStatic
        fun oh.a_2.toNetworkInfo(): oi.b_2.g_2 {
            val connectivity = a
            val connectionState = if (connectivity != oh.a_2.b_2.NETWORK_NOT_CONNECTED) {
                oi.b_2.y_2.CONNECTED
            } else {
                oi.b_2.y_2.NOT_CONNECTED
            }
            val transports = when (connectivity.ordinal) {
                0 -> emptyList()
                1 -> listOf(oi.b_2.s_2.ETHERNET)
                2 -> listOf(oi.b_2.s_2.WIFI)
                3 -> listOf(oi.b_2.s_2.WIMAX)
                4 -> listOf(oi.b_2.s_2.BLUETOOTH)
                in 5..10 -> listOf(oi.b_2.s_2.CELLULAR)
                11 -> listOf(oi.b_2.s_2.OTHER)
                else -> throw NoWhenBranchMatchedException()
            }
            val carrierName = b
            val technology = g
            val cellular = if (technology == null && carrierName == null) null else oi.b_2.d_2(technology, carrierName)
            return oi.b_2.g_2(connectionState, transports, cellular)
        }

        @JvmStatic
        fun qq.h_2.functionClassKind(): oq.c_2? {
            if (this !is qq.e_2) {
                return null
            }
            if (!nq.j_2.L(this)) {
                return null
            }
            val fqName = vr.a_2.h(this)
            if (!fqName.e() || fqName.d()) {
                return null
            }
            return oq.c_2.a_2.a(fqName.g().h(), fqName.h().e())?.a
        }

        @JvmStatic
        fun kh.h_2.toDeviceTypeModel(): oi.b_2.l_2 = when (ordinal) {
            0 -> oi.b_2.l_2.MOBILE
            1 -> oi.b_2.l_2.TABLET
            2 -> oi.b_2.l_2.TV
            3 -> oi.b_2.l_2.DESKTOP
            else -> oi.b_2.l_2.OTHER
        }

        @JvmStatic
        fun Date.formatIsoUtc(): String {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            return formatter.format(this)
        }

        @JvmStatic
        fun String.parseIsoCalendar(): Calendar {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")

            val calendar = Calendar.getInstance()

            try {
                val date = formatter.parse(this)
                // A null parse keeps the current time. Any failure is logged and also leaves the
                // current time.
                calendar.time = date ?: Date()
            } catch (e: Exception) {
                au.a_2.a.d(e.message.orEmpty())
            }

            calendar.timeZone = TimeZone.getDefault()
            return calendar
        }

        @JvmStatic
        fun String.formatTimestampOrUnknown(includeTime: Boolean): String {
            // Null or empty input gives "Unknown" and skips parsing.
            if (!isNonEmptyString()) return "Unknown"
            return try {
                val date = parseUtcDate(this)
                val calendar = Calendar.getInstance().apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                val notificationFormat = FormatUtils.currentDateTimeFormat()
                val pattern = if (includeTime) {
                    notificationFormat.dateTimePattern()
                } else {
                    notificationFormat.datePattern()
                }
                SimpleDateFormat(pattern.toString()).format(calendar.time)
            } catch (e: ParseException) {
                au.a_2.a.d(e.message.orEmpty())
                "Unknown"
            }
        }

        @JvmStatic
        fun bi.f_2.toErrorSource(): oi.b_2.r_2 = when (ordinal) {
            0 -> oi.b_2.r_2.NETWORK
            1 -> oi.b_2.r_2.SOURCE
            2 -> oi.b_2.r_2.CONSOLE
            3 -> oi.b_2.r_2.LOGGER
            4 -> oi.b_2.r_2.AGENT
            5 -> oi.b_2.r_2.WEBVIEW
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun String.formatDateDisplay(): String {
            return try {
                val date = parseUtcDate(this)
                val calendar = Calendar.getInstance().apply {
                    date?.let { time = it }
                    timeZone = TimeZone.getDefault()
                }
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern()).format(calendar.time)
            } catch (e: ParseException) {
                au.a_2.a.d(e.message.orEmpty())
                ""
            }
        }

        @JvmStatic
        fun setUpScheduledJob(context: Context) {
            try {
                val workManager = WorkManager.getInstance(context)
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val uploadWorkRequest = OneTimeWorkRequest.Builder(UploadWorker::class.java)
                    .setConstraints(constraints)
                    .addTag("DatadogBackgroundUpload")
                    .setInitialDelay(5000L, TimeUnit.MILLISECONDS)
                    .build()
                workManager.enqueue(uploadWorkRequest)
                rh.a_2.b(nh.c_2.b, "UploadWorker was scheduled.")
            } catch (e: Exception) {
                // Scheduling failures are logged and not thrown, so callers never fail here.
                dl.a_2.j(nh.c_2.b, "Error while trying to setup the UploadWorker", e, 4)
            }
        }

        @JvmStatic
        fun String.formatDateOrEmpty(): String {
            return if (isNonEmptyString()) {
                try {
                    val date = parseUtcDate(this)
                    val calendar = Calendar.getInstance().apply {
                        date?.let { time = it }
                        timeZone = TimeZone.getDefault()
                    }
                    val outputFormat = SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern())
                    outputFormat.format(calendar.time)
                } catch (e: ParseException) {
                    au.a_2.a.d(e.message.orEmpty())
                    ""
                }
            } else {
                ""
            }
        }

        @JvmStatic
        fun exclusiveRange(start: Int, endExclusive: Int): IntRange {
            // Subtracting 1 from Int.MIN_VALUE would wrap around to MAX_VALUE, so that case
            // returns an empty range.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // For example, exclusiveRange(2, 5) gives 2..4. If start is not below endExclusive,
            // the result is empty.
            return IntRange(start, endExclusive - 1)
        }

        // Returns the page title of Google Drive or Docs links, other links unchanged
        @JvmStatic
        fun fetchPageTitle(url: String): String {
            if (!url.isGoogleDriveUrl()) {
                return url
            }
            // This makes a blocking network request, so it must not run on the main thread.
            val document = Jsoup.connect(url).get()
            val titleElement = document.select("meta[property=og:title]")
            return if (titleElement.isNotEmpty()) {
                titleElement.attr("content")
            } else {
                document.title()
            }
        }

        @JvmStatic
        fun String.formatDateAtTime(): String {
            val inputPattern = FormatUtils.currentDateTimeFormat().inputPattern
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
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().longDatePattern().toString()).format(calendar.time)
            } catch (e: ParseException) {
                au.a_2.a.d(e.message.orEmpty())
                ""
            }
            // The time part is reparsed from the same string as UTC, while the date part uses the
            // device zone, so the two can differ near midnight.
            return datePart + " at " + reformatDate(FormatUtils.currentDateTimeFormat().inputPattern, true)
        }

        @JvmStatic
        fun fs.a0_2.extensionReceiverType(): fs.a0_2? {
            isFunctionOrSuspendFunctionType()
            if (annotations.k(nq.n_2.a_2.p) == null) {
                return null
            }
            val index = contextReceiverCount()
            // The extension receiver follows the context receivers, so its index is the context
            // receiver count.
            return H0()[index].d()
        }

        // String
        @JvmStatic
        fun extractRegexMatch(text: String?): String {
            val matcher = l0.d_2.a.matcher(text ?: "")
            var result = ""
            // Only the last match is kept. It is then checked again as a whole match.
            while (matcher.find()) {
                result = matcher.group()
            }
            // Returns the empty string when nothing matched.
            return if (result.isNotEmpty() && l0.d_2.a.matcher(result).matches()) {
                result
            } else {
                ""
            }
        }

        // Resources
        @JvmStatic
        fun Context.getColorFromAttr(attr: Int): Int {
            val value = TypedValue()
            theme.resolveAttribute(attr, value, true)
            return value.data
        }

        @JvmStatic
        fun fs.a0_2.valueParameterProjections(): List<fs.a1_2> {
            isFunctionOrSuspendFunctionType()
            val arguments = H0()
            val contextCount = contextReceiverCount()
            val receiverCount = if (isFunctionOrSuspendFunctionType() && annotations.k(nq.n_2.a_2.p) != null) 1 else 0
            // Skips the context receivers and the optional extension receiver, and drops the last
            // argument, which is the return type.
            return arguments.subList(receiverCount + contextCount, arguments.size - 1)
        }

        // View
        @JvmStatic
        fun View.hideKeyboard(nextFocusView: View?) {
            nextFocusView?.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

        @JvmStatic
        fun fs.a0_2.isFunctionOrSuspendFunctionType(): Boolean {
            val descriptor = J0().n()
            if (descriptor != null) {
                val kind = descriptor.functionClassKind()
                if (kind == oq.c_2.Function || kind == oq.c_2.SuspendFunction) {
                    return true
                }
            }
            return false
        }

        // Zero, which is fully transparent black, is never counted as light.
        @JvmStatic
        fun isLightColor(color: Int): Boolean = color != 0 && ColorUtils.calculateLuminance(color) > 0.5

        @JvmStatic
        fun Int?.isNullOrZero() = orZero() == 0

        @JvmStatic
        fun fs.a0_2.isErrorType(): Boolean {
            val unwrapped = M0()
            return unwrapped is hs.g_2 || unwrapped is fs.u_2 && unwrapped.Q0() is hs.g_2
        }

        @JvmStatic
        fun String.isGoogleDriveUrl() = (this.startsWith("https://drive.google.com") || this.startsWith("https://docs.google.com"))

        @JvmStatic
        fun Calendar.isInPast(): Boolean {
            val now = Calendar.getInstance()
            // The current time is set explicitly; the comparison uses the full timestamp, not only
            // the date.
            now.time = Date(System.currentTimeMillis())
            return before(now)
        }

        @JvmStatic
        fun Int?.isPositive() = orZero() > 0

        @JvmStatic
        fun Long?.isPositive() = orZero() > 0L

        @JvmStatic
        fun areDifferent(first: Any?, second: Any?): Boolean = first != second

        @JvmStatic
        fun String?.isNonEmptyString(): Boolean = !this.isNullOrEmpty()

        // This is false for a list whose first element is null, even when the list is not empty.
        @JvmStatic
        fun List<*>?.isNonEmptyList(): Boolean = this?.firstOrNull() != null

        @JvmStatic
        fun fs.a0_2.isSuspendFunctionKind(): Boolean =
            J0().n()?.functionClassKind() == oq.c_2.SuspendFunction

        @JvmStatic
        fun layerColors(backgroundColor: Int, overlayColor: Int, overlayAlpha: Float): Int =
            ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                backgroundColor
            )

        @JvmStatic
        fun ImageView.playLoadingAnimation() {
            val animatedDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_thrillshare_anim)
            animatedDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    // Restarted on the next frame so the animation loops; starting it again inside
                    // the end callback would re-enter the animation.
                    post { (drawable as? Animatable)?.start() }
                }
            })
            setImageDrawable(animatedDrawable)
            (drawable as Animatable?)?.start()
        }

        @JvmStatic
        fun Context.showConfirmationDialog(title: Int, message: Int, acceptAction: () -> Unit) {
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
            if (!areNotificationsEnabled()) {
                return false
            }
            // Notification channels exist only from API 26. Before that, the app-level switch
            // decides alone.
            if (Build.VERSION.SDK_INT >= 26) {
                val channelStates = notificationChannels.map { channel ->
                    if (channel.importance != NotificationManager.IMPORTANCE_NONE) {
                        // Channel groups can be blocked only from API 28. A channel without a
                        // group counts as enabled.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val channelGroup = getNotificationChannelGroup(channel.group)
                            !(channelGroup?.isBlocked).booleanValueOrFalse()
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                }
                // Returns false if any single channel is off.
                if (channelStates.any { !it }) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun Context.startNavigation(latitude: String?, longitude: String?) {
            try {
                val uri = Uri.parse(String.format("google.navigation:q=%s,%s", latitude, longitude))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Limited to the Maps app, so a missing app throws ActivityNotFoundException and
                // the toast is shown.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.install_maps), Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun toCalendarOrNull(dateString: String?): Calendar? {
            return try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // The time of day comes from the current moment until the parsed date replaces it.
                val calendar = Calendar.getInstance()
                val date = format.parse(dateString) ?: return null
                calendar.time = date
                calendar
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun Int?.orZero(): Int = this ?: 0

        // Android System
        @JvmStatic
        fun Context.isPackageInstalledAndEnabled(packageName: String): Boolean {
            var isInstalled = false
            if (packageName.isNonEmptyString()) {
                try {
                    packageManager.getPackageInfo(packageName, 0)
                    isInstalled = true
                } catch (notFound: PackageManager.NameNotFoundException) {
                    isInstalled = false
                }
            }

            // Checked only when the package exists, because getApplicationInfo would throw for a
            // missing name.
            if (isInstalled) {
                val enabled = packageManager.getApplicationInfo(packageName, 0).enabled
                return enabled
            }

            return false
        }

        @JvmStatic
        fun Long?.orZero(): Long = this ?: 0L

        @JvmStatic
        fun requireArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        // A blank string is treated like null and gives "0".
        @JvmStatic
        fun String?.orDefaultZero(): String = this?.takeIf { !it.isBlank() } ?: "0"

        @JvmStatic
        fun requireNonNull(value: Any?) { if (value == null) throw NullPointerException("Argument must not be null") }

        // Preferences
        @JvmStatic
        fun Boolean?.booleanValueOrFalse(): Boolean = this ?: false

        @JvmStatic
        fun clampLong(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun Boolean?.booleanValueOrTrue(): Boolean = this ?: true

        @JvmStatic
        fun scaleAlpha(color: Int, alpha: Int): Int =
            ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255)

        // JSON
        @JvmStatic
        fun parseLenient(reader: JsonReader): JsonElement {
            val lenient = reader.isLenient
            // Leniency is turned on only for this parse, and the finally block restores the
            // caller's setting.
            reader.isLenient = true
            try {
                return Streams.parse(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.isLenient = lenient
            }
        }

        // Number of leading context receiver arguments recorded on the function type
        @JvmStatic
        fun fs.a0_2.contextReceiverCount(): Int {
            // A missing annotation means there are no context receivers.
            val annotation = annotations.k(nq.n_2.a_2.q) ?: return 0
            val value = annotation.a().getValue(nq.n_2.c) as tr.n_2
            return (value.a as Number).toInt()
        }

        @JvmStatic
        fun parseJson(json: String): JsonElement {
            val reader = StringReader(json)
            try {
                val jsonReader = JsonReader(reader)
                val element = parseLenient(jsonReader)
                // Text left over after the first value is rejected. A JsonNull result skips this
                // check.
                if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                return element
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        @JvmStatic
        fun cornerTreatmentFor(cornerFamily: Int): CornerTreatment {
            // Family 1 gives cut corners; every other value is rounded.
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return RoundedCornerTreatment()
                }
                return CutCornerTreatment()
            }
            return RoundedCornerTreatment()
        }

        @JvmStatic
        fun String.toSafeFileName(): String = replace(Regex("[|?*<\\\":>+\\\\[\\\\]/']"), "_")

        @JvmStatic
        fun ActivityResultLauncher<Intent>.launchCreateDocument(title: String, mimeType: String) {
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = mimeType
            intent.putExtra(Intent.EXTRA_TITLE, title)
            launch(intent)
        }

        @JvmStatic
        fun tintWithAttr(context: Context, attr: Int, drawable: Drawable?) {
            if (drawable != null) {
                DrawableCompat.setTint(drawable, context.getColorFromAttr(attr))
            }
        }

        @JvmStatic
        fun setShapeElevation(view: View, elevation: Float) {
            val background = view.background
            if (background is MaterialShapeDrawable) {
                background.elevation = elevation
            }
        }

        @JvmStatic
        fun buildFunctionType(
            builtIns: nq.j_2,
            annotations: rq.h_2,
            receiverType: fs.a0_2?,
            contextReceiverTypes: List<fs.a0_2>,
            parameterTypes: ArrayList<fs.a0_2>,
            returnType: fs.a0_2,
            suspendFunction: Boolean
        ): fs.i0_2 {
            var typeAnnotations = annotations
            val receiverCount = if (receiverType != null) 1 else 0
            // The argument order is: context receivers, the optional receiver, the parameters, and
            // the return type last. The readers above depend on this order.
            val arguments = ArrayList<fs.a1_2>(contextReceiverTypes.size + parameterTypes.size + receiverCount + 1)
            arguments.addAll(contextReceiverTypes.map { ln.a_2.n(it) })
            if (receiverType != null) {
                arguments.add(ln.a_2.n(receiverType))
            }
            parameterTypes.forEachIndexed { _, parameterType ->
                arguments.add(ln.a_2.n(parameterType))
            }
            arguments.add(ln.a_2.n(returnType))
            // The arity counts every input except the return type. For example, one context
            // receiver, one receiver and two parameters gives Function4.
            val parameterCount = parameterTypes.size + contextReceiverTypes.size + receiverCount
            val classDescriptor = if (suspendFunction) {
                builtIns.w(parameterCount)
            } else {
                builtIns.k("Function$parameterCount")
            }
            if (receiverType != null) {
                val extensionAnnotation = nq.n_2.a_2.p
                // The extension annotation is added only when it is missing, so it is never
                // duplicated.
                if (!annotations.D(extensionAnnotation)) {
                    val newAnnotations = annotations + rq.j_2(builtIns, extensionAnnotation, emptyMap())
                    typeAnnotations = if (newAnnotations.isEmpty()) rq.h_2.a_2.a else rq.i_2(newAnnotations)
                }
            }
            if (contextReceiverTypes.isNotEmpty()) {
                val contextCount = contextReceiverTypes.size
                val contextAnnotation = nq.n_2.a_2.q
                // The context-receiver annotation records how many receivers there are;
                // contextReceiverCount reads this count back.
                typeAnnotations = if (typeAnnotations.D(contextAnnotation)) {
                    typeAnnotations
                } else {
                    val newAnnotations = typeAnnotations + rq.j_2(
                        builtIns,
                        contextAnnotation,
                        mapOf(nq.n_2.c to tr.n_2(contextCount))
                    )
                    if (newAnnotations.isEmpty()) rq.h_2.a_2.a else rq.i_2(newAnnotations)
                }
            }
            return fs.b0_2.e(androidx.lifecycle.i1_2.i0(typeAnnotations), classDescriptor, arguments)
        }

        @JvmStatic
        fun syncParentElevation(view: View) {
            val background = view.background
            if (background is MaterialShapeDrawable) {
                syncParentElevation(view, background)
            }
        }

        @JvmStatic
        fun Context.shareText(text: String?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(intent, getString(R.string.share_intent_text)))
        }

        // Sums the elevation of all parent views
        @JvmStatic
        fun syncParentElevation(view: View, drawable: MaterialShapeDrawable) {
            // The summed elevation is needed only when the elevation overlay is drawn.
            if (drawable.isElevationOverlayEnabled) {
                var elevation = 0.0f
                var parent = view.parent
                // Walks up only while the parent is a View, stopping at the root.
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                drawable.setParentAbsoluteElevation(elevation)
            }
        }
    }
}
