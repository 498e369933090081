package classesmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.WardRepository
import app.badges.BadgeRepository
import app.classes.ClassesRepository
import app.classes.model.ClassModel
import app.common.Event
import app.models.SelectableItem
import app.tracking.BaseNavigationViewModel
import auth.AuthRepository
import auth.model.AuthServiceUser
import badge.Badge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The classes menu: the user's classes with their unread counts, the selected ward (guardians) and
 * the menu's requests (home, change ward, a class picked). Shared by the activity and the menu.
 */
class ClassesMenuViewModel(
    authRepository: AuthRepository,
    private val wardRepository: WardRepository,
    private val classesRepository: ClassesRepository,
    badgeRepository: BadgeRepository,
) : BaseNavigationViewModel() {

    @JvmField
    val classesList: LiveData<List<ClassModel>> = classesRepository.classList.asLiveData()

    @JvmField
    val currentUser: LiveData<AuthServiceUser> = authRepository.authUser.asLiveData()

    private val loadingState = MutableStateFlow(false)

    /** True while a picked class is being made the current one. */
    @JvmField
    val loading: StateFlow<Boolean> = loadingState

    @JvmField
    val selectedWard: LiveData<SelectableItem> = wardRepository.ward.map {
        SelectableItem(it.userId, "${it.firstName} ${it.lastName}".trim())
    }.asLiveData()

    /** Unread counts by class id, summed over the badge types. */
    val badgeCounts: LiveData<Map<String, Int>> = badgeRepository.getBadges().map { badges: List<Badge> ->
        badges.groupBy { it.classId }.mapValues { entry -> entry.value.sumOf { it.count } }
    }.asLiveData()

    /** The menu's requests, for the activity that hosts the menu. */
    val onClassesEvent = ClassesEventSender()

    /** One event per request, for the menu itself (it closes on each). */
    val events: LiveData<Event<ClassesEvent>> = onClassesEvent.map { Event(it.content) }

    fun selectClass(model: ClassModel) {
        viewModelScope.launch {
            loadingState.value = true
            classesRepository.setCurrentClass(model)
            loadingState.value = false
            onClassesEvent.sendEvent(ClassesEvent.ClassSelected(model))
        }
    }

    /** The signed-in guardian's wards (children). */
    val wards get() = wardRepository.wards

    /**
     * Views the ward with this user id: its classes are the ones cached at login, else loaded with
     * the new ward header; the first becomes the current class.
     */
    fun selectWard(userId: String) {
        val ward = wardRepository.wards.value.firstOrNull { it.userId == userId } ?: return
        wardRepository.selectWard(ward)
        viewModelScope.launch {
            classesRepository.classMap[userId]?.let { classesRepository.setClasses(it) } ?: classesRepository.loadRooms()
        }
    }

    class ClassesEventSender : MutableLiveData<Event<ClassesEvent>>() {
        fun sendEvent(event: ClassesEvent) {
            value = Event(event)
        }
    }
}
