package app.schools

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import chat.api.ChatUtils
import school.model.SchoolsModel

class ShowMySchoolsMapper(private val viewModel: SchoolsMenuViewModel) :
    Function<Boolean, LiveData<List<SchoolsModel>>> {

    /**
     * true selects only the checked schools and false selects all of them; both lists pass through
     * the same ChatUtils mapping.
     */
    override fun apply(input: Boolean): LiveData<List<SchoolsModel>> =
        if (input) Transformations.map(viewModel.mySchools, ChatUtils())
        else Transformations.map(viewModel.allSchools, ChatUtils())
}
