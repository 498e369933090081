package feed

import android.view.View
import androidx.lifecycle.Observer
import app.common.UiState
import app.util.AppUtils.Companion.showSnackbar
import com.branelor.app.home.combined.ui.CombinedFeedFragment

/**
 * Observer of the combined feed's load state: the progress shows while a page loads, and a failed
 * load is told in a snackbar (its message, else its string).
 */
class LoadStateObserver(private val fragment: CombinedFeedFragment) : Observer<UiState<Any>?> {

    override fun onChanged(value: UiState<Any>?) {
        val binding = fragment.binding
        binding.combinedFeedProgress.visibility =
            if (value is UiState.Loading) View.VISIBLE else View.GONE
        if (value is UiState.Error) {
            when {
                value.message.isNotEmpty() -> binding.root.showSnackbar(value.message)
                value.stringRes != 0 -> binding.root.showSnackbar(value.stringRes)
            }
        }
    }
}
