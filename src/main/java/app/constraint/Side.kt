/*
 * Enumerates four sides for constraints: top, bottom, start and end.
 */
package app.constraint

enum class Side {
    TOP,
    BOTTOM,
    START,
    END
}
