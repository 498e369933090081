/*
 * Hosts the main screen: a navigation host whose graph switches between a media graph and a rooms
 * graph, plus a container where overlay fragments are added and removed by tag. initViews wires
 * the switch view, the view model's LiveData, events and flows, and a destination listener. Most
 * routes end in openSection or openClassSection, which both turn a section type into a destination
 * id, reset the graph when the id is not in it, and call navigateToDestination. The open overlay's
 * tag lives in mainViewModel.currentFragmentTag; showFragment sets it and popFragmentIfPresent
 * clears it, so adding or removing overlays any other way leaves that tag out of step. Back
 * presses are checked against terms, login, overlays and BackPressHandler fragments, in that
 * order, before default back or a fallback feature is chosen.
 */
package com.branelor.app.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.contains
import androidx.navigation.findNavController
import app.permissions.PermissionsManager
import androidx.activity.result.contract.ActivityResultContracts
import app.badges.BadgesNotifier
import app.classes.model.SectionType as ClassSectionType
import com.branelor.core_ui.BaseActivityVM
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.InstructionDialog
import com.branelor.sciotovalleyoh.R
import app.common.EventObserver
import app.common.UiState
import app.databinding2.SwitchCardBinding
import app.fallback.UnavailableHandler
import javax.inject.Inject
import app.main.listeners.DispatchingObserver
import app.main.listeners.MainActivityMenuObserver
import app.main.listeners.MainActivityObserver
import app.main.listeners.MainActivitySchoolsObserver
import app.main.listeners.MainNavigationListener
import app.main.listeners.ObserverDispatcher
import app.main.listeners.TitleObserver
import app.main.listeners.ScreenObserver
import app.main.listeners.ViewObserver
import app.main.listeners.MainViewModel
import app.classes.ClassesRepository
import school.model.SectionType
import tracking.BackPressHandler
import app.tracking.Tracker
import app.util.AppUtils
import app.util.AppUtils.Companion.showSnackbar
import util.isPositive
import timber.log.Timber

class MainActivity : BaseActivityVM<SwitchCardBinding>() {

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the activity starts; the callback ignores the grant result. launchIntentEvent passes
     * its value here as the permission to request.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Destination ids of the main sections, listed first in allFragmentIds.
     */
    private val mainSectionFragmentIds = listOf(
        R.id.homeFragment,
        R.id.combinedFeedFragment,
        R.id.liveFeedFragment,
        R.id.newsFragment,
        R.id.eventsFragment,
        R.id.athleticsFragment,
        R.id.staffFragment,
        R.id.diningFragment,
        R.id.formsV2Fragment,
        R.id.formsFragment,
        R.id.notificationsFragment,
        R.id.pagesFragment,
        R.id.documentsFragment
    )

    /**
     * Ids of the login, empty and class screens, appended after the main sections in
     * allFragmentIds.
     */
    private val secondaryFragmentIds = listOf(
        R.id.loginFragment,
        R.id.emptyFragment,
        R.id.classworkListFragment,
        R.id.messagesFragment,
        R.id.streams_fragment,
        R.id.classInfoFragment,
        R.id.behaviorFragment
    )

    /**
     * Combined list of 20 ids: the 13 main section ids, then the 7 secondary ones, in declaration
     * order.
     */
    val allFragmentIds = arrayListOf<Int>().also {
        it.apply {
            addAll(mainSectionFragmentIds)
            addAll(secondaryFragmentIds)
        }
    }

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    @Inject
    lateinit var mediaRequestHelper: UnavailableHandler

    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * Both view models come from the base class's viewModelFactory and are created on first
     * access.
     */
    val mainViewModel: MainViewModel by viewModels { viewModelFactory }

    /**
     * Typed as Tracker; this file uses it for isRoomsMode and classSectionEvent.
     */
    private val classViewModel: Tracker by viewModels { viewModelFactory }

    override fun getLayoutResId() = R.layout.main_activity

    /**
     * Lazy because the nav host in main_nav_host exists only once the layout is inflated, so the
     * first access has to come after binding.
     */
    val navController: NavController by lazy {
        findNavController(R.id.main_nav_host)
    }

    /**
     * An empty Bundle passed as the arguments of every navigate call in navigateToDestination.
     */
    private val navOptions = Bundle()

    override fun onBeforeBinding() {
        // Set before binding so the layout's expressions can read the view model.
        binding.viewModel = mainViewModel
    }

