/*
 * Rebuilds the school forms state whenever the observed Boolean changes and ignores the emitted
 * value itself. It reads school, hasForms and forms from the view model. A state is published when
 * school and hasForms are both present, with forms allowed to be null; otherwise null is
 * published.
 */
package app.ui.sections

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class FormsObserver(
    private val liveData: MediatorLiveData<SchoolFormsState?>,
    private val viewModel: SectionsViewModel): Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
                val hasForms = viewModel.schoolHasFormsLiveData.value
                val school = viewModel.currentSchoolLiveData.value
                val forms = viewModel.forms
                liveData.value = when {
                    school != null && hasForms != null -> SchoolFormsState(
                        currentSchool = school,
                        hasForms = hasForms,
                        forms = forms
                    )

                    school != null && hasForms != null && forms != null -> SchoolFormsState(
                        currentSchool = school,
                        hasForms = hasForms,
                        forms = forms
                    )

                    else -> null
                }
            }
}
