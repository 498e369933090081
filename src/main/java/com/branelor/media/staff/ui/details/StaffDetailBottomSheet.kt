/*
 * Shows one staff member in a bottom sheet, using values from the navigation arguments. onCreate
 * copies the member and position into the view model and builds a map from label resource to
 * contact value. onCreateView inflates the data-bound layout and creates the button adapter, and
 * onViewCreated attaches that adapter to the list. Intents emitted by the view model are started
 * by an observer, or after a granted permission result.
 */
package com.branelor.media.staff.ui.details

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.staff.StaffBinding
import java.util.HashMap
import java.util.regex.Pattern
import android.util.Patterns
import app.staff.detail.SpacingItemDecoration
import app.staff.detail.StaffButtonsAdapter
import app.staff.detail.StaffDetailBottomSheetArgs
import app.staff.detail.StaffDetailViewModel
import app.util.AppUtils
import app.util.extractMatch
import viewmodel.ViewModelFactory

class StaffDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Supplies the position and the optional staff member that onCreate pushes into the view
     * model.
     */
    private val navArgs by navArgs<StaffDetailBottomSheetArgs>()

    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding : StaffBinding
    private lateinit var adapter : StaffButtonsAdapter

    private val viewModel by viewModels<StaffDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.let {
            it.selectedPosition.value = navArgs.position
            it.selectedStaffMember.value = navArgs.staffMember
            if (navArgs.staffMember != null) {
                val buttons = HashMap<Int, String>()
                // Each contact entry is added only when its value is non-empty, so a member
                // without that value gets no button for it.
                val website = AppUtils.extractMatch(navArgs.staffMember!!.link).takeIf { ws -> ws.isNotEmpty() }
                if (website != null) buttons[R.string.website] = website
                val phone = navArgs.staffMember!!.phoneNumber.takeIf { phone -> phone.isNotEmpty() }
                if (phone != null) buttons[R.string.call] = phone
                // Angle-bracket tags are removed first, and the result must then match the
                // platform email pattern, otherwise no email entry is added.
                val email = Pattern.compile("<.+?>").matcher(navArgs.staffMember!!.email).replaceAll("").takeIf { e -> e.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(e).matches() } ?: ""
                if (email.isNotEmpty()) buttons[R.string.email] = email
                it.contactButtons.value = buttons
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = StaffButtonsAdapter(viewModel)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.staff_detail_element,null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    @SuppressLint("MissingPermission")
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked; when it is granted, the intent waiting in
        // intentEvents is started.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            if (viewModel.intentEvents.value != null) {
                startActivity(viewModel.intentEvents.value!!)
                viewModel.intentEvent.value = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        binding.rvStaffButtons.apply {
            adapter = this@StaffDetailBottomSheet.adapter
            // Spacing is computed from the adapter's column count, so onCreateView must create the
            // adapter before this runs.
            addItemDecoration(SpacingItemDecoration(this@StaffDetailBottomSheet.adapter.columnCount))
        }

        // The observer is bound to the view lifecycle, so intents emitted after the view is
        // destroyed are not started here.
        viewModel.intentEvents.observe(viewLifecycleOwner) { intent ->
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
