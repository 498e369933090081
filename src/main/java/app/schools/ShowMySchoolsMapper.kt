package app.schools

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import school.model.SchoolsModel

class ShowMySchoolsMapper(private val viewModel: SchoolsMenuViewModel) :
    Function<Boolean, LiveData<List<SchoolsModel>>> {

    /**
     * true selects only the checked schools and false selects all of them; both lists pass through
     * the same mapping, which hands on a copy of the list.
     */
    override fun apply(input: Boolean): LiveData<List<SchoolsModel>> =
        if (input) viewModel.mySchools.map { it.toList() }
        else viewModel.allSchools.map { it.toList() }
}
