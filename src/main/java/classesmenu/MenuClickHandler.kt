package classesmenu

import android.view.View
import app.pritavo.PritaVoViewHolder

/**
 * Click listener of the submission history rows' menu button, by [kind] (R8 merged it with other
 * screens' listeners; 1 is the only kind in use). The lambda's body is lost: the button expands or
 * collapses the entry's text, as the row's show-more button does for its attachments.
 */
class MenuClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as PritaVoViewHolder).binding.tvContent.toggle()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
