/*
 * Shows a paged list of NewsUI rows, each inflated through data binding, with pages diffed by
 * DIFF_CALLBACK. Every bound row gets a NewsClickAction, which sends taps through this adapter's
 * NewsViewModel to the details screen.
 */
package app.news.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sciotovalleyoh.R
import hb.NewsListItemBinding

class NewsAdapter(
    val newsViewModel: NewsViewModel
) : PagedListAdapter<NewsUI, NewsViewHolder>(DIFF_CALLBACK) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsUI>() {

            // Rows match by id, and contents are compared with equals, so any changed field
            // rebinds the row.
            override fun areItemsTheSame(oldItem: NewsUI, newItem: NewsUI) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NewsUI, newItem: NewsUI) = oldItem == newItem

        }

    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {

        // getItem can return null for a placeholder that has not loaded yet, and that null goes to
        // bind as is.
        val currentList = getItem(position)

        holder.bind(currentList, NewsClickAction(this))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {

        val binding: NewsListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.news_list_item,
            parent,
            false
        )

        return NewsViewHolder(binding)

    }

}
