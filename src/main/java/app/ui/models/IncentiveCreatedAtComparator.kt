package app.ui.models

// Orders incentives by creation date, newest first
class IncentiveCreatedAtComparator<T>: Comparator<Any> {
    /**
     * Throws ClassCastException when given anything other than PbisIncentiveUI.
     */
    override fun compare(o1: Any, o2: Any): Int {
        val date1 = (o1 as PbisIncentiveUI).createdAt
        val date2 = (o2 as PbisIncentiveUI).createdAt
        // Arguments are swapped for descending order; dates compare as strings, so this only holds
        // for sortable formats.
        return compareValues(date2, date1)
    }
}
