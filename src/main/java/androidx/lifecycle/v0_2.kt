/*
 * Gathers static helpers in a companion object: byte-array joining, copying, comparing and hex
 * conversion with bounds checks, character and string utilities, Bundle value readers and writers,
 * protobuf extension readers and coroutine continuation helpers. A reflection chain serves
 * inline-class values: unboxIfInline asks getTypeOfCallable for the receiver type, getJavaClass
 * and toJavaClass for its Java class, and findUnboxMethod for the method it invokes. wrapIfNeeded
 * decides whether a caller needs the lq.g_2 wrapper. joinByteArrays relies on copyBytesInto, and
 * toHexLiteral feeds getResourceNameOrHex. The instance side answers its five interfaces with
 * fixed values or no-ops.
 */
package androidx.lifecycle

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.branelor.sciotovalleyoh.R
import com.google.android.gms.internal.measurement.v9_2
import java.io.File
import java.lang.reflect.Method
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

open class v0_2 : dh.m, kg.g_2, hh.a_2, ol.a2_2, xg.c_2 {
    companion object {
        /**
         * Looks up the declared no-argument method named "unbox-impl" on the given class. A
         * NoSuchMethodException becomes a bq.a_2 whose message names both the class and the
         * descriptor. unboxIfInline calls this after getJavaClass has chosen the class.
         */
        @JvmStatic
        fun findUnboxMethod(clazz: Class<*>, descriptor: qq.b_2): Method {
            try {
                return clazz.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw bq.a_2("No unbox method found in inline class: $clazz (calling $descriptor)")
            }
        }

        /**
         * Formats in base 16 after a 0x prefix, and the sign stays after the prefix. For example,
         * 255 gives "0xff" and -1 gives "0x-1".
         */
        @JvmStatic
        fun toHexLiteral(value: Int): String {
            checkRadix2(16)
            val s = Integer.toString(value, 16)
            return "0x$s"
        }

        /**
         * True only for a non-null Uri whose scheme is "content" and whose authority is exactly
         * "media". A null Uri gives false rather than throwing.
         */
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Either test is enough, so Java whitespace such as tab and Unicode space separators such
         * as the non-breaking space both count as blank.
         */
        @JvmStatic
        fun isBlankChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Sizes the output exactly before copying: all element lengths, one separator between each
         * pair, plus prefix and suffix. For example, elements [1,2] and [3] with separator [0],
         * prefix [9] and suffix [8] give size 3+1+2 = 6 and the bytes 9,1,2,0,3,8. An empty list
         * yields just the prefix followed by the suffix.
         */
        @JvmStatic
        fun joinByteArrays(list: List<ByteArray>, separator: ByteArray, prefix: ByteArray, suffix: ByteArray): ByteArray {
            var size = list.sumOf { it.size }
            if (list.isNotEmpty()) {
                size += (list.size - 1) * separator.size
            }
            val result = ByteArray(size + prefix.size + suffix.size)
            var offset = 0
            copyBytesInto(offset, prefix.size, prefix, result)
            offset += prefix.size
            for ((index, value) in list.withIndex()) {
                copyBytesInto(offset, value.size, value, result)
                offset += value.size
                // The separator goes after every element except the last, which matches the (size
                // - 1) count used when sizing the array.
                if (index != list.size - 1) {
                    copyBytesInto(offset, separator.size, separator, result)
                    offset += separator.size
                }
            }
            copyBytesInto(offset, suffix.size, suffix, result)
            return result
        }

        /**
         * The pattern matches one whitespace character plus any run of plain spaces after it. So a
         * space-tab-space run becomes two spaces: the first space alone, then the tab together
         * with its trailing space.
         */
        @JvmStatic
        fun collapseWhitespace(queryDocument: String): String {
            val pattern = Pattern.compile("\\s *")
            return pattern.matcher(queryDocument).replaceAll(" ")
        }

        // Runs the block in a new scope unless the lifecycle is already destroyed.
        @JvmStatic
        suspend fun repeatOnLifecycle(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) {
            // The target state is fixed at STARTED. Only an already-destroyed lifecycle returns
            // early; any other state passes lifecycle, state and block to bh.f_2.j.
            val state = Lifecycle.State.STARTED
            if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                return
            }
            bh.f_2.j(`RepeatOnLifecycleKt$repeatOnLifecycle$3`(lifecycle, state, block, null))
        }

