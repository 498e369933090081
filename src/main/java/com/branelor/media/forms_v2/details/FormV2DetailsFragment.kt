package com.branelor.media.forms_v2.details

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments4.ActionClickListener2
import app.binding2.QuestionListBinding
import app.forms.details.FormDetailsArgs
import app.forms.details.FormV2DetailsViewModel
import app.forms.details.QuestionAdapter
import app.home.feed.FragmentObserver
import app.home.feed.FragmentObserver2
import app.observers.ObserverDispatcher
import app.observers.ObserverRouter
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R

/**
 * One form of the forms v2 list: its questions, answered in a list, sent with the action button.
 * The form comes in the navigation argument "form" (action_formsV2List_to_formV2DetailsFragment).
 */
class FormV2DetailsFragment : BaseFragmentVM<QuestionListBinding>() {

    private val args: FormDetailsArgs by navArgs()

    val formViewModel: FormV2DetailsViewModel by viewModels({ this }) { viewModelFactory }
    override fun getViewModel(): BaseNavigationViewModel = formViewModel

    lateinit var individualFormAdapter: QuestionAdapter

    override fun getLayoutResId() = R.layout.form_v2_details_fragment

    override fun onBindingReady() {
        binding.setItem(formViewModel)
    }

    override fun initViews() {
        binding.titleText.text = args.form.name
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.privacyLink.setOnClickListener(ActionClickListener2(5, this))

        individualFormAdapter = QuestionAdapter(formViewModel)
        binding.questionsRecycler.adapter = individualFormAdapter

        with(formViewModel) {
            // the questions of the form, as they load
            questionListLive.observe(viewLifecycleOwner, FragmentObserver(10, this@FormV2DetailsFragment))
            // required questions left unanswered are marked again
            requiredQuestionsLive.observe(viewLifecycleOwner, ObserverDispatcher(11, this@FormV2DetailsFragment))
            // the first unanswered required question is scrolled into view
            requiredQuestionEventLive.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { binding.questionsRecycler.smoothScrollToPosition(it.index) }
            }
            // sent: back to the list with the form's name; failed: an error message
            submitResultLive.observe(viewLifecycleOwner, ObserverRouter(13, this@FormV2DetailsFragment))
            // nothing answered: an error message
            saveResultLive.observe(viewLifecycleOwner, FragmentObserver2(11, this@FormV2DetailsFragment))
        }

        formViewModel.setForm(args.form)
    }

    /**
     * The action button sends the answers; the binding's click listener checks the required
     * questions first.
     */
    fun onActionButtonClick() {
        binding.actionButton.performClick()
    }

    companion object {
        const val DEFAULT_TAG = 0
    }
}
