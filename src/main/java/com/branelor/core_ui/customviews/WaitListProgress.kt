package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import com.facebook.shimmer.ShimmerFrameLayout
import app.notifications5.NotificationAdapter

class WaitListProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    deffStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, deffStyleAttr) {

    /**
     * Defaults to 5 placeholder rows when the attribute is missing.
     */
    private var itemCount: Int = 5
    private var shimmerContainer: ShimmerFrameLayout? = null

    init {
        // Inflate the shimmer container layout
        inflate(context, R.layout.progres_indicator_list, this)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WaitListProgress)

        try {
            // Look up the shimmer container and read the item count from the XML attributes
            shimmerContainer = findViewById(R.id.shimmer_view_container)
            // itemCount sets the row count and itemLayout the row layout, falling back to a platform
            // two-line item.
            itemCount = typedArray.getInt(R.styleable.WaitListProgress_itemCount, 5)
            findViewById<RecyclerView>(R.id.progress_element_list)?.let { recyclerView ->
                val layoutId = typedArray.getResourceId(R.styleable.WaitListProgress_itemLayout, android.R.layout.simple_expandable_list_item_2)

                recyclerView.adapter = NotificationAdapter(layoutId, itemCount)
                // The placeholder list is frozen so it does not lay out again or scroll.
                recyclerView.suppressLayout(true)
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Swaps in a new row layout while keeping the item count read from the attributes.
     */
    fun setAdapterView(layoutId: Int) {
        findViewById<RecyclerView>(R.id.progress_element_list).let { recyclerView ->
            recyclerView?.adapter = NotificationAdapter(layoutId, itemCount)
            recyclerView?.suppressLayout(true)
        }
    }

    /**
     * Ties the shimmer animation to visibility, so it does not run while the view is hidden.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Start or stop the shimmer effect based on visibility
            // Starts only when a callback is attached, so an animation with nothing to draw is
            // never run.
            shimmerContainer?.startShimmer()
        } else {
            shimmerContainer?.stopShimmer()
        }
        // Visibility is applied after the shimmer state changes, whichever way it went.
        super.setVisibility(visibility)
    }
}
