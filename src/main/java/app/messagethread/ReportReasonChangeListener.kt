/*
 * Passes the numeric reason for the checked report option to
 * ReportMessageFragment.setReportReason.
 */
package app.messagethread

import android.widget.RadioGroup
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.sciotovalleyoh.R

class ReportReasonChangeListener(private val reportFragment: ReportMessageFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Maps the checked option to its report reason code
        when (group.checkedRadioButtonId) {
            R.id.rb_illegal ->
                reportFragment.setReportReason(4)
            R.id.rb_inappropiate ->
                reportFragment.setReportReason(3)
            R.id.rb_bullyng ->
                reportFragment.setReportReason(2)
            else ->
                reportFragment.setReportReason(5)
        }
    }
}
