/*
 * Row holder exposing the class section item binding to the adapter.
 */
package pririlor

import app.badges.ui.PririLorItemBinding
import ui.lifecycle.LifecycleViewHolder

class PririLorViewHolder(
    val binding: PririLorItemBinding
) : LifecycleViewHolder(binding)
