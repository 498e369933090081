/*
 * Shows a staff member's contact buttons, one per entry of the view model's label-to-value map.
 * Each label picks an icon (email, website, otherwise phone) and a StaffContactClickListener that
 * turns a tap into an intent on the view model. With an odd count, the first button is 48dp high
 * with its icon set through setIconResource. The others are 80dp high with the icon above the
 * label.
 */
package app.staff.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.staff.StaffDetailButtonBinding
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R
import androidx.core.widget.TextViewCompat

class StaffButtonsAdapter(
    private val viewModel: StaffDetailViewModel
) : RecyclerView.Adapter<StaffButtonsAdapter.ButtonViewHolder>() {

    /**
     * Keys are string resource ids used as labels, and values are the contact text. Positions
     * follow HashMap iteration order, not insertion order.
     */
    private val buttonsByType = HashMap<Int, String>()

    init {
        // Only the value present at construction is copied; later updates to contactButtons are
        // not observed here.
        viewModel.contactButtons.value?.let {
            buttonsByType.putAll(it)

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = buttonsByType.size

    /**
     * Buttons shown, which the sheet's spacing decoration takes as its layout type (three buttons
     * get the wider spacing).
     */
    val columnCount: Int
        get() = buttonsByType.size

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // Keys and values are walked in the same iteration order, so the label and value at one
        // position belong together. Each elementAt call is linear in the map size.
        val labelRes = buttonsByType.keys.elementAt(position)
        val contactValue = buttonsByType.values.elementAt(position)

        // With an odd number of buttons the first one gets its own layout
        val isSecondRowLeft = buttonsByType.size % 2 != 0

        val iconRes = when (labelRes) {
            R.string.email -> R.drawable.ic_email
            R.string.website -> R.drawable.ic_website
            else -> R.drawable.ic_call
        }

        // setup button styles
        holder.binding.apply {
            if (position == 0 && isSecondRowLeft) {
                contactButton.iconPadding = AppUtils.dpToPx(16)
                contactButton.setIconResource(iconRes)
                contactButton.height = AppUtils.dpToPx(48)
            } else {
                contactButton.iconPadding = AppUtils.dpToPx(8)
                // The icon goes in the top drawable slot, so it sits above the label text.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(contactButton, 0, iconRes, 0, 0)
                contactButton.includeFontPadding = false
                contactButton.setPadding(0, AppUtils.dpToPx(16), 0, AppUtils.dpToPx(16))
                contactButton.height = AppUtils.dpToPx(80)
            }

            // set label
            buttonLabel = labelRes

            // set listener
            val listener = StaffContactClickListener(viewModel, labelRes, contactValue, holder)
            contactButton.setOnClickListener(
                listener,
            )

            // Applies buttonLabel now rather than on a later frame, so a recycled holder never
            // briefly shows its previous label.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with no parent, so the XML root's layout params are not resolved against the
        // RecyclerView.
        val binding = StaffDetailButtonBinding.inflate(
            inflater, null, false
        )
        return ButtonViewHolder(binding)
    }

    class ButtonViewHolder(val binding: StaffDetailButtonBinding) :
        RecyclerView.ViewHolder(binding.root)
}
