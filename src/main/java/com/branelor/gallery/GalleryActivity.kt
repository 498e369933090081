/*
 * Shows a full-screen, swipeable pager of the images passed in navigation arguments and loads each
 * one with Glide. A page-change callback keeps a "current of total" counter in step with the
 * pager. The pager opens at the argument position without animation, and the close button finishes
 * the activity.
 */
package com.branelor.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core_ui.BaseActivity
import com.branelor.sciotovalleyoh.R
import app.util.intValueOrZero
import gallerybinding.GalleryActivityBinding
import gallery.GalleryActivityArgs
import gallery.GalleryAdapter
import com.bumptech.glide.Glide

class GalleryActivity : BaseActivity<GalleryActivityBinding>() {
    override fun getLayoutResId(): Int = R.layout.gallery_activity

    val args by navArgs<GalleryActivityArgs>()

    override fun initViews() {
        binding.viewPager.adapter =
            GalleryAdapter(
                args.images ?: emptyArray(),
                Glide.with(this)
            )
        binding.viewPager.apply {
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position is zero-based, so the first of five images shows as 1 and 5; a null
                    // array makes the total 0.
                    binding.counterText.text = getString(R.string.counter_images, position + 1, args.images?.size.intValueOrZero())
                }
            }
            registerOnPageChangeCallback(callback)
        }
        // Passing false jumps straight to the page instead of scrolling through the pages before
        // it.
        binding.viewPager.setCurrentItem(args.position, false)

        binding.closeButton.setOnClickListener{finish()}
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
