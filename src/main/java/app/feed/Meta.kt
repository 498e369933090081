/*
 * Holds a school name and a logo URL. The no-arg form leaves both empty.
 */
package app.feed

data class Meta(
    val schoolName: String,
    val logoUrl: String
) {
    // No-arg.
    constructor() : this(
        "",
        ""
    )
}
