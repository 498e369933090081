package classesmenu

import androidx.lifecycle.Observer
import app.common.Event
import com.branelor.app.classes_menu.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import ward.WardItem

/**
 * What the activity does with the classes menu's requests, each once (the menu itself only
 * closes): home leaves the class rooms (the Media/Rooms switch back to media), a ward change opens
 * the ward selector, and the ward picked there loads its classes.
 */
class ClassesEventHandler(
    private val activity: MainActivity,
    private val viewModel: ClassesMenuViewModel,
) : Observer<Event<ClassesEvent>> {

    override fun onChanged(value: Event<ClassesEvent>) {
        when (value.getContentIfNotHandled() ?: return) {
            // the switch's own way back to media, also when the rooms were opened without it (login)
            ClassesEvent.Home -> with(activity.binding.switchView) { if (checked) performClick() else switchChangedListener(false) }
            ClassesEvent.ParentChangeRequest -> WardSelectorBottomSheetDialog().apply {
                wards = viewModel.wards.value.map { WardItem(it.userId, "${it.firstName} ${it.lastName}".trim()) }
                selectedWardId = viewModel.selectedWard.value?.id.orEmpty()
                onWardSelected = { item -> viewModel.selectWard(item.id) }
            }.show(activity.supportFragmentManager, WardSelectorBottomSheetDialog::class.java.simpleName)
            is ClassesEvent.ClassSelected -> Unit
        }
    }
}
