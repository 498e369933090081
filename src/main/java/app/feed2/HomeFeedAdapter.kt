/*
 * Renders a mixed feed where items whose source is "article" use a news layout and all other items
 * use a live-feed layout. onCreateViewHolder inflates the binding for the layout id given by
 * getItemViewType and sets the shared view model on it. onBindViewHolder tells the two kinds apart
 * by holder type. For either kind, it builds one styled string from the item's time-ago text, a
 * middle dot and the item's text, then shows or hides a rounded cover image. Every styled span's
 * range depends on the time-ago text staying at the very start of the string.
 */
package app.feed2

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.util.AppUtils
import app.databinding2.AvatarLabelBinding
import app.databinding2.AvatarTitleBinding
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.feed.CombinedFeed

class HomeFeedAdapter(private val homeViewModel: HomeViewModel, private val items: List<CombinedFeed>) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    // The layout id doubles as the view type.
    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive, so any other source value, including an empty one,
        // falls to the live-feed layout.
        return if (items[position].source == "article") {
            R.layout.home_feed_list_news_item
        } else {
            R.layout.home_feed_list_live_feed_item
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // These holders come from the news layout in onCreateViewHolder and carry an
        // AvatarLabelBinding.
        if (holder is AltItemViewHolder) {
            val item = items[position]
            val binding = holder.binding
            binding.liveFeedItem = item
            val pubDate = item.time_ago
            val dot = binding.root.context.getString(R.string.middle_dot)
            val separator = " "
            // For example, a time_ago of "2h" and a title of "Storm" give "2h · Storm", in which
            // characters 0 to 2 are the date and the rest is the separator, the dot and the title.
            val text = pubDate + separator + dot + separator + item.title
            val spannableStringBuilder = SpannableString(text)
            val primaryTextAppearance = TypedValue()
            // Passing true resolves the theme attribute through to the style it refers to, so
            // resourceId is a text appearance style that the span can load.
            binding.root.context.theme.resolveAttribute(R.attr.textAppearanceCallout, primaryTextAppearance, true)
            val primaryTextAppearanceStyleSpan =
                    TextAppearanceSpan(binding.root.context, primaryTextAppearance.resourceId)
            val secondaryTextAppearance = TypedValue()
            binding.root.context.theme.resolveAttribute(R.attr.textAppearanceBody1, secondaryTextAppearance, true)
            val secondaryTextAppearanceStyleSpan =
                    TextAppearanceSpan(binding.root.context, secondaryTextAppearance.resourceId)
            // The primary appearance covers only the date prefix, from 0 up to the end of pubDate.
            spannableStringBuilder.setSpan(
                    primaryTextAppearanceStyleSpan, 0,
                    AppUtils.intValueOrZero(pubDate.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The date prefix is also drawn in the dark gray color, on top of its text appearance.
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(binding.root.context.resources.getColor(R.color.darkGray, null)),
                    0,
                    AppUtils.intValueOrZero(pubDate.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The secondary appearance starts right after the date, so the separator and dot are
            // styled like the title.
            spannableStringBuilder.setSpan(
                    secondaryTextAppearanceStyleSpan, AppUtils.intValueOrZero(
                    pubDate.length
            ), spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Shifts the date's baseline using BaselineShiftSpan, so the differently sized date
            // lines up with the body text.
            spannableStringBuilder.setSpan(
                    BaselineShiftSpan(), 0,
                    AppUtils.intValueOrZero(pubDate.length), 0)
            binding.labelText.text = spannableStringBuilder
            val url = item.cover_image
            val view = binding.avatarImage
            // An empty URL collapses the image with GONE, so it takes no room in the row.
            if (url.isEmpty()) {
                view.visibility = View.GONE
            } else {
                // Visibility is set back explicitly because a recycled holder may still be GONE
                // from an earlier item that had no image.
                view.visibility = View.VISIBLE
                // The image is center-cropped first and then given 4dp rounded corners, so the
                // corners fall on the cropped bounds.
                Glide.with(binding.root.context)
                        .load(url)
                        .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPx(4)))
                        .into(view)
            }
            // Applies the liveFeedItem binding right away rather than on the next frame, so the
            // row is complete when it is first drawn.
            binding.executePendingBindings()
        } else if (holder is ItemViewHolder){
            val item = items[position]
            val binding = holder.binding
            binding.liveFeedItem = item
            val result: Spanned
            // The flag-based fromHtml overload exists only from API 24, and older versions fall
            // back to the two-argument legacy form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(item.status, Html.FROM_HTML_MODE_LEGACY, null, null)
            } else {
                result = Html.fromHtml(item.status, null, null)
            }
            val dot = binding.root.context.getString(R.string.middle_dot)
            val separator = " "
            val pubDate = item.time_ago
            // Concatenation takes the parsed status as plain text, so tags and entities are
            // already resolved into characters, but the HTML styling does not carry over.
            val text = pubDate + separator + dot + separator + result
            val spannableStringBuilder = SpannableString(text)
            val primaryTextAppearance = TypedValue()
            binding.root.context.theme.resolveAttribute(R.attr.textAppearanceCallout, primaryTextAppearance, true)
            val primaryTextAppearanceStyleSpan =
                    TextAppearanceSpan(binding.root.context, primaryTextAppearance.resourceId)
            val secondaryTextAppearance = TypedValue()
            binding.root.context.theme.resolveAttribute(R.attr.textAppearanceBody1, secondaryTextAppearance, true)
            val secondaryTextAppearanceStyleSpan =
                    TextAppearanceSpan(binding.root.context, secondaryTextAppearance.resourceId)
            spannableStringBuilder.setSpan(
                    primaryTextAppearanceStyleSpan, 0,
                    AppUtils.intValueOrZero(pubDate.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(binding.root.context.resources.getColor(R.color.darkGray, null)),
                    0,
                    AppUtils.intValueOrZero(pubDate.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // As in the news branch, everything after the date, including the dot and the status
            // text, gets the secondary appearance.
            spannableStringBuilder.setSpan(
                    secondaryTextAppearanceStyleSpan, AppUtils.intValueOrZero(
                    pubDate.length
            ), spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(
                    BaselineShiftSpan(), 0,
                    AppUtils.intValueOrZero(pubDate.length), 0)
            // This layout shows the composed string in titleText, while the news layout uses
            // labelText.
            binding.titleText.text = spannableStringBuilder
            // This branch reads image_large rather than cover_image, with the same hide-when-empty
            // handling.
            val url = item.image_large
            val view = binding.avatarImage
            if (url.isEmpty()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                Glide.with(binding.root.context)
                        .load(url)
                        .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPx(4)))
                        .into(view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout id received here is the one getItemViewType returned, so this test must use
        // the same constant as the "article" case.
        if (viewType == R.layout.home_feed_list_news_item) {
            val binding = DataBindingUtil.inflate<AvatarLabelBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.home_feed_list_news_item, parent, false
            )
            binding.viewModel = homeViewModel
            return AltItemViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<AvatarTitleBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.home_feed_list_live_feed_item, parent, false
            )
            binding.viewModel = homeViewModel
            return ItemViewHolder(binding)
        }
    }

}
