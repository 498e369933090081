/*
 * Holds the date and time pattern strings for each regional style in one sealed hierarchy. The
 * base class sets month-first, 12-hour defaults with weekStartDay "sun". GbDateTimeFormat and
 * MxDateTimeFormat take their own patterns as constructor parameters and expose them again through
 * the shared properties. FallbackDateTimeFormat keeps every default, so callers can read the
 * common properties without knowing which style is active.
 */
package app.datetime

sealed class DateTimeFormat {
    /** ISO format date pattern */
    open val isoDateTimePattern: String = "yyyy-MM-dd'T'HH:mm:ss"

    /** Format 12:00 AM */
    open val timePattern: String = "hh:mm aa"

    /** Format 2024-03-10 */
    open val isoDatePattern: String = "yyyy-MM-dd"

    /** Format Mar 10 */
    open val monthDayPattern: String = "MMM dd"

    /** Format May 21 1997 */
    open val monthDayYearPattern: String = "MMM d yyyy"

    /** Short format with single digit for days */
    open val monthDayShortPattern: String = "MMM d"

    /** Full week text date format */
    open val fullWeekDatePattern: String = "EEEE MMM d yyyy"

    /** Week starting day of the week */
    open val weekStartDay: String = "sun"

    /** Day, month and time pattern */
    open val dayMonthTimePattern: String = "MMM dd | hh:mm aa"

    /**
     * Full date and time pattern
     */
    open val fullDateTimePattern: String = "MMMM dd, yyyy 'at' hh:mm a"

    /**
     * Day-first, 24-hour style with weekStartDay "mon". For instance, dayMonthAndYearPattern
     * renders a date as "10 Mar 2024".
     */
    data class GbDateTimeFormat(
        val timeFormatPattern: String = "HH:mm",
        val dayMonthAndYearPattern: String = "d MMM yyyy",
        val dayAndMonthNamePattern: String = "d MMM",
        override val fullWeekDatePattern: String = "EEEE d MMM yyyy",
        val yearAndMonthPattern: String = "MM-yyyy",
        val yearAndWeekPattern: String = "ww-yyyy",
        override val weekStartDay: String = "mon",
        val dayAndMonthPattern: String = "dd MMM",
        val streamsDateTimePattern: String = "dd MMM | HH:mm",
        val dayMonthNameAndYearPattern: String = "dd MMM yyyy",
    ): DateTimeFormat() {
        /**
         * These body overrides take the constructor values at construction, so copy() with a new
         * pattern also changes the shared property.
         */
        override val monthDayShortPattern: String = dayAndMonthNamePattern

        override val monthDayPattern: String = dayAndMonthPattern

        override val monthDayYearPattern: String = dayMonthAndYearPattern

        override val dayMonthTimePattern: String = streamsDateTimePattern

        override val timePattern: String = timeFormatPattern

        /**
         * Fixed here rather than taken as a constructor parameter, so copy() cannot change it and
         * equals does not compare it.
         */
        override val fullDateTimePattern: String = "dd MMMM yyyy 'at' HH:mm"
    }

    /**
     * Day-first like the GB style, but keeps the 12-hour clock and the "sun" week start.
     */
    data class MxDateTimeFormat(
        val timeFormatPattern: String = "hh:mm aa",
        val dayMonthAndYearPattern: String = "d MMM yyyy",
        val dayAndMonthNamePattern: String = "dd MMM",
        override val fullWeekDatePattern: String = "EEEE d MMM yyyy",
        val yearAndMonthPattern: String = "MM-yyyy",
        val yearAndWeekPattern: String = "ww-yyyy",
        override val weekStartDay: String = "sun",
        val dayAndMonthPattern: String = "dd MMM",
        val streamsDateTimePattern: String = "dd MMM | hh:mm aa",
        val dayMonthNameAndYearPattern: String = "dd MMM yyyy",
        override val fullDateTimePattern: String = "MMMM dd, yyyy 'a' hh:mm a",
    ): DateTimeFormat() {
        override val monthDayShortPattern: String = dayAndMonthNamePattern

        override val monthDayPattern: String = dayAndMonthPattern

        override val monthDayYearPattern: String = dayMonthAndYearPattern

        override val dayMonthTimePattern: String = streamsDateTimePattern

        override val timePattern: String = timeFormatPattern
    }

    /**
     * Adds nothing, so every pattern is the base default.
     */
    class FallbackDateTimeFormat : DateTimeFormat()
}
