/*
 * Bottom sheet listing wards with the current one marked, reporting the tapped ward and then
 * closing itself. The caller must set wards, selectedWardId and onWardSelected before the sheet is
 * created. onCreate reads all three, and an unset one throws UninitializedPropertyAccessException.
 * The adapter is built in onCreate and attached in onViewCreated.
 */
package com.branelor.app.classes_menu.ward_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindings3.RecyclerViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ward.list.WardListAdapter
import ward.WardItem as Ward

class WardSelectorBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: RecyclerViewBinding
    lateinit var adapter: WardListAdapter

    lateinit var wards: List<Ward>
    lateinit var selectedWardId: String
    lateinit var onWardSelected: (ward: Ward) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap hands the ward to the caller's callback first, then dismisses, so the callback
        // runs while the sheet is still attached.
        adapter = WardListAdapter(
            selectedUserId = selectedWardId,
            { ward ->
                onWardSelected(ward)
                dismiss()
            }
        )
        adapter.submitList(wards)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = RecyclerViewBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }
}
