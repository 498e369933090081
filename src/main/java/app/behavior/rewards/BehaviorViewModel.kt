/*
 * Builds the behavior screen's tab setup and loads student notes into one view state, which can be
 * translated into the device language. The state lives in viewStateFlow from BaseViewModel.
 * buildViewState returns a state whose tab list depends on whether the signed-in user is a
 * guardian. loadStudentNotes and toggleNoteSelection replace that state with edited copies.
 * loadRewards hands its work to LoadRewardsCoroutine on the IO dispatcher. state exposes the
 * current class as LiveData and drops events that have an empty class name.
 */
package app.behavior.rewards

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.account.WardRepository
import app.classes.ClassesRepository
import app.classes.model.ClassModel
import app.common.Event
import app.dispatch.DispatchersProvider
import app.students.FetchClassRewardsUseCase
import app.students.FetchStudentNotesUseCase
import app.students.FetchStudentOverviewUseCase
import app.tracking.BaseViewModel
import app.ui.models.BehaviorTab
import app.ui.models.BehaviorTabsSetup
import app.ui.models.PbisIncentiveUI
import app.ui.models.PbisNoteUI
import app.ui.models.PbisStudentUI
import app.ui.models.RedeemableRewardUI
import app.util.FormatUtils
import app.util.AppUtils.Companion.isNonEmptyString
import auth.AuthRepository
import kotlinx.coroutines.coroutineScope
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.sciotovalleyoh.R
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BehaviorViewModel(
   val authRepository: AuthRepository,
   val classesRepository: ClassesRepository,
   val roomsInfoRepository: WardRepository,
   val fetchClassRewardsUseCase: FetchClassRewardsUseCase,
   private val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
   val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
   private val dispatchersProvider: DispatchersProvider
): BaseViewModel<BehaviorViewModel.ViewState2, Any, Any>() {
   
   /**
    * In this class, loadStudentNotes sets Loading or Idle before the fetch and Done after a
    * successful one, and buildViewState starts in Loaded with the tab setup.
    */
   sealed interface ViewStatus {
      object Unknown : ViewStatus
      object Idle : ViewStatus
      class Loaded(val data: BehaviorTabsSetup) : ViewStatus
      object Done : ViewStatus
      object Error : ViewStatus
      object Loading : ViewStatus
   }
   
   /**
    * Guardians get three tabs (overview, notes, activity log) and every other user gets two, with
    * no notes tab. Each call creates new fragment instances.
    */
   override fun buildViewState(): ViewState2 {
      val user = authRepository.authUser.value
      
      return ViewState2(
         viewStatus = if (user.isGuardian()) {
            ViewStatus.Loaded(
               BehaviorTabsSetup(
                  mutableListOf<BehaviorTab>(
                     BehaviorTab(title = R.string.student_overview, StudentOverviewFragment()),
                     BehaviorTab(title = R.string.notes_tab_title, StudentNotesFragment()),
                     BehaviorTab(title = R.string.activity_log_tab_title, BehaviorActivityLogFragment()),
                  )
               )
            )
         } else {
            ViewStatus.Loaded(
               BehaviorTabsSetup(
                  mutableListOf<BehaviorTab>(
                     BehaviorTab(title = R.string.student_overview, StudentOverviewFragment()),
                     BehaviorTab(title = R.string.activity_log_tab_title, BehaviorActivityLogFragment()),
                  )
               )
            )
         }
      )
   }
   
   /**
    * translated records whether the notes now shown came back translated, and loadStudentNotes
    * reads it to choose the next request.
    */
   data class ViewState2(
      val viewStatus: ViewStatus = ViewStatus.Unknown,
      val rewardsList: List<RedeemableRewardUI> = emptyList(),
      val student: PbisStudentUI? = null,
      val notes: List<PbisNoteUI> = emptyList(),
      val incentiveList: List<PbisIncentiveUI> = emptyList(),
      val translated: Boolean = false,
   )
   
   /**
    * The note whose id matches takes the selected note's isExpanded value, and every other note is
    * collapsed.
    */
   fun toggleNoteSelection(selectedNote: NoteItem) {
      viewStateFlow.update {
         viewStateFlow.value.copy(
            notes = it.notes.map { note ->
               if (note.id == selectedNote.note.id) {
                  note.copy(isExpanded = selectedNote.note.isExpanded)
               } else {
                  note.copy(isExpanded = false)
               }
            }
         )
      }
   }
   
   /**
    * The request is sent with a language only when translation is asked for and the current notes
    * are not already translated.
    */
   fun loadStudentNotes(translate: Boolean) {
      
      // Example: with translated false, translate true and a device language of "es", "es" is sent
      // and translated becomes true on success. The next call with translate true sends no
      // language, which fetches the untranslated notes again.
      val shouldTranslate = if (translate) {
         val language = Locale.getDefault().language
         if (viewStateFlow.value.translated) {
            null
         } else {
            language
         }
      } else {
         null
      }
      
      // Only translate requests show Loading, and plain reloads set Idle.
      if (translate) {
         viewStateFlow.update { it.copy(viewStatus = ViewStatus.Loading) }
      } else {
         viewStateFlow.update { it.copy(viewStatus = ViewStatus.Idle) }
      }
      
      viewModelScope.launch(dispatchersProvider.io) {
         // The class id and ward userId are read when the coroutine runs, not when the method is
         // called.
         val classId = classesRepository.currentClassStateRef.value.content.id
         val roomId = roomsInfoRepository.ward.value.userId
         when (val result =
            fetchStudentNotesUseCase.invoke(
               classId,
               roomId,
               shouldTranslate.orEmpty()
            )
         ) {
            is FetchStudentNotesUseCase.Result.Success -> {
               // The body comes from translatedNote only when a language was sent, and the note at
               // index 0 of the result starts expanded.
               val result = result.notes
               viewStateFlow.update {
                  it.copy(
                     viewStatus = ViewStatus.Done,
                     translated = shouldTranslate.isNonEmptyString(),
                     notes = result.map { note ->
                        PbisNoteUI(
                           id = note.id,
                           teacherId = note.classId,
                           body = if (shouldTranslate.isNonEmptyString()) {
                              note.translatedNote
                           } else {
                              note.note
                           },
                           date = FormatUtils.formatTimestampAMPM(note.createdAt)
                           ,
                           isExpanded = result.indexOf(note) == 0,
                        )
                     }
                  )
               }
            }
            
            is FetchStudentNotesUseCase.Result.Error -> {
            
            }
         }
      }
   }
   
   /**
    * Loads the student's overview, the class rewards and the activity log (LoadRewardsCoroutine)
    * on the view model's scope.
    */
   fun loadRewards() {
      // The work runs on the IO dispatcher provided by dispatchersProvider.
      viewModelScope.launch(dispatchersProvider.io) {
         // coroutineScope suspends until every child coroutine that LoadRewardsCoroutine starts in
         // the given scope has finished.
         coroutineScope { LoadRewardsCoroutine(this@BehaviorViewModel).invoke(this) }
      }
   }
   
   // Passes on only those class events whose class name is set.
   class StudentFilterFlow(private val upstream: Flow<Event<ClassModel>>) :
      Flow<Event<ClassModel>> {
      /**
       * Each collection wraps its own collector, so the upstream flow is collected only while this
       * flow is being collected.
       */
      override suspend fun collect(collector: FlowCollector<Event<ClassModel>>) {
         upstream.collect(StudentFilterCollector(collector))
      }
      
      class StudentFilterCollector(private val downstream: FlowCollector<Event<ClassModel>>) :
         FlowCollector<Event<ClassModel>> {
         /**
          * An event whose class name is empty is dropped and never reaches the downstream
          * collector.
          */
         override suspend fun emit(value: Event<ClassModel>) {
            if (value.content.className.isNotEmpty()) {
               downstream.emit(value)
            }
         }
      }
   }
   
   /**
    * asLiveData collects the filtered class flow while the LiveData has active observers, so
    * observers see only classes that have a name.
    */
   val state = StudentFilterFlow(classesRepository.currentClassStateRef.asStateFlow()).asLiveData()
   
}
