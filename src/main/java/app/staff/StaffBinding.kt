package app.staff

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.staff.detail.StaffDetailViewModel

/**
 * Binding of staff_detail_element (the staff member sheet): the views it holds and the view model
 * variable; StaffMemberItemBinding does the binding itself.
 */
abstract class StaffBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val rvStaffButtons: RecyclerView,
    val ivStaffAvatar: ImageView,
    val tvStaffDepartment: TextView,
    val tvStaffFirstName: TextView,
    val tvStaffLastName: TextView,
    val tvStaffLink: TextView,
    val tvStaffPhone: TextView,
    val tvStaffTitle: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    abstract var viewModel: StaffDetailViewModel?

    /**
     * The layout's one variable is the view model, id 47 as the binding reports it to
     * notifyPropertyChanged.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 47) return false
        viewModel = value as StaffDetailViewModel?
        return true
    }
}
