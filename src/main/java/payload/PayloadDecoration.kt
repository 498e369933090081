/*
 * Stores a prefix, suffix and separator as text, plus their UTF-8 bytes, which are computed once
 * at construction. The two presets are BRACKETS ("[", "]", ",") and LINES (empty prefix and
 * suffix, newline separator). Equality and hashing consider only the three text values.
 */
package payload

import kotlin.text.Charsets

public class PayloadDecoration(
    prefix: String,
    suffix: String,
    separator: String,
) {
    public val prefix: CharSequence = prefix
    public val suffix: CharSequence = suffix
    public val separator: CharSequence = separator
    internal val separatorBytes = separator.toString().toByteArray(Charsets.UTF_8)
    internal val prefixBytes = prefix.toString().toByteArray(Charsets.UTF_8)
    internal val suffixBytes = suffix.toString().toByteArray(Charsets.UTF_8)

    public companion object {
        val BRACKETS: PayloadDecoration = PayloadDecoration("[", "]", ",")
        val LINES: PayloadDecoration = PayloadDecoration("", "", "\n")
    }

    /**
     * The hash folds prefix, suffix and separator with multiplier 31, consistent with equals using
     * the same three fields.
     */
    override fun hashCode(): Int = (prefix.hashCode() * 31 + suffix.hashCode()) * 31 + separator.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayloadDecoration) return false
        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false
        if (separator != other.separator) return false
        return true
    }

    override fun toString(): String = "PayloadDecoration(prefix=$prefix, suffix=$suffix, separator=$separator)"
}
