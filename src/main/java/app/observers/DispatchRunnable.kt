/*
 * Runs one of four deferred actions chosen by kind, casting target and payload to the types that
 * branch expects. A mismatched kind, target and payload fails with ClassCastException only when
 * run() executes, not at construction.
 */
package app.observers

import android.content.Intent
import android.view.ViewGroup
import app.filtersbinding.FiltersDoneButtonBinding
import com.branelor.app.filters.FiltersBottomSheetDialog
import oo.b_2
import pn.n_2
import sl.h_2
import uo.p_2
import uo.t_2

class DispatchRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val frag = target as FiltersBottomSheetDialog
                val localBinding = payload as FiltersDoneButtonBinding
                frag.run {
                    binding.cgFilters.apply {
                        (layoutParams as ViewGroup.MarginLayoutParams).let {
                            // Sets the chips' bottom margin to the done button's height so the
                            // button does not cover the last chips; a height of 0 before layout
                            // would leave no room.
                            it.bottomMargin = localBinding.root.height
                            layoutParams = it
                        }
                    }
                }
            }

            1 -> {
                val holder = target as n_2<Any?>
                val provider = payload as b_2<Any?>
                with(holder) {
                    synchronized(this) {
                        // Holds the holder's lock while adding; when b is null, the provider
                        // itself is queued in a instead of its get() result.
                        b?.add(provider.get()) ?: a.add(provider)
                    }
                }
            }

            2 -> {
                val holder = target as p_2
                holder.run {
                    p_2.a(payload as Intent)
                }
            }

            else -> {
                val holder = target as t_2
                val completionSource = payload as h_2<Any?>
                holder.run {
                    try {
                        // A result goes to completionSource.a, and any Exception thrown by a()
                        // goes to completionSource.a.p, so the source always gets one outcome.
                        val result = a()
                        completionSource.a(result)
                    } catch (e: Exception) {
                        completionSource.a.p(e)
                    }
                }
            }
        }
    }
}
