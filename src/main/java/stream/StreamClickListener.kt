/*
 * Sends a click on an assessment's translate button to the adapter's view model translatePost.
 */
package stream

import android.view.View
import stream.ui.StreamItemUI

internal class StreamClickListener(val adapter: StreamAdapter, val item: StreamItemUI.AssessmentUI) :
    View.OnClickListener {

    override fun onClick(v: View) {
        adapter.viewModel.translatePost(item)
    }

}
