/*
 * Gives tab labels one text appearance when their tab is selected and another when it is not, with
 * both read from the FontTabLayout attributes or from theme fallbacks. A selection listener and
 * the selectTab override both look up the label TextView by walking the tab strip, then apply the
 * appearance. The tab text colours are reapplied after each appearance change, because
 * setTextAppearance can replace the text colour.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout

/**
 * The default style attribute is tabStyle, so the view picks up the theme's tab styling.
 */
class FontTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.tabStyle) : TabLayout(context, attrs, defStyleAttr) {
    private val selectedTextAppearance: Int
    private val unselectedTextAppearance: Int

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FontTabLayout, 0, 0)

        // Index 0 holds the selected appearance and index 1 the unselected one. The fallbacks are
        // style resource ids resolved from the theme attributes.
        selectedTextAppearance = typedArray.getResourceId(0, resolveStyle(R.attr.textAppearanceBody2))
        unselectedTextAppearance = typedArray.getResourceId(1, resolveStyle(R.attr.textAppearanceBody1))

        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A missing label view is skipped without error.
                getTabTextView(tab.position)?.apply {
                    setTextAppearance(selectedTextAppearance)
                    setTextColor(tabTextColors)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                getTabTextView(tab.position)?.apply {
                    setTextAppearance(unselectedTextAppearance)
                    setTextColor(tabTextColors)
                }
            }
        })


        typedArray.recycle()
    }

    /**
     * The label's appearance follows the boolean argument; a null tab returns before any label
     * lookup.
     */
    override fun selectTab(tab: TabLayout.Tab?, selectTab: Boolean) {
        super.selectTab(tab, selectTab)
        getTabTextView(tab?.position ?: return)?.apply {
            setTextAppearance(if (selectTab) selectedTextAppearance else unselectedTextAppearance)
            setTextColor(tabTextColors)
        }
    }

    /**
     * Returns the style resource that the theme attribute points to, or 0 if the theme does not
     * resolve it.
     */
    private fun resolveStyle(attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    /**
     * Expects the first child to be the strip that holds one view per tab, in position order, and
     * returns the first TextView inside the view at that position. An out-of-range position yields
     * null, because getChildAt returns null there.
     */
    private fun getTabTextView(position: Int): TextView? {
        if (childCount > 0) {

            val childAt = getChildAt(0)

            if (childAt is ViewGroup) {

                val childAtTabPosition = childAt.getChildAt(position)

                if (childAtTabPosition is ViewGroup) {

                    for (j in 0 until childAtTabPosition.childCount) {

                        if (childAtTabPosition.getChildAt(j) is TextView) {

                            return childAtTabPosition.getChildAt(j) as TextView

                        }
                    }
                }
            }

        }
        return null
    }

}
