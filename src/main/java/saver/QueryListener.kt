package saver

/** Told each new value of a query (a search text, a token): [data] is the value. */
interface QueryListener {
    fun onQueryChanged(data: Any?)
}
