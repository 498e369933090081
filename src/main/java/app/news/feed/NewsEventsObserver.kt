package app.news.feed

import androidx.lifecycle.Observer
import app.common.UiState
import app.util.AppUtils.Companion.showSnackbar
import com.branelor.media.news.ui.NewsFragment

/**
 * Observer of the news screen's load events; [kind] 9 is the news list's first-page state on a
 * NewsFragment [target]: a failed load is told in a snackbar (its message, else its string).
 */
class NewsEventsObserver(private val kind: Int, private val target: Any) : Observer<UiState<Any>?> {

    override fun onChanged(value: UiState<Any>?) {
        if (kind != 9 || value !is UiState.Error) return
        val fragment = target as NewsFragment
        val root = fragment.view ?: return
        when {
            value.message.isNotEmpty() -> root.showSnackbar(value.message)
            value.stringRes != 0 -> root.showSnackbar(value.stringRes)
        }
    }
}