        /**
         * Calls the predicate's l on the target only for its effect. The returned string never
         * depends on the target or the predicate.
         */
        @JvmStatic
        fun applyInteraction(interactionPredicate: pi.e_2, target: Any): String {
            interactionPredicate.l(target)
            return ""
        }

        /**
         * Tries the resource entry name through the resources reached via vg.a_2.e. If that holder
         * yields null, its resources are null, or the id is unknown (NotFoundException), the id
         * goes through toHexLiteral instead, so 255 becomes "0xff".
         */
        @JvmStatic
        fun getResourceNameOrHex(resId: Int): String {
            var name: String
            try {
                val properties = vg.a_2.c
                name = vg.a_2.e.get()?.getResources()?.getResourceEntryName(resId) ?: toHexLiteral(resId)
            } catch (e: Resources.NotFoundException) {
                name = toHexLiteral(resId)
            }
            return name
        }

        /**
         * Returns an immutable one-element set; a null element is accepted and kept.
         */
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return java.util.Collections.singleton(element)
        }

        /**
         * No arguments give an empty set. Otherwise duplicates collapse and first-seen order is
         * kept, so (b, a, b) gives {b, a}.
         */
        @JvmStatic
        fun setOfElements(vararg elements: Any?): Set<Any?> {
            return if (elements.isNotEmpty()) elements.toSet() else emptySet()
        }

        /**
         * Strips only when prefix.d() is false and the name either equals the prefix or continues
         * it with a dot. An equal name gives or.c_2.c; otherwise the part after the dot is
         * returned, so "a.b.C" with prefix "a.b" gives "C". A name like "a.bc" with prefix "a.b"
         * comes back unchanged.
         */
        @JvmStatic
        fun stripPackagePrefix(name: or.c_2, prefix: or.c_2): or.c_2 {
            if ((name == prefix || prefix.d() || name.b().startsWith(prefix.b()) && name.b()[prefix.b().length] == '.') && !prefix.d()) {
                if (name == prefix) return or.c_2.c
                return or.c_2(name.b().substring(prefix.b().length + 1))
            }
            return name
        }

        /**
         * Anonymous and local classes have no canonical name, so those fall back to the simple
         * name.
         */
        @JvmStatic
        fun getViewClassName(view: View): String {
            return view.javaClass.canonicalName ?: view.javaClass.simpleName
        }

        /**
         * Pairs with toFailure: a qp.h_2.a_2 wrapper rethrows its stored throwable t. Any other
         * value, including null, returns silently.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is qp.h_2.a_2) {
                throw result.t
            }
        }

        /**
         * Uppercases with the given locale. If that expands to several characters, the first is
         * kept and the rest are lowercased with ROOT, so sharp s becomes "Ss"; one specific
         * character keeps its full expansion. A single-character result that equals the ROOT
         * uppercase is replaced by Character.toTitleCase, so a dz digraph gets its titlecase form.
         */
        @JvmStatic
        fun capitalizeChar(c: Char, locale: Locale): String {
            var result = c.toString().uppercase(locale)
            var substring: String
            if (result.length > 1) {
                if (c != '\u0149') {
                    val charAt = result[0]
                    substring = result.substring(1).lowercase(Locale.ROOT)
                    result = "$charAt$substring"
                }
            } else {
                substring = c.toString().uppercase(Locale.ROOT)
                if (result == substring) {
                    result = Character.toTitleCase(c).toString()
                }
            }
            return result
        }

        /**
         * Maps the type's classifier to a Java class via toJavaClass. If fs.h1_2.g is false for
         * the type, that class is returned directly. Otherwise the class is returned only when
         * rr.i_2.e yields an underlying type for which neither fs.h1_2.g nor nq.j_2.H holds; every
         * other case gives null.
         */
        @JvmStatic
        fun getJavaClass(type: fs.a0_2): Class<*>? {
            val clazz = toJavaClass(type.J0().n()) ?: return null
            if (!fs.h1_2.g(type)) {
                return clazz
            }
            val underlyingType = rr.i_2.e(type) ?: return null
            return if (fs.h1_2.g(underlyingType)) {
                null
            } else if (nq.j_2.H(underlyingType)) {
                null
            } else {
                clazz
            }
        }

        /**
         * Only qq.e_2 descriptors passing rr.i_2.b are resolved, and for those a missing class
         * throws bq.a_2 naming the class id. Every other descriptor, including null, gives null.
         */
        @JvmStatic
        fun toJavaClass(descriptor: qq.k_2?): Class<*>? {
            if (descriptor is qq.e_2 && rr.i_2.b(descriptor)) {
                return kq.s0_2.h(descriptor) ?: throw bq.a_2("Class object for the class ${descriptor.name} cannot be found (classId=${vr.a_2.f(descriptor as qq.h_2)})")
            }
            return null
        }

        // Maps a zero-based index to its constant; falls back to the first one.
        @JvmStatic
        fun findOrdinal(index: Int): Int {
            // Each constant equals its index plus one, so index 2 returns 3. Any index outside
            // 0..5, such as 9 or -1, returns the fallback 1.
            val ints = intArrayOf(1, 2, 3, 4, 5, 6)
            for (position in 0 until 6) {
                val value = ints[position]
                val ordinal = value - 1
                if (value == 0) throw NullPointerException()
                if (ordinal == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * A missing key or a null value returns defaultValue. A present value must be an instance
         * of clazz (subclasses are accepted); otherwise an IllegalStateException names the key and
         * both class names.
         */
        @JvmStatic
        fun getTypedValue(bundle: Bundle, key: String, clazz: Class<*>, defaultValue: Any?): Any? {
            val value = bundle[key] ?: return defaultValue
            if (clazz.isAssignableFrom(value.javaClass)) {
                return value
            } else {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key,
                        clazz.canonicalName,
                        value.javaClass.canonicalName
                    )
                )
            }
        }

        /**
         * Always writes under the key "value". Long and Double keep their type; everything else,
         * including Int and Boolean, is stored as its toString(), so 5 becomes "5".
         */
        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            when (value) {
                is Long -> {
                    bundle.putLong("value", value)
                }

                is Double -> {
                    bundle.putDouble("value", value)
                }

                else -> {
                    bundle.putString("value", value.toString())
                }
            }
        }

        /**
         * Compares byteCount bytes pairwise, starting at each offset. Callers must keep both
         * ranges inside their arrays, since indexing past either one throws. A byteCount of zero
         * or less returns true.
         */
        @JvmStatic
        fun rangesEqual(firstOffset: Int, secondOffset: Int, byteCount: Int, first: ByteArray, second: ByteArray): Boolean {
            for (i in 0 until byteCount) {
                if (first[i + firstOffset] != second[i + secondOffset]) {
                    return false
                }
            }
            return true
        }

        /**
         * OR-ing offset and byteCount gives a negative result whenever either is negative, because
         * the sign bit survives. Comparing size - offset with byteCount, instead of adding offset
         * and byteCount, avoids overflow. Example: size 10, offset 4, byteCount 7 fails because 6
         * < 7.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Accepts 2 through 36 inclusive, the radix range that Java's Character and Integer
         * conversions support.
         */
        @JvmStatic
        fun checkRadix2(radix: Int) {
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range 2..36")
            }
        }

        /**
         * Returns value unchanged when the descriptor is a qq.m0_2 passing rr.i_2.d. Otherwise it
         * resolves, in turn, the receiver type from getTypeOfCallable, its class from
         * getJavaClass, and that class's unbox-impl method, then invokes the method reflectively
         * on value. If any lookup yields null, value passes through unchanged.
         */
        @JvmStatic
        fun unboxIfInline(value: Any?, descriptor: qq.b_2): Any? {
            if (descriptor is qq.m0_2 && rr.i_2.d(descriptor as qq.c1_2)) {
                return value
            }
            val type = getTypeOfCallable(descriptor)
            if (type != null) {
                val clazz = getJavaClass(type)
                if (clazz != null) {
                    val unboxMethod = findUnboxMethod(clazz, descriptor)
                    return unboxMethod.invoke(value)
                }
            }
            return value
        }

        // Logs and skips the copy when either array is too small.
        @JvmStatic
        fun copyBytesInto(destOffset: Int, length: Int, source: ByteArray, dest: ByteArray) {
            // Reads always start at index 0 of source. For example, copying length 3 into a 4-byte
            // dest at offset 2 fails this check because 5 > 4, and nothing is written.
            if (destOffset + length > dest.size) {
                rh.a_2.e(nh.c_2.b, "Cannot copy ByteArray, dest doesn't have enough space", null, 6)
                return
            }
            if (0 + length > source.size) {
                rh.a_2.e(nh.c_2.b, "Cannot copy ByteArray, src doesn't have enough data", null, 6)
                return
            }
            System.arraycopy(source, 0, dest, destOffset, length)
        }

        /**
         * Builds the wrapper that throwIfFailure recognizes and rethrows.
         */
        @JvmStatic
        fun toFailure(exception: Throwable): qp.h_2.a_2 {
            return qp.h_2.a_2(exception)
        }

        // Wraps the caller when a parameter, the return type or the receiver needs inline class handling.
        @JvmStatic
        fun wrapIfNeeded(caller: lq.e_2, descriptor: qq.v_2, isDefault: Boolean): lq.e_2 {
            var wrap: Boolean
            // rr.i_2.a on the descriptor decides first. Only if it is false are the parameter
            // types, then the return type, then the receiver type checked with rr.i_2.c.
            if (!rr.i_2.a(descriptor)) {
                val list = descriptor.g()
                if (list.any { rr.i_2.c(it.d()) }) wrap = true else {
                    val returnType = descriptor.getReturnType()
                    // A caller that is an lq.d_2 skips the receiver check, so for it only
                    // parameters and the return type can trigger wrapping.
                    if ((returnType != null && rr.i_2.c(returnType)) || (caller !is lq.d_2 && getTypeOfCallable(descriptor)?.let {
                            rr.i_2.c(
                                it
                            )
                        } == true)
                    ) wrap = true else wrap = false
                }
            } else {
                wrap = true
            }
            return if (wrap) lq.g_2(caller, descriptor, isDefault) else caller
        }

        /**
         * Each pair of hex digits becomes one byte, upper digit first, and both letter cases
         * parse. For example, "0aFF" gives 10 and -1 (0xff as a signed byte). An odd length or any
         * non-hex digit fails require with IllegalArgumentException.
         */
        @JvmStatic
        fun hexToBytes(s: String): ByteArray {
            require(s.length % 2 == 0) { "Expected a string of even length" }
            val bytes = ByteArray(s.length / 2)
            for (i in bytes.indices) {
                val b1 = Character.digit(s[2 * i], 16)
                val b2 = Character.digit(s[2 * i + 1], 16)
                require(!(b1 == -1 || b2 == -1)) { "input is not hexadecimal" }
                bytes[i] = (b1 * 16 + b2).toByte()
            }
            return bytes
        }

        /**
         * Masking with 0xff turns negative bytes into 0..255 before splitting into high and low
         * nibbles, so -1 becomes "ff" instead of indexing out of range. The output is lowercase
         * and twice the input length.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val hexCode = "0123456789abcdef"
            val result = StringBuilder(2 * bytes.size)
            for (byte in bytes) {
                val i = byte.toInt() and 0xff
                result.append(hexCode[i shr 4])
                result.append(hexCode[i and 0x0f])
            }
            return result.toString()
        }

        /**
         * Identical characters always match; otherwise they match only when ignoreCase is set. It
         * then compares the uppercase forms, and if those differ, their lowercase forms, so pairs
         * whose uppercase differs but lowercase agrees still match.
         */
        @JvmStatic
        fun equalsIgnoreCase(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper1 = c.uppercaseChar()
            val upper2 = other.uppercaseChar()
            return !(upper1 != upper2 && upper1.lowercaseChar() != upper2.lowercaseChar())
        }

        /**
         * Resolves each annotation's class through wq.d_2.a and compares its b() with fqName. The
         * first match is wrapped; no match gives null.
         */
        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: or.c_2): wq.e_2? {
            return annotations.find { wq.d_2.a(it.annotationClass.java).b() == fqName }?.let { wq.e_2(it) }
        }

        /**
         * Wraps every annotation, in input order, into a list sized up front.
         */
        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<wq.e_2> {
            val list = ArrayList<wq.e_2>(annotations.size)
            for (annotation in annotations) {
                list.add(wq.e_2(annotation))
            }
            return list
        }

        /**
         * Prefers the extension receiver's type. With only a dispatch receiver, qq.j_2 descriptors
         * use that receiver's type, and others use p() of the containing declaration when it is a
         * qq.e_2. With neither receiver the result is null.
         */
        @JvmStatic
        fun getTypeOfCallable(descriptor: qq.b_2): fs.a0_2? {
            val extensionReceiver = descriptor.g0()
            val dispatchReceiver = descriptor.a0()
            return if (extensionReceiver != null) {
                extensionReceiver.d()
            } else if (dispatchReceiver != null) {
                if (descriptor is qq.j_2) {
                    dispatchReceiver.d()
                } else {
                    (descriptor.b_5() as? qq.e_2)?.p()
                }
            } else {
                null
            }
        }

        /**
         * Checks presence with l before reading with k, so an absent extension yields null rather
         * than a default.
         */
        @JvmStatic
        fun getExtensionOrNull(message: pr.g_2.c_2, extension: pr.g_2.e_2): Any? {
            return if (message.l(extension)) message.k(extension) else null
        }

        /**
         * Reads the repeated field's list once to check the index, then reads it again to fetch
         * the element, calling p() and the repeated-field check before each read. An index at or
         * past the size, or an absent list counted as size 0, gives null. The element found is
         * converted through extension.a.
         */
        @JvmStatic
        fun getRepeatedExtensionAt(message: pr.g_2.c_2, extension: pr.g_2.e_2, index: Int): Any? {
            message.p(extension)
            val fieldSet = message.t
            val fieldDescriptor = extension.d
            require(fieldDescriptor.f()) { "getRepeatedField() can only be called on repeated fields." }
            val value: Any? = fieldSet.e(fieldDescriptor)
            val result = if (index < ((value as List<*>?)?.size ?: 0)) {
                message.p(extension)
                val currentFieldSet = message.t
                val currentDescriptor = extension.d
                require(currentDescriptor.f()) { "getRepeatedField() can only be called on repeated fields." }
                val currentValue: Any? = currentFieldSet.e(currentDescriptor)
                if (currentValue == null) throw IndexOutOfBoundsException()
                extension.a((currentValue as List<*>)[index])
            } else {
                null
            }
            return result
        }

        /**
         * Any delegate other than a DispatchedContinuation gets a new rs.j_2 built with 1. A
         * dispatched one reuses k() when it is non-null and y() holds; otherwise a new rs.j_2 is
         * built with 2.
         */
        @JvmStatic
        fun getOrCreateCancellableContinuation(delegate: Continuation<*>): rs.j_2<*> {
            if (delegate !is kotlinx.coroutines.internal.DispatchedContinuation<*>) return rs.j_2(1, delegate)
            return delegate.k()?.takeIf { it.y() } ?: rs.j_2(2, delegate)
        }

        @JvmField
        val SWIPE_REFRESH_ATTRS = intArrayOf(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor)

        /**
         * Holds 32 crop attribute ids, listed in alphabetical order of their names.
         */
        @JvmField
        val CROP_ATTRS = intArrayOf(R.attr.cropAspectRatioX, R.attr.cropAspectRatioY, R.attr.cropAutoZoomEnabled, R.attr.cropBackgroundColor, R.attr.cropBorderCornerColor, R.attr.cropBorderCornerLength, R.attr.cropBorderCornerOffset, R.attr.cropBorderCornerThickness, R.attr.cropBorderLineColor, R.attr.cropBorderLineThickness, R.attr.cropFixAspectRatio, R.attr.cropFlipHorizontally, R.attr.cropFlipVertically, R.attr.cropGuidelines, R.attr.cropGuidelinesColor, R.attr.cropGuidelinesThickness, R.attr.cropInitialCropWindowPaddingRatio, R.attr.cropMaxCropResultHeightPX, R.attr.cropMaxCropResultWidthPX, R.attr.cropMaxZoom, R.attr.cropMinCropResultHeightPX, R.attr.cropMinCropResultWidthPX, R.attr.cropMinCropWindowHeight, R.attr.cropMinCropWindowWidth, R.attr.cropMultiTouchEnabled, R.attr.cropSaveBitmapToInstanceState, R.attr.cropScaleType, R.attr.cropShape, R.attr.cropShowCropOverlay, R.attr.cropShowProgressBar, R.attr.cropSnapRadius, R.attr.cropTouchRadius)

        /**
         * Shared instance of this open class; none of its overrides below keep state.
         */
        @JvmField
        val INSTANCE = v0_2()
    }

    /**
     * h, i and g all return null whatever their arguments.
     */
    override fun h(): File? {
        return null
    }

    override fun i(id: Int): File? {
        return null
    }

    override fun g(excludeFiles: Set<*>): File? {
        return null
    }

    /**
     * Returns F() of whatever v9_2.u.a() yields, looked up again on every call.
     */
    override fun a(): Any? {
        val flags = ol.c2_2.a
        return v9_2.u.a().F()
    }

    /**
     * Ignores the callback, and e reports GRANTED without checking anything.
     */
    override fun d(callback: ai.b_2) {}

    override fun e(): ai.a_2 {
        return ai.a_2.GRANTED
    }

    /**
     * b, c, f and z do nothing.
     */
    override fun b() {}

    override fun c() {}

    override fun f() {}

    override fun z() {}
}
