/*
 * Turns a tap on a staff contact button into an Intent chosen by the button's label, and hands it
 * to the view model's intentEvent for whatever observes it to launch.
 */
package app.staff.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.sciotovalleyoh.R

class StaffContactClickListener(
    private val viewModel: StaffDetailViewModel,
    private val labelRes: Int,
    private val contactValue: String,
    private val holder: StaffButtonsAdapter.ButtonViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        (
            when (labelRes) {
                R.string.website -> {
                    // Opens the value as a URI and also copies it into a "url" extra.
                    Intent(Intent.ACTION_VIEW, Uri.parse(contactValue))
                        .putExtra("url", contactValue)
                }
                R.string.email -> {
                    // Wrapped in a chooser titled with send_staff_member_email, read through the
                    // holder's context.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$contactValue"))
                    Intent.createChooser(
                        intent,
                        holder.binding.root.context.getString(R.string.send_staff_member_email)
                    )
                }
                else -> {
                    // Any label other than website or email is treated as a phone number.
                    // ACTION_CALL dials directly, which needs the CALL_PHONE permission.
                    Intent(Intent.ACTION_CALL).apply {
                        data = Uri.parse("tel:$contactValue")
                    }
                }
            }
            ).let {
            // Setting value must happen on the main thread, where click callbacks run.
            viewModel.intentEvent.value = it
        }
    }
}
