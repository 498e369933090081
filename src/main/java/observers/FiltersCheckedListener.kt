package observers

import app.feature.NamedEntity
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.google.android.material.chip.ChipGroup

/**
 * Tells the filters sheet's view model which filter is checked: the chips are added in the order of
 * [filters], so a chip's index in the group is its filter's index. No checked chip gives null.
 */
class FiltersCheckedListener(
    private val dialog: FiltersBottomSheetDialog,
    private val filters: Array<NamedEntity>
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        val checkedId = checkedIds.firstOrNull()
        val index = checkedId?.let { group.indexOfChild(group.findViewById(it)) } ?: -1
        dialog.viewModel.checkFilter(filters.getOrNull(index)?.entityId)
    }
}
