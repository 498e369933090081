/*
 * Wires MainActivity. At construction it creates one injector provider per fragment or dialog
 * screen, each holding this component, plus a memoized MainViewModel provider fed by the app
 * component's providers. inject puts those providers, along with five injector providers taken
 * from the app component, into a class-keyed map and stores a DispatchingAndroidInjector built on
 * it in the activity. It also gives the activity a view-model factory keyed by MainViewModel and
 * Tracker, a new permissions manager, and two values fetched from app-level providers. The
 * CombinedFeed, LiveFeed and SelectSchools subcomponents read viewModelFactoryProvider back from
 * this object, so their MainViewModel key resolves to the same memoized provider.
 */
package app.di2;

import api.provider.ApiServiceProvider;
import format.FormatUtils;
import app.main.listeners.MainViewModel;
import main.MainViewModelFactory;
import payload.MainActivityModule;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.classes_menu.ClassesMenuFragment;
import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.app.submit_assignment.PritaVoFragment;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.attachments.AttachmentViewerFragment;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog;
import com.branelor.attachments.InsertLinkBottomSheetDialog;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.class_section_menu.PririLorFragment;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.DocumentsFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.forms.ui.FormsFragment;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import com.branelor.media.news.ui.NewsFragment;
import com.branelor.media.notifications.ui.NotificationsFragment;
import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import com.branelor.pbis.behavior.BehaviorFragment;
import com.branelor.pbis.behavior.StudentNotesFragment;
import com.branelor.pbis.behavior.StudentOverviewFragment;
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import com.branelor.rooms.streams.ui.StreamsFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ApplicationComponentImpl implements AndroidInjector {
  /**
   * Field initializers run before the constructor body, so this is already set when initialize
   * passes it to every provider; providers such as ParentInboxDependencyFactory read appComponent
   * and selfComponent back through it.
   */
  public final ApplicationComponentImpl selfComponent = this;

  /** The same reference, under the name some injector providers read it. */
  public final ApplicationComponentImpl componentImpl = this;

  /**
   * Source of the app-wide providers that both initialize and inject read, so it must be assigned
   * before initialize runs.
   */
  public final AppComponent appComponent;

  /**
   * Kept from construction; initialize passes it to the ClassesApiProvider that feeds
   * MainViewModelFactory.
   */
  public final MainActivityModule module;

  /**
   * Wrapped by DoubleCheck in initialize, so every get returns the one MainViewModel this
   * component builds; MainActivity's factory and the CombinedFeed, LiveFeed and SelectSchools
   * subcomponents all register this same provider.
   */
  public javax.inject.Provider<MainViewModel> viewModelFactoryProvider;

  /** The same provider, under the name the login, dining and settings components read. */
  public javax.inject.Provider<MainViewModel> mainViewModelProvider;

  /**
   * Built in initialize from the constructor's FormatUtils argument and the app component's
   * message repository provider.
   */
  public ApiServiceProvider injectorFactory;

  /**
   * Each of the 48 provider fields from here on is set once in initialize to a new object holding
   * this component, and inject registers it under the screen class its field name spells; the key
   * a provider serves is decided only by that put, not by the provider's own class name.
   */
  public FourthDependencyProvider loginFragmentBuilder;

  /**
   * Registered under TermsOfUseFragment; its get returns a new TermsOfUseSubcomponentFactory over
   * both components.
   */
  public ParentLoginDependencyFactory termsOfUseFragmentBuilder;

  public SectionsMenuSubcomponentFactoryProvider sectionsMenuFragmentBuilder;

  public SchoolsMenuProvider schoolsMenuFragmentBuilder;

  public MenuStateProvider selectSchoolsDialogFragmentBuilder;

  public RepositoryProvider liveFeedFragmentBuilder;

  public MessageStateProvider newsFragmentBuilder;

  public ClassRepositoryProvider athleticsFragmentBuilder;

  /**
   * Registered under NotificationsFragment; each get makes a new
   * NotificationsFragmentInjectorFactory.
   */
  public ParentInboxDependencyFactory notificationsFragmentBuilder;

  public EventsFragmentSubcomponentFactoryProvider eventsFragmentBuilder;

  public SettingsFragmentBuilderProvider settingsFragmentBuilder;

  public StaffFragmentSubcomponentBuilderProvider staffFragmentBuilder;

  public StaffDetailBottomSheetSubcomponentBuilderProvider staffDetailBottomSheetBuilder;

  public DocumentsFragmentSubcomponentBuilderProvider documentsFragmentBuilder;

  public DocumentDetailsFragmentBuilderProvider documentDetailsFragmentBuilder;

  public DocumentsBottomSheetDialogSubcomponentBuilderProvider documentsBottomSheetBuilder;

  public DocumentPreviewFragmentSubcomponentBuilderProvider documentPreviewFragmentBuilder;

  public FirstDependencyProvider combinedFeedFragmentBuilder;

  public ThirdDependencyProvider diningFragmentBuilder;

  public ScreenSubcomponentFactoryProvider pagesFragmentBuilder;

  public FormsInjectorProvider formsFragmentBuilder;

  public HomeInjectorProvider homeFragmentBuilder;

  public FragmentInjectorFactoryProvider classInfoFragmentBuilder;

  public StreamsInjectorProvider streamsFragmentBuilder;

  public ClassworkListProvider classworkListFragmentBuilder;

  public AssignmentStateProvider submitAssignmentFragmentBuilder;

  public ViewAssignmentFactoryProvider viewAssignmentFragmentBuilder;

  public ScheduleStateProvider submitAssessmentFragmentBuilder;

  public SectionRepositoryProvider gradedAssessmentFragmentBuilder;

  /**
   * Registered under PririLorFragment; each get makes a new PririLorSubcomponentFactory.
   */
  public ParentSettingsDependencyFactory pririLorFragmentBuilder;

  public FeatureAViewModelProvider classesMenuFragmentBuilder;

  public FeatureBViewModelProvider messagesListFragmentBuilder;

  public FormsV2ListInjectorProvider formsV2ListFragmentBuilder;

  public FormV2DetailsFragmentSubcomponentFactoryProvider formV2DetailsFragmentBuilder;

  public MessagesThreadFragmentSubcomponentBuilderProvider messagesThreadFragmentBuilder;

  public MessagesThreadMembersFragmentSubcomponentFactoryProvider messagesThreadMembersFragmentBuilder;

  public AttachmentsBottomSheetDialogSubcomponentFactoryProvider attachmentsBottomSheetBuilder;

  public AttachmentViewerFragmentSubcomponentBuilderProvider attachmentViewerFragmentBuilder;

  public GoogleDriveLinkInjectorProvider googleDriveLinkBottomSheetBuilder;

  public InsertLinkSubcomponentFactoryProvider insertLinkBottomSheetBuilder;

  public SecondDependencyProvider messagesThreadAttachmentsFragmentBuilder;

  public PritaVoInjectorFactoryProvider pritaVoFragmentBuilder;

  public FifthDependencyProvider removeMessageFlagBottomSheetBuilder;

  public ReportMessageInjectorProvider reportMessageFragmentBuilder;

  public BehaviorInjectorProvider behaviorFragmentBuilder;

  public StudentOverviewInjectorProvider studentOverviewFragmentBuilder;

  public StudentNotesInjectorProvider studentNotesFragmentBuilder;

  public SharedStateProvider behaviorActivityLogFragmentBuilder;

  /**
   * The FormatUtils argument is not kept as a field; it reaches only the ApiServiceProvider built
   * in initialize.
   */
  public ApplicationComponentImpl(AppComponent appComponent, MainActivityModule module,
      FormatUtils day) {
    // Assigned before initialize because initialize reads appComponent's providers at once;
    // reversing the order would throw a NullPointerException there.
    this.appComponent = appComponent;

    this.module = module;

    // Runs once per component; until it returns, the builder fields and viewModelFactoryProvider
    // are null, so inject must not be reached from inside it.
    this.initialize(module, day);
  }

  /**
   * Expects a MainActivity: any other object fails the cast with ClassCastException, and null
   * fails with NullPointerException at the first field write. Each call builds fresh maps and
   * overwrites the activity's injected fields, so injecting twice replaces the earlier injector,
   * factory and helpers.
   */
  @Override
  public final void inject(Object instance) {
    MainActivity mainActivity = (MainActivity) instance;
    // Injector factories keyed by the class they inject
    // The injector map, filled through a(key, value) and read from its field a.
    final class InjectorMapBuilder {
      /**
       * LinkedHashMap keeps the order of the registration calls below.
       */
      final Map<Class<?>, javax.inject.Provider<?>> a = new java.util.LinkedHashMap<>();

      /**
       * put replaces any earlier value, so registering one class twice would keep only the last
       * provider.
       */
      void a(Class<?> key, javax.inject.Provider<?> value) {
        a.put(key, value);
      }
    }
    InjectorMapBuilder mapBuilder = new InjectorMapBuilder();
    // The first five entries come straight from the app component; the rest are the providers
    // initialize stored on this object, and they are non-null only because initialize has already
    // run.
    mapBuilder.a(BlackHatFirebaseMessagingService.class, appComponent.firebaseServiceInjectorFactory);
    mapBuilder.a(MainActivity.class, appComponent.mainActivityInjectorFactory);
    mapBuilder.a(ImageEditorActivity.class, appComponent.imageEditorInjectorFactory);
    mapBuilder.a(MessageThreadWorker.class, appComponent.messageThreadWorkerInjectorFactory);
    mapBuilder.a(AssignmentMessageThreadWorker.class, appComponent.assignmentWorkerInjectorFactory);
    mapBuilder.a(LoginFragment.class, loginFragmentBuilder);
    mapBuilder.a(TermsOfUseFragment.class, termsOfUseFragmentBuilder);
    mapBuilder.a(SectionsMenuFragment.class, sectionsMenuFragmentBuilder);
    mapBuilder.a(SchoolsMenuFragment.class, schoolsMenuFragmentBuilder);
    mapBuilder.a(SelectSchoolsDialogFragment.class, selectSchoolsDialogFragmentBuilder);
    mapBuilder.a(LiveFeedFragment.class, liveFeedFragmentBuilder);
    mapBuilder.a(NewsFragment.class, newsFragmentBuilder);
    mapBuilder.a(AthleticsFragment.class, athleticsFragmentBuilder);
    mapBuilder.a(NotificationsFragment.class, notificationsFragmentBuilder);
    mapBuilder.a(EventsFragment.class, eventsFragmentBuilder);
    mapBuilder.a(SettingsFragment.class, settingsFragmentBuilder);
    mapBuilder.a(StaffFragment.class, staffFragmentBuilder);
    mapBuilder.a(StaffDetailBottomSheet.class, staffDetailBottomSheetBuilder);
    mapBuilder.a(DocumentsFragment.class, documentsFragmentBuilder);
    mapBuilder.a(DocumentDetailsFragment.class, documentDetailsFragmentBuilder);
    mapBuilder.a(DocumentsBottomSheetDialog.class, documentsBottomSheetBuilder);
    mapBuilder.a(DocumentPreviewFragment.class, documentPreviewFragmentBuilder);
    mapBuilder.a(CombinedFeedFragment.class, combinedFeedFragmentBuilder);
    mapBuilder.a(DiningFragment.class, diningFragmentBuilder);
    mapBuilder.a(PagesFragment.class, pagesFragmentBuilder);
    mapBuilder.a(FormsFragment.class, formsFragmentBuilder);
    mapBuilder.a(HomeFragment.class, homeFragmentBuilder);
    mapBuilder.a(ClassInfoFragment.class, classInfoFragmentBuilder);
    mapBuilder.a(StreamsFragment.class, streamsFragmentBuilder);
    mapBuilder.a(ClassworkListFragment.class, classworkListFragmentBuilder);
    mapBuilder.a(SubmitAssignmentFragment.class, submitAssignmentFragmentBuilder);
    mapBuilder.a(ViewAssignmentFragment.class, viewAssignmentFragmentBuilder);
    mapBuilder.a(SubmitAssessmentFragment.class, submitAssessmentFragmentBuilder);
    mapBuilder.a(GradedAssessmentFragment.class, gradedAssessmentFragmentBuilder);
    mapBuilder.a(PririLorFragment.class, pririLorFragmentBuilder);
    mapBuilder.a(ClassesMenuFragment.class, classesMenuFragmentBuilder);
    mapBuilder.a(MessagesListFragment.class, messagesListFragmentBuilder);
    mapBuilder.a(FormsV2ListFragment.class, formsV2ListFragmentBuilder);
    mapBuilder.a(FormV2DetailsFragment.class, formV2DetailsFragmentBuilder);
    mapBuilder.a(MessagesThreadFragment.class, messagesThreadFragmentBuilder);
    mapBuilder.a(MessagesThreadMembersFragment.class, messagesThreadMembersFragmentBuilder);
    mapBuilder.a(AttachmentsBottomSheetDialog.class, attachmentsBottomSheetBuilder);
    mapBuilder.a(AttachmentViewerFragment.class, attachmentViewerFragmentBuilder);
    mapBuilder.a(GoogleDriveLinkBottomSheetDialog.class, googleDriveLinkBottomSheetBuilder);
    mapBuilder.a(InsertLinkBottomSheetDialog.class, insertLinkBottomSheetBuilder);
    mapBuilder.a(MessagesThreadAttachmentsFragment.class, messagesThreadAttachmentsFragmentBuilder);
    mapBuilder.a(PritaVoFragment.class, pritaVoFragmentBuilder);
    mapBuilder.a(RemoveMessageFlagBottomSheetDialog.class, removeMessageFlagBottomSheetBuilder);
    mapBuilder.a(ReportMessageFragment.class, reportMessageFragmentBuilder);
    mapBuilder.a(BehaviorFragment.class, behaviorFragmentBuilder);
    mapBuilder.a(StudentOverviewFragment.class, studentOverviewFragmentBuilder);
    mapBuilder.a(StudentNotesFragment.class, studentNotesFragmentBuilder);
    mapBuilder.a(BehaviorActivityLogFragment.class, behaviorActivityLogFragmentBuilder);
    // The raw casts let the generic map pass where a raw Map is expected. With 53 unconditional
    // puts above, the map is never empty here, so the injector receives the unmodifiable view and
    // no one can add entries through it.
    Map map = ((Map) mapBuilder.a).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) mapBuilder.a);

    // The string-keyed map handed to the dispatching injector is empty, so only the class keys
    // above are searched.
    Map factoryMap = Collections.emptyMap();
    // DispatchingAndroidInjector looks a target up by its class: injecting a LoginFragment finds
    // LoginFragment.class, gets the factory from loginFragmentBuilder and uses it; a class with no
    // entry makes inject throw IllegalArgumentException.
    mainActivity.androidInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(map, factoryMap);

    // Sized for the two view-model keys put next.
    Map factoryMap2 = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(2);
    factoryMap2.put(MainViewModel.class, viewModelFactoryProvider);
    // Tracker is served by the app component's localeProvider; the same pairing appears in each
    // fragment subcomponent's factory map.
    factoryMap2.put(Tracker.class, appComponent.localeProvider);
    // Two puts precede, so the unmodifiable branch is taken.
    Map factoryMap3 = factoryMap2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(factoryMap2);
    // A new ViewModelFactory on every inject; its MainViewModel entry is the memoized provider
    // that the fragment subcomponents also register, so all of them reach one MainViewModel
    // object.
    mainActivity.viewModelFactory = new ViewModelFactory(factoryMap3);

    // A fresh PermissionsManager per inject call; none is shared with earlier injections.
    mainActivity.permissionsManager = new app.permissions.PermissionsManager();

    // Resolved once, at inject time; the activity holds the value rather than the provider, so
    // picking up a different value needs another inject.
    mainActivity.badgesNotifier = appComponent.assignmentDaoProvider.get();

    // Also resolved eagerly, from the app component's session provider.
    mainActivity.mediaRequestHelper = appComponent.sessionProvider.get();
  }

  /**
   * Creates the per-screen providers first, then the MainViewModel chain; each of the 48 provider
   * constructors takes only selfComponent, so their order among themselves does not matter.
   */
  private void initialize(final MainActivityModule module, final FormatUtils day) {
    this.loginFragmentBuilder = new FourthDependencyProvider(selfComponent);
    this.termsOfUseFragmentBuilder = new ParentLoginDependencyFactory(selfComponent);
    this.sectionsMenuFragmentBuilder = new SectionsMenuSubcomponentFactoryProvider(selfComponent);
    this.schoolsMenuFragmentBuilder = new SchoolsMenuProvider(selfComponent);
    this.selectSchoolsDialogFragmentBuilder = new MenuStateProvider(selfComponent);
    this.liveFeedFragmentBuilder = new RepositoryProvider(selfComponent);
    this.newsFragmentBuilder = new MessageStateProvider(selfComponent);
    this.athleticsFragmentBuilder = new ClassRepositoryProvider(selfComponent);
    this.notificationsFragmentBuilder = new ParentInboxDependencyFactory(selfComponent);
    this.eventsFragmentBuilder = new EventsFragmentSubcomponentFactoryProvider(selfComponent);
    this.settingsFragmentBuilder = new SettingsFragmentBuilderProvider(selfComponent);
    this.staffFragmentBuilder = new StaffFragmentSubcomponentBuilderProvider(selfComponent);
    this.staffDetailBottomSheetBuilder = new StaffDetailBottomSheetSubcomponentBuilderProvider(selfComponent);
    this.documentsFragmentBuilder = new DocumentsFragmentSubcomponentBuilderProvider(selfComponent);
    this.documentDetailsFragmentBuilder = new DocumentDetailsFragmentBuilderProvider(selfComponent);
    this.documentsBottomSheetBuilder = new DocumentsBottomSheetDialogSubcomponentBuilderProvider(selfComponent);
    this.documentPreviewFragmentBuilder = new DocumentPreviewFragmentSubcomponentBuilderProvider(selfComponent);
    this.combinedFeedFragmentBuilder = new FirstDependencyProvider(selfComponent);
    this.diningFragmentBuilder = new ThirdDependencyProvider(selfComponent);
    this.pagesFragmentBuilder = new ScreenSubcomponentFactoryProvider(selfComponent);
    this.formsFragmentBuilder = new FormsInjectorProvider(selfComponent);
    this.homeFragmentBuilder = new HomeInjectorProvider(selfComponent);
    this.classInfoFragmentBuilder = new FragmentInjectorFactoryProvider(selfComponent);
    this.streamsFragmentBuilder = new StreamsInjectorProvider(selfComponent);
    this.classworkListFragmentBuilder = new ClassworkListProvider(selfComponent);
    this.submitAssignmentFragmentBuilder = new AssignmentStateProvider(selfComponent);
    this.viewAssignmentFragmentBuilder = new ViewAssignmentFactoryProvider(selfComponent);
    this.submitAssessmentFragmentBuilder = new ScheduleStateProvider(selfComponent);
    this.gradedAssessmentFragmentBuilder = new SectionRepositoryProvider(selfComponent);
    this.pririLorFragmentBuilder = new ParentSettingsDependencyFactory(selfComponent);
    this.classesMenuFragmentBuilder = new FeatureAViewModelProvider(selfComponent);
    this.messagesListFragmentBuilder = new FeatureBViewModelProvider(selfComponent);
    this.formsV2ListFragmentBuilder = new FormsV2ListInjectorProvider(selfComponent);
    this.formV2DetailsFragmentBuilder = new FormV2DetailsFragmentSubcomponentFactoryProvider(selfComponent);
    this.messagesThreadFragmentBuilder = new MessagesThreadFragmentSubcomponentBuilderProvider(selfComponent);
    this.messagesThreadMembersFragmentBuilder = new MessagesThreadMembersFragmentSubcomponentFactoryProvider(selfComponent);
    this.attachmentsBottomSheetBuilder = new AttachmentsBottomSheetDialogSubcomponentFactoryProvider(selfComponent);
    this.attachmentViewerFragmentBuilder = new AttachmentViewerFragmentSubcomponentBuilderProvider(selfComponent);
    this.googleDriveLinkBottomSheetBuilder = new GoogleDriveLinkInjectorProvider(selfComponent);
    this.insertLinkBottomSheetBuilder = new InsertLinkSubcomponentFactoryProvider(selfComponent);
    this.messagesThreadAttachmentsFragmentBuilder = new SecondDependencyProvider(selfComponent);
    this.pritaVoFragmentBuilder = new PritaVoInjectorFactoryProvider(selfComponent);
    this.removeMessageFlagBottomSheetBuilder = new FifthDependencyProvider(selfComponent);
    this.reportMessageFragmentBuilder = new ReportMessageInjectorProvider(selfComponent);
    this.behaviorFragmentBuilder = new BehaviorInjectorProvider(selfComponent);
    this.studentOverviewFragmentBuilder = new StudentOverviewInjectorProvider(selfComponent);
    this.studentNotesFragmentBuilder = new StudentNotesInjectorProvider(selfComponent);
    this.behaviorActivityLogFragmentBuilder = new SharedStateProvider(selfComponent);
    // The InstanceFactory holding the Application, passed on as a provider rather than unwrapped.
    dagger.internal.InstanceFactory<android.app.Application> user = appComponent.applicationProvider;

    // Built without DoubleCheck and handed only to MainViewModelFactory below, so it must exist
    // before that factory is created.
    ClassesApiProvider classesRepository = new ClassesApiProvider(module, user, 1);

    // DoubleCheck.provider memoizes: the first get runs MainViewModelFactory over the thirteen
    // providers listed, and later gets return that same object under double-checked locking. The
    // argument order must follow MainViewModelFactory's constructor.
    this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new MainViewModelFactory(appComponent.userDataProvider, appComponent.threadStoreProvider, appComponent.roomsStoreProvider, appComponent.notificationProvider, appComponent.uploadProvider, appComponent.sessionStoreProvider, appComponent.fileSyncProvider, appComponent.versionCodeProvider, appComponent.appVersionProvider, classesRepository, appComponent.assignmentDaoProvider, appComponent.userPrefsProvider, appComponent.tenantProvider));
    // Must follow the assignment above; assigned earlier it would copy null and the components
    // reading this name would get no provider.
    this.mainViewModelProvider = this.viewModelFactoryProvider;
    // Built from the constructor's FormatUtils and the app component's message repository provider
    // without DoubleCheck, so it is not memoized here.
    this.injectorFactory = new ApiServiceProvider(day, appComponent.messageRepositoryProvider, 7);
  }
}