    override fun onAfterBinding() {
        // Missing extras become 0 and empty strings, so the view model always gets three non-null
        // values.
        val notificationId = intent.getLongExtra("open_notifications_section", 0)
        val contentText = intent.getStringExtra("content") ?: ""
        val contentType = intent.getStringExtra("content_type") ?: ""

        mainViewModel.setNotificationData(notificationId, contentText, contentType)
    }

    @SuppressLint("HardwareIds")
    override fun initViews() {
        // Clears the window background, so nothing is drawn behind the layout.
        window.setBackgroundDrawable(null)

        // Runs on each switch toggle; checked means rooms mode, unchecked means the media
        // sections.
        binding.switchView.setSwitchChangedListener { isChecked ->
            with(mainViewModel) {
                // The checked flag is copied only while the rooms switch is enabled, and only when
                // it differs, so writing the value back doesn't repeat an equal update.
                if (isRoomsSwitchEnabled.value) {
                    if (isChecked != roomsSwitchChecked.value) {
                        roomsSwitchChecked.value = isChecked
                    }
                }

                // Rooms mode follows the switch whether or not the switch is enabled.
                classViewModel.isRoomsMode.value = isChecked

                // A null or non-true login value counts as signed out, so for example a state with
                // data null opens the LOGIN class section rather than the rooms graph.
                if (isChecked) {
                    val openRooms = AppUtils.booleanValueOrFalse(roomsLoginState.value?.data)
                    if (AppUtils.booleanValueOrFalse(roomsLoginState.value?.data)) {
                        navController.setGraph(R.navigation.rooms_navigation_graph)
                        refreshRooms()
                    } else if (!AppUtils.booleanValueOrFalse(roomsLoginState.value?.data)) {
                        openClassSection(ClassSectionType.LOGIN)
                    }
                } else {
                    // Leaving rooms mode: the class state is emptied and, when a school is
                    // selected (id above 0), feature -1 is selected and the school's organization
                    // is selected again.
                    classesRepository.classState.value = ClassesRepository.emptyState

                    with(schoolsManager) {
                        if (selectedSchool.value.id > 0) {
                            selectFeature(-1)
                            selectOrganization(selectedSchool.value.id)
                        }
                    }

                    // A pending section event wins; with none, the media graph is ensured and the
                    // current destination decides the section.
                    openSectionEvent.value?.content?.let {
                        openSection(it.type)
                    } ?: run {
                        // setGraph replaces the graph and its back stack, so it is called only
                        // when the graph id differs.
                        if (navController.graph.id != R.navigation.media_navigation_graph) {
                            navController.setGraph(R.navigation.media_navigation_graph)
                        }

                        navController.currentDestination?.run {
                            // Empty and home both map to HOME; any other destination opens nothing
                            // here.
                            when (id) {
                                R.id.combinedFeedFragment -> {
                                    openSection(SectionType.COMBINED_FEED)
                                }
                                R.id.emptyFragment -> {
                                    openSection(SectionType.HOME)
                                }
                                R.id.homeFragment -> {
                                    openSection(SectionType.HOME)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The && short-circuits: when an overlay was open, this change only closes it and no
        // permission is requested.
        mainViewModel.notificationsPermissionRequest.observe(this) { isSelected ->
            if (isSelected && !popFragmentIfPresent()) {
                requestNotificationPermission()
            }
        }

        // Read once while the views are set up; a null value hides the badge.
        binding.roomsMenuBadgeView.visibility = if (mainViewModel.showRoomsBadge.value == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A null fragment means close the current overlay.
        mainViewModel.fragmentToShow.observe(this) { fragment ->
            if (fragment != null) showFragment(fragment)
            else popFragmentIfPresent()
        }

        // The overlay is closed before navigating so it doesn't stay on top of the class section.
        classViewModel.classSectionEvent.observe(this) { sectionType ->
            popFragmentIfPresent()
            openClassSection(sectionType)
        }

        // The listener gets this activity and is called on every destination change of
        // navController.
        navController.addOnDestinationChangedListener(MainNavigationListener(this))

        // The sign-in state and a push's room route, the schools list, the menus asked for by the
        // title and subtitle, and the load's error message; then the device and the schools load.
        with(mainViewModel) {
            isSignedIn.asLiveData().observe(this@MainActivity, MainActivityObserver(this@MainActivity, 0))
            classesRepository.classList.asLiveData().observe(this@MainActivity) { refreshState() } // a guardian's classes come after the sign-in
            uiAction.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 1))
            schoolsListEvent.observe(this@MainActivity, MainActivitySchoolsObserver(this@MainActivity, 0))
            menu.observe(this@MainActivity, MainActivitySchoolsObserver(this@MainActivity, 1))
            navigateToSchoolsMenu.observe(this@MainActivity, MainActivityMenuObserver(this@MainActivity, 0))
            navigateToSingleSchoolMenu.observe(this@MainActivity, MainActivityMenuObserver(this@MainActivity, 1))
            showSchoolsSelectionEvent.observe(this@MainActivity, DispatchingObserver(0, this@MainActivity))
            sectionsLive.observe(this@MainActivity, ObserverDispatcher(0, this@MainActivity))
            organizationName.observe(this@MainActivity, TitleObserver(this, resourceProvider))
            checkDeviceUUID()
            initMedia(false)
        }

        // repeatOnLifecycle stops collecting when the activity stops and starts again on start, so
        // each return to the screen gets the latest state.
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiStateFlow.collect { result ->
                    Timber.d(result.toString())
                    // Each state only touches the views it names: after Loading hides both, Error
                    // shows the subtitle but leaves the title hidden until Idle arrives.
                    when (result) {
                        MainViewModel.UiState.UiStateIdle -> {
                            binding.titleView.visibility = View.VISIBLE
                        }
                        MainViewModel.UiState.UiStateError -> {
                            binding.subtitleView.visibility = View.VISIBLE
                        }
                        MainViewModel.UiState.UiStateReady -> {
                            binding.subtitleView.visibility = View.GONE
                        }
                        MainViewModel.UiState.UiStateLoading -> {
                            binding.titleView.visibility = View.GONE
                            binding.subtitleView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Each close event removes the open overlay, if any.
        mainViewModel.closeFragmentEvent.observe(this) {
            popFragmentIfPresent()
        }

        with(mainViewModel) {
            showTermsEvent.observe(this@MainActivity) {
                navController.navigate(R.id.termsOfUseFragment)
            }

            // EventObserver hands each section over once; the switch listener reads this event's
            // content directly when leaving rooms mode.
            openSectionEvent.observe(
                this@MainActivity,
                EventObserver { section ->
                    openSection(section.type)
                })

            openClassSectionEvent.observe(
                this@MainActivity,
                EventObserver { menu ->
                    val isLoggedIn = roomsLoginState.value?.takeIf { it is UiState.Success }?.data
                    openClassSection(
                        menu.type.takeIf { AppUtils.booleanValueOrFalse(isLoggedIn) }
                            ?: ClassSectionType.LOGIN
                    )
                })

            // The event's value is the permission string the launcher requests.
            launchIntentEvent.observe(this@MainActivity) {
                launcher.launch(it)
            }

            // Opening a school, static or menu section starts by closing the current overlay.
            openSchoolSectionEvent.observe(this@MainActivity) {
                popFragmentIfPresent()
            }

            openStaticSectionEvent.observe(this@MainActivity) {
                popFragmentIfPresent()
            }

            openMenuSectionEvent.observe(this@MainActivity) {
                popFragmentIfPresent()
            }

            // Documents events pop the navigation back stack by one entry, not the overlay.
            documentsEvent.observe(this@MainActivity) {
                navController.popBackStack()
            }

            // Two observers on the same event: one refreshes rooms, the other is a dispatcher with
            // id 1; both get each change.
            organizationChangedEvent.observe(this@MainActivity) {
                refreshRooms()
            }
            organizationChangedEvent.observe(this@MainActivity, app.livefeed.ObserverDispatcher(1, this@MainActivity))

            // The button only closes the current overlay.
            binding.button.setOnClickListener {
                popFragmentIfPresent()
            }

            // A successful login with a true value closes the overlay, such as a login screen
            // shown over the content.
            roomsLoginState.observe(this@MainActivity) { state ->
                if (state is UiState.Success && AppUtils.booleanValueOrFalse(state.data)) {
                    popFragmentIfPresent()
                }
            }

            // The rooms login: signed in opens the rooms graph and loads the classes, pending terms
            // open the terms of use, and their decline goes back to login.
            roomsEntryState.observe(this@MainActivity, ViewObserver(0, this@MainActivity))
            termsState.observe(this@MainActivity, ScreenObserver(0, this@MainActivity))

            // Switch visibility follows isSwitchVisible on every change.
            isSwitchVisible.observe(this@MainActivity) { isVisible ->
                binding.switchView.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            // isSwitchAvailable drives the checked state only while the rooms switch is enabled, and
            // only when it changes (not when the activity comes back and its flow is collected again).
            isSwitchAvailable.asLiveData().distinctUntilChanged().observe(this@MainActivity) { isAvailable ->
                if (isRoomsSwitchEnabled.value) {
                    roomsSwitchChecked.value = isAvailable
                }
            }

            // Button visibility follows isButtonVisible on every change.
            isButtonVisible.observe(this@MainActivity) { isVisible ->
                binding.button.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Maps a class section to its nested graph; an unsupported type shows a short toast and falls
     * back to streams_fragment.
     */
    fun openClassSection(sectionType: ClassSectionType) {
        val destinationId = when (sectionType) {
            ClassSectionType.MESSAGES -> R.id.messages_nav_graph
            ClassSectionType.CLASSWORK -> R.id.classwork_list_nav_graph
            ClassSectionType.MATERIALS -> R.id.documents_nav_graph
            ClassSectionType.STREAMS -> R.id.streams_nav_graph
            ClassSectionType.CLASS_INFO -> R.id.class_info_nav_graph
            ClassSectionType.LOGIN -> R.id.login_nav_graph
            ClassSectionType.BEHAVIOR -> R.id.behavior_nav_graph
            else -> {
                Toast.makeText(
                    this,
                    String.format(getString(R.string.section_not_supported)),
                    Toast.LENGTH_SHORT
                ).show()
                R.id.streams_fragment
            }
        }

        // contains checks the current graph, so while the rooms graph is set an id missing from it
        // switches back to the media graph first.
        if (destinationId !in navController.graph) {
            navController.setGraph(R.navigation.media_navigation_graph)
        }

        navigateToDestination(destinationId)
    }

    /**
     * The tag is the fragment's simple class name, so only one overlay per class is shown; if a
     * fragment with that tag is already present, nothing happens and the stored tag stays.
     */
    fun showFragment(fragment: BaseFragmentVM<*>) {
        val tag = fragment::class.java.simpleName

        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // The previous overlay is removed in the same transaction as the new one is added, so
            // at most one tagged overlay is tracked; showing A while B is open removes B, adds A
            // and stores "A".
            if (AppUtils.booleanValueOrFalse(mainViewModel.currentFragmentTag.value?.isNotEmpty())) {
                supportFragmentManager.findFragmentByTag(mainViewModel.currentFragmentTag.value)?.run {
                    transaction.remove(this)
                }
            }
            transaction.add(R.id.fl_main_activity_fragments_container, fragment, tag)
                .commit()
            mainViewModel.updateFragmentTag(tag)
        }
    }

    /**
     * Returns true only when a fragment with the stored tag was found and removed; callers use
     * false to mean nothing was closed.
     */
    fun popFragmentIfPresent(): Boolean {
        supportFragmentManager.findFragmentByTag(mainViewModel.currentFragmentTag.value)
            ?.also {
                supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }?.let {
                // The tag is reset once the removal is committed, so a second call finds no
                // overlay and returns false.
                mainViewModel.updateFragmentTag("")
                return true
            } ?: return false
    }

    /** Closes the open menu overlay (schools, sections or classes menu), as back does. */
    fun hideMenusOnBack() {
        popFragmentIfPresent()
    }

    /**
     * Does nothing when there is no current destination, the id isn't positive, or the id is
     * already current.
     */
    fun navigateToDestination(destinationId: Int) {
        val currentDestination = navController.currentDestination
        if (currentDestination != null && destinationId.isPositive() &&
            currentDestination.id != destinationId
        ) {
            // Popping to the main graph and then navigating with popUpTo and single top keeps one
            // section on the stack instead of a chain of them.
            navController.popBackStack(R.id.main_navigation_graph, false)
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(R.id.main_navigation_graph, true)
                .build()

            navController.navigate(destinationId, navOptions, options)
        }
    }

    /**
     * Runs only when notifications are disabled; the manager's first callback gets an intent
     * action, and the dialog's confirm button starts it with request code 4098, which
     * onActivityResult checks.
     */
    fun requestNotificationPermission() {
        if (!AppUtils.checkNotificationsEnabled(NotificationManagerCompat.from(this))) {
            permissionsManager.requestNotifications(this, { action ->
                InstructionDialog.show(
                    getString(R.string.settings_push_notifications),
                    supportFragmentManager,
                    getString(R.string.settings_push_notifications),
                    getString(R.string.notifications_dialog, mainViewModel.organizationName.value),
                    R.string.open_phone_settings,
                    R.string.cancel,
                    { startActivityForResult(Intent(action), 4098) }
                )
            }, {}, {})
        }
    }

    /**
     * Maps a section to its destination; an unsupported type shows a non-error snackbar and falls
     * back to home.
     */
    fun openSection(sectionType: SectionType) {
        val destinationId = when (sectionType) {
            SectionType.HOME -> R.id.homeFragment
            SectionType.LIVE_FEED -> R.id.liveFeedFragment
            SectionType.NEWS -> R.id.news_nav_graph
            SectionType.COMBINED_FEED -> R.id.combinedFeedFragment
            SectionType.EVENTS -> R.id.events_nav_graph
            SectionType.ATHLETICS -> R.id.athletics_nav_graph
            SectionType.STAFF -> R.id.staff_nav_graph
            SectionType.DINING -> R.id.dining_nav_graph
            SectionType.PAGES -> R.id.pages_nav_graph
            SectionType.FORMS -> R.id.forms_nav_graph
            SectionType.FORMSV2 -> R.id.action_global_forms_v2_nav_graph
            SectionType.DOCUMENTS -> R.id.documents_nav_graph
            SectionType.NOTIFICATIONS -> R.id.notifications_nav_graph
            else -> {
                binding.root.showSnackbar(
                    getString(R.string.section_not_supported),
                    isError = false
                )
                R.id.homeFragment
            }
        }

        if (destinationId !in navController.graph) {
            navController.setGraph(R.navigation.media_navigation_graph)
        }
        navigateToDestination(destinationId)
        // The overlay is closed after navigating, so the new section is visible.
        popFragmentIfPresent()
    }

    override fun onBackPressed() {
        // The top fragment is the nav host's last child fragment, checked below for
        // BackPressHandler.
        val topFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host)?.run {
            childFragmentManager.fragments
        }?.lastOrNull()

        // Branches are tried in order, and the first match wins.
        when {
            navController.currentDestination?.id == R.id.termsOfUseFragment -> {
                // Back on the terms screen declines the terms instead of navigating.
                mainViewModel.loginRepository.declineTerms()
            }
            navController.currentDestination?.id == R.id.loginFragment &&
                    AppUtils.booleanValueOrFalse(mainViewModel.isMediaEnabled.value) -> {
                super.onBackPressed()
            }
            (navController.currentDestination?.id == R.id.loginFragment ||
                    navController.currentDestination?.id == R.id.streams_fragment) &&
                    !AppUtils.booleanValueOrFalse(mainViewModel.isMediaEnabled.value) -> {
                // On login or streams without media, back closes an open overlay; with none, the
                // activity finishes.
                if (!popFragmentIfPresent()) finish()
            }
            // popFragmentIfPresent runs here as a side effect; when it closes an overlay, or a
            // BackPressHandler says it can't go back, this press does nothing more.
            !popFragmentIfPresent() && (topFragment !is BackPressHandler || topFragment.canGoBack()) -> {
                when {
                    // Default back is used when there is a previous entry or the screen is home,
                    // combined feed or streams; otherwise a start section is selected.
                    navController.previousBackStackEntry != null ||
                            navController.currentDestination?.id == R.id.homeFragment ||
                            navController.currentDestination?.id == R.id.combinedFeedFragment ||
                            navController.currentDestination?.id == R.id.streams_fragment
                    -> super.onBackPressed()
                    else -> {
                        with(mainViewModel.schoolsManager) {
                            with(activeSchool.value) {
                                if (isHomeScreenEnabled) {
                                    // first throws when home is enabled but no HOME section
                                    // exists, and last throws when the list is empty.
                                    with(sections.first { it.type == SectionType.HOME }) {
                                        selectFeature(id)
                                    }
                                } else with(sections.firstOrNull { it.type == SectionType.COMBINED_FEED }
                                    ?: sections.last()) {
                                    selectFeature(id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 4098 is the code used for the settings screen in requestNotificationPermission.
        if (requestCode == 4098) {
            // The session is cleared only when notifications are now enabled and the rooms login
            // value is true.
            if (AppUtils.checkNotificationsEnabled(NotificationManagerCompat.from(applicationContext))
                && AppUtils.booleanValueOrFalse(mainViewModel.roomsLoginState.value?.data)
            ) {
                mainViewModel.clearSession()
            }
        }
    }

    override fun onDestroy() {
        // The badge repository is disconnected before the base class's teardown.
        badgesNotifier.badgeRepository.disconnect()
        super.onDestroy()
    }
}
