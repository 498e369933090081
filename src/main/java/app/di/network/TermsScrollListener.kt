/*
 * Reports to the terms view model that the user reached the end, once the view's bottom edge meets
 * the web view's content height scaled by scaleY.
 */
package app.di.network

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.math.floor

class TermsScrollListener(private val fragment: TermsOfUseFragment) : View.OnScrollChangeListener {
        override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // With height 800 and scrollY 1200, the sum reaches content 2000 at scale 1.0; every
            // later scroll event at that point reports again.
            if (view.height + scrollY >= floor(fragment.binding.termsWebView.contentHeight.toFloat() * fragment.binding.termsWebView.scaleY).toInt()) {
                fragment.viewModel.onTermsScrolledToEnd()
            }
        }
    }
