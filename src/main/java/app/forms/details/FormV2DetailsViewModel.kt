/*
 * Loads a chosen form's elements and turns them into a list of survey questions for the details
 * screen. setForm stores the form, then collects the gateway's detail stream for its id. On each
 * non-empty success it maps every element, by its type string, into a Question and publishes the
 * list through questionList. Each mutable LiveData is paired with a read-only LiveData field that
 * refers to the same object. form must be set through setForm before it is read; selectedForm
 * gives null until then.
 */
package app.forms.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.UiState
import app.di.factories.OrganizationState
import formsdata.FormsV2Gateway
import app.survey.Question
import app.tracking.BaseNavigationViewModel
import app.util.intValueOrZero
import app.util.AppUtils.Companion.isPositive
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FormV2DetailsViewModel(
        organizationRepository: OrganizationState,
        val repository: FormsV2Gateway,
        private val mapper: ChoiceMapper
): BaseNavigationViewModel() {

    /**
     * The view model writes the Mutable fields, and each Live field gives observers the same
     * object typed as plain LiveData.
     */
    val requiredQuestionEvent = MutableLiveData<Event<QuestionAnswer>>()
    val requiredQuestionEventLive: LiveData<Event<QuestionAnswer>> = requiredQuestionEvent
    val questionList = MutableLiveData<List<Question>>()
    val questionListLive: LiveData<List<Question>> = questionList
    val requiredQuestions = MutableLiveData<List<QuestionAnswer>>()
    val requiredQuestionsLive: LiveData<List<QuestionAnswer>> = requiredQuestions
    val submitResult = MutableLiveData<Event<Boolean>>()
    val submitResultLive: LiveData<Event<Boolean>> = submitResult
    val saveResult = MutableLiveData<Event<Boolean>>()
    val saveResultLive: LiveData<Event<Boolean>> = saveResult

    /**
     * Reading form before setForm has run throws UninitializedPropertyAccessException. The private
     * setter leaves setForm as the only writer.
     */
    lateinit var form : FormV2
        private set
    /** The form being answered (the submit result reads its name); set by setForm. */
    val selectedForm: FormV2? get() = if (::form.isInitialized) form else null

    init {
        organizationRepository
                .currentOrganizationView
                .filter { org ->
                    org.id.isPositive()
                }
                .asLiveData()
        MutableLiveData(ArrayList<Any>())
    }

    fun setForm(form: FormV2) {
        // The submit continuation reads the form back from here.
        this.form = form
        // Each call launches a new collector tied to viewModelScope, so it ends when the view
        // model is cleared. A later call does not cancel an earlier collector, and both may write
        // questionList.
        viewModelScope.launch {
            // flowOn moves the gateway's upstream work to Dispatchers.IO, while collect runs on
            // viewModelScope's main dispatcher. That is why questionList.value can be assigned
            // directly below.
            repository.getFormsDetails(form.id).flowOn(Dispatchers.IO).collect { data ->
                when(data) {
                    is UiState.Success -> {
                        // Only a Success with a non-empty list publishes; null or empty data and
                        // all other states leave questionList unchanged. SHORT_ANSWER replaces a
                        // non-positive limit with 100, so a limit of 0 becomes 100, while the
                        // other text types pass the limit as given. DATE_TIME defaults its type to
                        // "date_time". SCALE defaults its labels to empty, its upper bound to 0,
                        // and passes the raw choices without mapping. Any unknown type becomes a
                        // TextQuestion.
                        data.data?.takeIf { it.isNotEmpty() }?.also { elements-> val formQuestion = mutableListOf<Question>()
                        // Question order follows element order, so a QuestionAnswer index can
                        // point into this list.
                        elements.forEach { element->
                            formQuestion.add(when(element.elementType) {
                                "SHORT_ANSWER" -> Question.TextQuestion(
                                    element.elementId.toInt(),
                                    element.charactersLimit.takeIf { it.isPositive() } ?: 100,
                                    element.elementTitle,
                                    element.description,
                                    element.isRequired
                                )
                                "EMAIL" -> Question.FreeTextQuestion(
                                    element.elementId.toInt(),
                                    element.charactersLimit,
                                    element.elementTitle,
                                    element.description,
                                    element.isRequired
                                )
                                "PHONE_NUMBER" -> Question.NumericQuestion(
                                    element.elementId.toInt(),
                                    element.charactersLimit,
                                    element.elementTitle,
                                    element.description,
                                    element.isRequired
                                )
                                "DATE_TIME" -> Question.DateTimeQuestion(
                                    element.elementId.toInt(),
                                    element.elementTitle,
                                    element.description,
                                    element.dateTimeType ?: "date_time",
                                    element.isRequired
                                )
                                "MULTIPLE_CHOICE" -> {
                                    // A missing choice list yields an empty option list rather
                                    // than null.
                                    val choices = element.elementChoices?.let { mapper.toChoices(it) } ?: emptyList()
                                    // MULTIPLE_CHOICE becomes SelectedChoiceQuestion when the
                                    // element is a dropdown or has more than four choices, and
                                    // OptionalChoiceQuestion otherwise. For example, five choices
                                    // without the dropdown flag give SelectedChoiceQuestion, while
                                    // three give OptionalChoiceQuestion.
                                    if (element.isDropdown || element.elementChoices?.size.intValueOrZero() > 4) Question.SelectedChoiceQuestion(
                                            element.elementId.toInt(),
                                            element.elementTitle,
                                            element.description,
                                            choices,
                                            element.isRequired
                                    ) else Question.OptionalChoiceQuestion(
                                            element.elementId.toInt(),
                                            element.elementTitle,
                                            element.description,
                                            choices,
                                            element.isRequired
                                    )
                                }
                                "SINGLE_CHOICE" -> {
                                    val choices = element.elementChoices?.let { mapper.toChoices(it) } ?: emptyList()
                                    // SINGLE_CHOICE ignores isDropdown and switches on choice
                                    // count alone. More than four choices gives
                                    // MultiChoiceQuestion; four or fewer gives
                                    // FirstChoiceQuestion.
                                    if (element.elementChoices?.size.intValueOrZero() > 4) Question.MultiChoiceQuestion(
                                            element.elementId.toInt(),
                                            element.elementTitle,
                                            element.description,
                                            choices,
                                            element.isRequired
                                    ) else Question.FirstChoiceQuestion(
                                            element.elementId.toInt(),
                                            element.elementTitle,
                                            element.description,
                                            choices,
                                            element.isRequired
                                    )
                                }
                                "SCALE" -> Question.ScaleQuestion(
                                    element.elementId.toInt(),
                                    element.elementTitle,
                                    element.description,
                                    element.isRequired,
                                    element.leftLabel ?: "",
                                    element.rightLabel ?: "",
                                    element.upperBound ?: 0,
                                    element.elementChoices ?: emptyList()
                                )
                                else -> Question.TextQuestion(
                                    element.elementId.toInt(),
                                    element.charactersLimit,
                                    element.elementTitle,
                                    element.description,
                                    element.isRequired
                                )
                            })
                        }
                            // The whole list is replaced at once, so observers receive every
                            // question together.
                            questionList.value = formQuestion
                        }
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * As a data class, two instances are equal when both the question and the index match.
     */
    data class QuestionAnswer(
            val question: Question,
            val index: Int
    )
}
