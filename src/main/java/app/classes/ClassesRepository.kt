/*
 * Holds the class list and the open class as state flows and derives the class screen's tab row
 * from the open class's settings. Every opening, whether from setClasses or selectClass, runs
 * through setCurrentClass. That method points the interceptor at the class, fetches its settings
 * and publishes a rebuilt model as an Event. Tabs are rebuilt only when selectTab asks for a type
 * that the last build lacks.
 */
package app.classes

import app.classes.model.ClassModel
import app.classes.model.ClassSettings
import app.classes.model.RoomsSectionModel
import app.classes.model.SectionType
import app.common.Event
import app.common.UiState
import app.dispatch.AppScope
import app.network.interceptor.WardHeaderInterceptor
import app.providers.second.ClassMapper
import app.util.FlowFactory
import app.util.booleanValueOrFalse
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClassesRepository @Inject constructor(
    private val roomsRequestInterceptor: WardHeaderInterceptor,
    val classesApi: ClassesService,
    private val classesMapper: ClassMapper,
    private val appScope: AppScope
) {
    val currentClassStateRef = FlowFactory.createStateFlow(emptyState)
    val classList = FlowFactory.createStateFlow(emptyList<ClassModel>())
    val classMap = mutableMapOf<String, List<ClassModel>>()
    /**
     * Serializes setCurrentClass so that two openings cannot interleave the id check, the
     * interceptor change and the settings fetch.
     */
    private val currentClassMutex = Mutex()
    /**
     * Built once from the empty class's settings, then replaced only inside selectTab.
     */
    private var tabs = buildTabs()
    val selectedTab = FlowFactory.createStateFlow(tabs.first())

    // The names the main screen and its listeners read these states under.
    val selectedClass get() = currentClassStateRef
    val classState get() = currentClassStateRef
    val allBasicClasses get() = classList
    val classListRef get() = classList
    val interceptor get() = roomsRequestInterceptor
    val selectedRoomsSection get() = selectedTab

    /** Loads the classes in the app scope; a loaded list replaces classList and opens its first class. */
    fun loadRooms() {
        ClassesBoundResource(this, null).resultFlow.launchIn(appScope)
    }

    /** Opens the listed class with this id (a push's class); an id not in classList does nothing. */
    fun selectClass(classId: String) {
        appScope.launch { classList.value.firstOrNull { it.id == classId }?.let { setCurrentClass(it) } }
    }

    /**
     * The order is fixed: streams, then behavior, classwork and materials when the open class
     * enables them, then messages and class info. For example, a class with only classwork enabled
     * yields streams, classwork, messages, class info.
     */
    fun buildTabs(): ArrayList<RoomsSectionModel> {
        val tabs = arrayListOf<RoomsSectionModel>()
        tabs.add(RoomsSectionModel(type = SectionType.STREAMS))
        if (currentClassStateRef.value.content.settings.isBehaviorEnabled) {
            tabs.add(RoomsSectionModel(type = SectionType.BEHAVIOR))
        }
        if (currentClassStateRef.value.content.settings.isClassworkEnabled) {
            tabs.add(RoomsSectionModel(type = SectionType.CLASSWORK))
        }
        // The class's documents setting (read nowhere else) is its materials row (documents_nav_graph).
        if (currentClassStateRef.value.content.settings.isDocumentsEnabled) {
            tabs.add(RoomsSectionModel(type = SectionType.MATERIALS))
        }
        tabs.add(RoomsSectionModel(type = SectionType.MESSAGES))
        tabs.add(RoomsSectionModel(type = SectionType.CLASS_INFO))
        return tabs
    }

    suspend fun setClasses(classes: List<ClassModel>) {
        classList.value = classes

        // An empty list leaves the previously open class and the interceptor's id unchanged.
        if (classes.isNotEmpty()) {
            setCurrentClass(classes.first())
        }
    }

    suspend fun setCurrentClass(model: ClassModel): UiState<Any> {
        return currentClassMutex.withLock {
        val classId = model.id
        // Reopening the open class returns its content without a settings request or a tab reset.
        if (currentClassStateRef.value.content.id == classId) return UiState.Success(
            data = currentClassStateRef.value.content
        )
        roomsRequestInterceptor.classId = classId
        // Fields other than the id come from this list entry, not from model. An id missing from
        // classList makes first throw NoSuchElementException.
        val classItem = classList.value.first { it.id == classId }

        // An empty id skips the request. Then, as with a null body, settingsModel is null and each
        // flag is read from null.
        val selectedClassDto = if (classId.isEmpty()) null else classesApi.getClassSettings(
            classId = classId
        ).body()

        val settingsModel = selectedClassDto?.settings

        val classSettings = ClassSettings(
            isDocumentsEnabled = settingsModel?.isDocumentsEnabled.booleanValueOrFalse(),
            isMessagesEnabled = settingsModel?.isMessagesEnabled.booleanValueOrFalse(),
            isClassInfoEnabled = settingsModel?.isClassInfoEnabled.booleanValueOrFalse(),
            isAnnouncementsEnabled = settingsModel?.isAnnouncementsEnabled.booleanValueOrFalse(),
            isClassworkEnabled = settingsModel?.isClassworkEnabled.booleanValueOrFalse(),
            isBehaviorEnabled = settingsModel?.isBehaviorEnabled.booleanValueOrFalse()
        )

        val newModel = ClassModel(
            className = classItem.className,
            colorCode = classItem.colorCode,
            id = classId,
            numberId = classItem.numberId,
            termClassComposeId = classItem.termClassComposeId,
            teachers = classItem.teachers,
            settings = classSettings
        )
        currentClassStateRef.value = Event(newModel)

        // STREAMS is in every build, so this never rebuilds tabs. It only moves the selection back
        // to streams, or returns at once if streams is already selected.
        selectTab(SectionType.STREAMS)
        return UiState.Success(data = Any())
        }
    }

    fun selectTab(type: SectionType) {
        if (type == selectedTab.value.type) return
        // Rebuilds only for a missing type, such as BEHAVIOR while tabs still holds an earlier
        // class's build. If the rebuilt list still lacks it, first below throws.
        if (tabs.none { it.type == type }) {
            tabs = buildTabs()
        }
        val tabItem = tabs.first { it.type == type }
        selectedTab.value = tabItem
    }

    companion object {
        val emptyState = Event(ClassModel())
    }

}
