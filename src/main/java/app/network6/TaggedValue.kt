/*
 * Wraps an integer kind, 4 by default, and toString gives a simple class name only for kind 6.
 */
package app.network6

import com.google.android.gms.internal.measurement.k5_2

class TaggedValue(val kind: Int) : np.a_2 {
    constructor() : this(4) {
        k5_2.f
    }

    override fun toString(): String = when (kind) {
        6 -> np.a_2::class.java.simpleName
        else -> super.toString()
    }
}
