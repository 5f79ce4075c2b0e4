/*
 * Hosts the app's tabbed home screen. It reads stored display preferences into Compose state,
 * starts the view models, and renders a shell whose content switches among the Home, Recent,
 * Listen, Templates and Settings destinations. Dialog and sheet visibility lives in two places:
 * activity-level snapshot state, so the shell controller's callbacks and the plain methods can
 * toggle it, and remembered state inside setContent. A single BackHandler unwinds all of that
 * state in a fixed priority order. MainShellController receives the create, resume, pause and
 * destroy callbacks and handles document opening, the creation sheet and the exit flow. onResume
 * reloads home, recent and template data and acts on any pending push target.
 */
package word.text.editor.wordpad.ui.compose.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.google.android.gms.activity
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.R
import word.text.editor.wordpad.constants.TemplateFilters
import word.text.editor.wordpad.service.DefaultFolderVisibilityPreference
import word.text.editor.wordpad.service.FolderCreationEntitlement
import word.text.editor.wordpad.service.MainShellController
import word.text.editor.wordpad.service.NewFileDestinationPreference
import word.text.editor.wordpad.service.SystemDirectoryService
import word.text.editor.wordpad.service.ThemePreference
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.service.push.NotificationPromptPolicy
import word.text.editor.wordpad.service.push.OneSignalPush
import word.text.editor.wordpad.service.push.PendingPushTarget
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.backup.BackupSettingsActivity
import word.text.editor.wordpad.ui.compose.bin.RecycleBinActivity
import word.text.editor.wordpad.ui.compose.components.DeleteConfirmDialog
import word.text.editor.wordpad.ui.compose.copymove.CopyMoveActivity
import word.text.editor.wordpad.ui.compose.lan.LanServerActivity
import word.text.editor.wordpad.ui.compose.lock.LockSettingsActivity
import word.text.editor.wordpad.ui.compose.paywall.MemberActivity
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.paywall.proGate
import word.text.editor.wordpad.ui.compose.recent.RecentScreen
import word.text.editor.wordpad.ui.compose.recent.RecentSortSheet
import word.text.editor.wordpad.ui.compose.search.SearchActivity
import word.text.editor.wordpad.ui.compose.settings.SettingsScreen
import word.text.editor.wordpad.ui.compose.shell.ExitDialogOverlay
import word.text.editor.wordpad.ui.compose.shell.NotificationPromptDialog
import word.text.editor.wordpad.ui.compose.shell.SpecialRatingOverlay
import word.text.editor.wordpad.ui.compose.templates.CreateTemplateDialog
import word.text.editor.wordpad.ui.compose.templates.DeleteTemplateDialog
import word.text.editor.wordpad.ui.compose.templates.TemplateActionsSheet
import word.text.editor.wordpad.ui.compose.templates.TemplateEventRouter
import word.text.editor.wordpad.ui.compose.templates.TemplatesScreen
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.ui.compose.tts.TtsScreen
import word.text.editor.wordpad.ui.compose.web.WebViewActivity
import word.text.editor.wordpad.utils.AnalyticsEvents
import word.text.editor.wordpad.utils.ShowToast
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.HomeFolderItem
import word.text.editor.wordpad.viewmodel.HomeState
import word.text.editor.wordpad.viewmodel.HomeViewModel
import word.text.editor.wordpad.viewmodel.RecentState
import word.text.editor.wordpad.viewmodel.RecentViewModel
import word.text.editor.wordpad.viewmodel.TemplateItem
import word.text.editor.wordpad.viewmodel.TemplateManagerState
import word.text.editor.wordpad.viewmodel.TemplateManagerViewModel
import word.text.editor.wordpad.viewmodel.TtsState
import word.text.editor.wordpad.viewmodel.TtsViewModel

/**
 * Settings link targets: openWeb shows the about and help pages inside WebViewActivity, while the
 * privacy and community links leave the app through ACTION_VIEW.
 */
private const val ABOUT_URL = "https://app.example/"

private const val HELP_URL = "https://app.example/help/"

private const val PRIVACY_URL = "https://privacy.example/"

private const val TELEGRAM_URL = "https://telegram.example/app"

/**
 * The only recipient placed in EXTRA_EMAIL by sendFeedback.
 */
private const val FEEDBACK_EMAIL = "feedback@app.example"

class MainActivity : WordpadComposeActivity() {

    /**
     * Set after the first exit-hint toast. A second hint request while it is true finishes the
     * activity, and onResume clears it, so leaving and returning takes two presses again.
     */
    private var exitHintShown = false
    /**
     * Assigned at the start of onCreate, before setContent. The overlay callbacks,
     * dismissExitDialog and every lifecycle override read it.
     */
    private lateinit var shell: MainShellController
    /**
     * Callbacks through which the shell controller asks for its overlays. Each one only flips a
     * flag that the overlay slot in setContent reads, so the dialog appears on the next
     * recomposition.
     */
    private val overlayHost = object : MainShellController.OverlayHost {
        override fun ShowExitDialog() {
            exitDialogVisible = true
        }

        override fun ShowRatingDialog() {
            ratingDialogVisible = true
        }

        override fun ShowNotificationPrompt() {
            notificationPromptVisible = true
        }

        // The exit dialog is closed through dismissExitDialog so the shell hears about the
        // dismissal; the rating and notification flags are simply cleared.
        override fun DismissOverlays() {
            if (exitDialogVisible) dismissExitDialog()
            ratingDialogVisible = false
            notificationPromptVisible = false
        }
    }

    /**
     * Exit decisions from the shell land here, as do confirms from the exit dialog in the overlay
     * slot.
     */
    private val exitListener = object : MainShellController.ExitListener {
        override fun OnExitConfirmed() {
            finish()
        }

        // Example: at the Home root, two back presses before the next onResume give a toast on the
        // first and finish() on the second.
        override fun OnExitHintRequested() {
            if (exitHintShown) {
                finish()
                return
            }
            exitHintShown = true
            ShowToast.show(this@MainActivity, getString(R.string.home_exit_hint), Toast.LENGTH_SHORT)
        }
    }

    /**
     * These are activity-scoped through viewModels(), so the same instances survive rotation and
     * the recreate() in applyThemeMode.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val recentViewModel: RecentViewModel by viewModels()
    private val ttsViewModel: TtsViewModel by viewModels()
    private val templateViewModel: TemplateManagerViewModel by viewModels()

    /**
     * Built during construction, before onCreate. The pro-gated actions below open it directly or
     * through openPaywall.
     */
    private val paywall = PaywallLauncher(this)

    /**
     * Snapshot state held on the activity so non-composable code (the apply functions,
     * overlayHost, confirmDelete) can change it and trigger recomposition. Unlike rememberSaveable
     * values, these reset when the activity is recreated; the preference fields are re-read in
     * onCreate.
     */
    private var deletePromptVisible by mutableStateOf(false)
    private var themeMode by mutableIntStateOf(0)
    private var isBottomToolbar by mutableStateOf(false)
    private var newFilesByType by mutableStateOf(false)
    private var hideDefaultFolders by mutableStateOf(false)
    private var exitDialogVisible by mutableStateOf(false)
    private var ratingDialogVisible by mutableStateOf(false)
    private var notificationPromptVisible by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        activity.onCreate(this)
        super.onCreate(savedInstanceState)
        // Must be created before setContent, because the exit overlay calls
        // shell.GetExitAdController() and dismissExitDialog calls into the controller.
        shell = MainShellController(this)
        // savedInstanceState == null tells the controller this is a fresh start rather than a
        // restore after rotation or recreate().
        shell.OnCreate(savedInstanceState == null, exitListener, overlayHost)
        // Stored preferences are loaded before the first composition, so Settings opens showing
        // the saved values.
        themeMode = ThemePreference.Stored(this)
        // The same key that applyToolbar writes.
        isBottomToolbar = ApplicationClass.getTinyDBInstance(this).getBoolean("key_bottom_editor")
        newFilesByType = NewFileDestinationPreference.PrefersTypeFolder(this)
        hideDefaultFolders = DefaultFolderVisibilityPreference.HidesEmpty(this)
        homeViewModel.Initialize()
        recentViewModel.Initialize()
        ttsViewModel.Initialize()
        // The template event observer is bound to this activity's lifecycle; see
        // observeTemplateEvents.
        observeTemplateEvents()
        // The template view model has queued the system folders' ensure; Home's first load may
        // have run before they existed (a fresh install), so it loads again once they do.
        SystemDirectoryService.AfterEnsuredAsync { homeViewModel.Refresh() }

        setContent {
            WordpadTheme {
                // The destination and the boolean flags use rememberSaveable and survive rotation.
                // The TemplateItem and HomeFolderItem selections use plain remember, so an open
                // action sheet or rename/delete dialog for an item closes on rotation.
                var destination by rememberSaveable { mutableStateOf(HomeDestination.Home) }
                var showRecentSort by rememberSaveable { mutableStateOf(false) }
                var actionTemplate by remember { mutableStateOf<TemplateItem?>(null) }
                var showTemplateCreate by rememberSaveable { mutableStateOf(false) }
                var deleteTemplate by remember { mutableStateOf<TemplateItem?>(null) }
                var showNewFolder by rememberSaveable { mutableStateOf(false) }
                var renameFolder by remember { mutableStateOf<HomeFolderItem?>(null) }
                var deleteFolder by remember { mutableStateOf<HomeFolderItem?>(null) }
                // Initial() supplies a value until the LiveData first emits.
                val recentState by recentViewModel.GetState().observeAsState(RecentState.Initial())
                val ttsState by ttsViewModel.GetState().observeAsState(TtsState.Initial())

                // The TTS player takes over the screen only on Listen with a selected document.
                // The bottom bar is hidden while it shows, and back closes the player before
                // leaving the tab.
                val showListenPlayer = destination == HomeDestination.Listen && ttsState.Selected != null
                val templateState by templateViewModel.GetState().observeAsState(TemplateManagerState.Initial())
                val showBottomBar = !showListenPlayer

                MainShellScreen(
                    selected = destination,
                    onSelect = { next ->
                        if (next == HomeDestination.Home && destination == HomeDestination.Home) {
                            // Tapping Home while already on Home returns the folder browser to the
                            // root. Switching to Home from another tab keeps the current folder.
                            homeViewModel.ResetToRoot()
                        }
                        if (next == HomeDestination.Recent) recentViewModel.Refresh()
                        if (next == HomeDestination.Listen) ttsViewModel.ReloadDocuments()
                        if (next == HomeDestination.Templates) templateViewModel.Load()
                        if (destination == HomeDestination.Listen && next != HomeDestination.Listen) {
                            // This compares against the old destination, so it has to run before
                            // destination is reassigned below.
                            ttsViewModel.PauseForBackground()
                        }
                        destination = next
                    },
                    isBottomNavVisible = showBottomBar,
                    overlay = {
                        if (showRecentSort) {
                            // SetSort receives the chosen key and direction; the last lambda only
                            // closes the sheet.
                            RecentSortSheet(
                                recentState.SortKey,
                                recentState.SortAscending,
                                recentViewModel::SetSort,
                                { showRecentSort = false },
                            )
                        }

                        actionTemplate?.let { item ->
                            TemplateActionsSheet(
                                item,
                                {
                                    // Every action clears actionTemplate first, so the sheet
                                    // closes before the view model call runs.
                                    actionTemplate = null
                                    templateViewModel.PreviewTemplate(item.DirectoryId)
                                },
                                {
                                    actionTemplate = null
                                    templateViewModel.UseTemplate(item.DirectoryId)
                                },
                                {
                                    actionTemplate = null
                                    templateViewModel.EditTemplate(item.DirectoryId)
                                },
                                {
                                    actionTemplate = null
                                    // Duplicating counts as authoring, so users without access get
                                    // the paywall instead; the sheet closes either way.
                                    if (PremiumFeatures.AllowsTemplateAuthoring()) {
                                        templateViewModel.DuplicateTemplate(item.DirectoryId)
                                    } else {
                                        paywall.Open()
                                    }
                                },
                                {
                                    actionTemplate = null
                                    // This hands the item over to DeleteTemplateDialog; nothing is
                                    // deleted until that dialog is confirmed.
                                    deleteTemplate = item
                                },
                                { actionTemplate = null },
                            )
                        }

                        if (exitDialogVisible) {
                            // Confirm dismisses first, so the shell is told, and then finishes
                            // through the same listener the shell uses.
                            ExitDialogOverlay(
                                shell.GetExitAdController(),
                                {
                                    dismissExitDialog()
                                    exitListener.OnExitConfirmed()
                                },
                                ::dismissExitDialog,
                            )
                        }

                        if (ratingDialogVisible) {
                            SpecialRatingOverlay(
                                { stars ->
                                    ratingDialogVisible = false
                                    // The tapped star count goes to Utility.onRateUsClick.
                                    Utility.onRateUsClick(this@MainActivity, stars)
                                },
                                { ratingDialogVisible = false },
                            )
                        }

                        if (notificationPromptVisible) {
                            NotificationPromptDialog(
                                {
                                    notificationPromptVisible = false
                                    // Both buttons record the prompt as asked through
                                    // NotificationPromptPolicy. Only the accept path also asks for
                                    // notification permission through OneSignalPush.
                                    NotificationPromptPolicy.MarkAsked(this@MainActivity)
                                    OneSignalPush.RequestPermission(null)
                                },
                                {
                                    notificationPromptVisible = false
                                    NotificationPromptPolicy.MarkAsked(this@MainActivity)
                                },
                            )
                        }
                    },
                ) { current ->
                    when (current) {
                        // Folder creation first passes canCreateFolder, which may open the
                        // paywall. Rename and delete requests are ignored for folders with
                        // IsProtected set.
                        HomeDestination.Home -> HomeDestinationContent(
                            { if (canCreateFolder()) showNewFolder = true },
                            FolderTileActions(
                                { folder -> if (!folder.IsProtected) renameFolder = folder },
                                { folder -> if (!folder.IsProtected) deleteFolder = folder },
                            ),
                        )

                        HomeDestination.Recent -> RecentDestinationContent(
                            recentState,
                            { showRecentSort = true },
                        )

                        // The Listen tab receives the view model itself rather than an observed
                        // state.
                        HomeDestination.Listen -> TtsScreen(
                            ttsViewModel,
                            ::openLocalWebEditor,
                            paywall::Open,
                        )

                        HomeDestination.Templates -> TemplatesScreen(
                            templateState,
                            { templateViewModel.PreviewTemplate(it.DirectoryId) },
                            { actionTemplate = it },
                            templateViewModel::SetFilter,
                            {
                                // Creating a template needs authoring access; without it the
                                // paywall opens instead of the dialog.
                                if (PremiumFeatures.AllowsTemplateAuthoring()) {
                                    showTemplateCreate = true
                                } else {
                                    paywall.Open()
                                }
                            },
                            ::openLocalWebEditor,
                        )

                        HomeDestination.Settings -> SettingsDestinationContent()
                    }
                }

                // These dialogs are composed after MainShellScreen, so they draw above the shell
                // and its overlay slot on every tab.
                if (showTemplateCreate) {
                    // The new template's type comes from the filter currently selected on the
                    // Templates tab.
                    CreateTemplateDialog(
                        TemplateFilters.ToCreationType(templateState.Filter),
                        { showTemplateCreate = false },
                        { name, documentType ->
                            showTemplateCreate = false
                            templateViewModel.CreateTemplate(name, documentType)
                        },
                    )
                }

                if (showNewFolder) {
                    NewFolderDialog(
                        { showNewFolder = false },
                        { name ->
                            showNewFolder = false
                            homeViewModel.CreateFolder(name)
                        },
                    )
                }

                // The dialog starts from the folder's current name; the rename is applied by
                // DirectoryId.
                renameFolder?.let { item ->
                    RenameFolderDialog(
                        item.Name,
                        { renameFolder = null },
                        { name ->
                            renameFolder = null
                            homeViewModel.RenameFolder(item.DirectoryId, name)
                        },
                    )
                }

                deleteFolder?.let { item ->
                    DeleteConfirmDialog(
                        {
                            // The item was captured by let, so the delete still targets it while
                            // deleteFolder is cleared.
                            homeViewModel.DeleteFolder(item.DirectoryId)
                            deleteFolder = null
                        },
                        { deleteFolder = null },
                    )
                }

                deleteTemplate?.let { item ->
                    DeleteTemplateDialog(
                        {
                            deleteTemplate = null
                            templateViewModel.DeleteTemplate(item.DirectoryId)
                        },
                        { deleteTemplate = null },
                    )
                }

                // Bulk delete of the Home selection, opened by confirmDelete from the selection
                // actions.
                if (deletePromptVisible) {
                    DeleteConfirmDialog(
                        {
                            homeViewModel.DeleteSelected()
                            deletePromptVisible = false
                        },
                        { deletePromptVisible = false },
                    )
                }

                // Back closes the topmost overlay first, then the player, then leaves the tab, then walks up folders before exiting.
                BackHandler(enabled = true) {
                    when {
                        // Only the first true branch acts. Example: with the exit dialog and a
                        // rename dialog both open, one press closes just the exit dialog, and the
                        // next press closes the rename dialog.
                        exitDialogVisible -> dismissExitDialog()
                        ratingDialogVisible -> ratingDialogVisible = false
                        deletePromptVisible -> deletePromptVisible = false
                        showRecentSort -> showRecentSort = false
                        actionTemplate != null -> actionTemplate = null
                        showTemplateCreate -> showTemplateCreate = false
                        deleteTemplate != null -> deleteTemplate = null
                        showNewFolder -> showNewFolder = false
                        renameFolder != null -> renameFolder = null
                        deleteFolder != null -> deleteFolder = null
                        // In the player, an open sheet (Sheet != SHEET_NONE) closes before the
                        // player itself.
                        showListenPlayer && ttsState.Sheet != TtsState.SHEET_NONE -> ttsViewModel.CloseSheet()
                        showListenPlayer -> ttsViewModel.ClosePlayer()
                        destination != HomeDestination.Home -> destination = HomeDestination.Home
                        // When NavigateUp reports that it did not move up a folder, the press goes
                        // to the shell's exit flow.
                        !homeViewModel.NavigateUp() -> shell.HandleExit(exitListener)
                    }
                }
            }
        }
    }

    @Composable
    private fun HomeDestinationContent(onNewFolder: () -> Unit, folderActions: FolderTileActions) {
        // Observed inside the Home branch, so this LiveData is watched only while Home is
        // composed.
        val state by homeViewModel.GetState().observeAsState(HomeState.Initial())
        // The arguments are positional and must match HomeScreen's parameter order. Swapping the
        // move and copy lambdas, for example, would silently swap the two operations.
        HomeScreen(
            state,
            { folder ->
                if (state.IsSelectionMode) {
                    // In selection mode a tap toggles the item; otherwise it opens. A long press
                    // starts selection.
                    homeViewModel.ToggleSelection(folder.DirectoryId)
                } else {
                    homeViewModel.OpenFolder(folder.DirectoryId)
                }
            },
            { folder -> homeViewModel.StartSelection(folder.DirectoryId) },
            folderActions,
            { document ->
                if (state.IsSelectionMode) {
                    homeViewModel.ToggleSelection(document.DirectoryId)
                } else {
                    // Documents open through the shell using both the directory and the document
                    // id.
                    shell.OpenDocument(document.DirectoryId, document.DocumentId)
                }
            },
            { document -> homeViewModel.StartSelection(document.DirectoryId) },
            homeViewModel::NavigateToCrumb,
            { homeViewModel.NavigateUp() },
            { startActivity(Intent(this, SearchActivity::class.java)) },
            { openLocalWebEditorForCurrentFolder(state.IsRoot) },
            onNewFolder,
            ::openPaywall,
            { shell.OpenCreationSheet(homeViewModel.CurrentDirectory()) },
            homeViewModel::ClearSelection,
            { startCopyMove(CopyMoveActivity.OPERATION_MOVE) },
            { startCopyMove(CopyMoveActivity.OPERATION_COPY) },
            ::confirmDelete,
        )
    }

    @Composable
    private fun RecentDestinationContent(state: RecentState, onSortClick: () -> Unit) {
        // Recent creates new files at ApplicationClass.rootDirectory, not in any folder browsed on
        // Home.
        RecentScreen(
            state,
            { item -> shell.OpenDocument(item.DirectoryId, item.DocumentId) },
            { startActivity(Intent(this, SearchActivity::class.java)) },
            recentViewModel::SetFilter,
            onSortClick,
            ::openLocalWebEditor,
            { shell.OpenCreationSheet(ApplicationClass.rootDirectory) },
        )
    }

    @Composable
    private fun SettingsDestinationContent() {
        // Settings reads the activity's preference fields. Its toggles call the apply functions
        // below, which persist the value before updating state.
        val isPro = proGate(PremiumFeatures::IsActive)
        SettingsScreen(
            isPro,
            themeMode,
            isBottomToolbar,
            newFilesByType,
            hideDefaultFolders,
            paywall::Open,
            { startActivity(Intent(this, MemberActivity::class.java)) },
            ::applyThemeMode,
            ::applyToolbar,
            ::applyNewFileLocation,
            ::applyDefaultFolderVisibility,
            { startActivity(Intent(this, LockSettingsActivity::class.java)) },
            { startActivity(Intent(this, BackupSettingsActivity::class.java)) },
            ::openLocalWebEditor,
            {
                // The tap is logged before the recycle bin opens.
                AnalyticsEvents.logToolClickEvent(this, "action_recycle_bin")
                startActivity(Intent(this, RecycleBinActivity::class.java))
            },
            { openWeb(HELP_URL) },
            ::shareApp,
            ::sendFeedback,
            { openExternal(TELEGRAM_URL) },
            { openExternal(PRIVACY_URL) },
            { openWeb(ABOUT_URL) },
            {},
        )
    }

    /**
     * The tap is logged on every call, even when creation is blocked. Only a known current
     * directory is checked against FolderCreationEntitlement; when CurrentDirectory() is null,
     * creation is allowed. A false result means the paywall has already opened.
     */
    private fun canCreateFolder(): Boolean {
        AnalyticsEvents.logToolClickEvent(this, "action_new_folder")
        val id = homeViewModel.CurrentDirectory()?.id
        if (id != null && !FolderCreationEntitlement.AllowsFolderIn(id)) {
            paywall.Open()
            return false
        }
        return true
    }

    /**
     * Null events are skipped. Each event is marked consumed by its Id before TemplateEventRouter
     * acts on it.
     */
    private fun observeTemplateEvents() {
        templateViewModel.GetEvents().observe(this) { event ->
            if (event == null) return@observe
            templateViewModel.ConsumeEvent(event.Id)
            TemplateEventRouter.route(this, event)
        }
    }

    /**
     * With Utility.PREMIUM_PURCHASE set, the membership screen opens instead of the paywall. Push
     * "pro" targets and Home's upgrade action come through here, while Settings calls paywall.Open
     * directly.
     */
    internal fun openPaywall() {
        if (Utility.PREMIUM_PURCHASE) {
            startActivity(Intent(this, MemberActivity::class.java))
        } else {
            paywall.Open()
        }
    }

    internal fun openLocalWebEditor() {
        startActivity(LanServerActivity.intent(this))
    }

    /**
     * A non-root folder with a known id opens the LAN editor for that folder; the root or an
     * unknown directory falls back to the general editor.
     */
    private fun openLocalWebEditorForCurrentFolder(isRoot: Boolean) {
        val directoryId = homeViewModel.CurrentDirectory()?.id
        if (!isRoot && directoryId != null) {
            startActivity(LanServerActivity.forFolder(this, directoryId))
        } else {
            openLocalWebEditor()
        }
    }

    /**
     * Picking the current mode returns early and avoids a needless recreate. Otherwise the new
     * mode is stored before recreate(), because onCreate reads the stored value back.
     */
    internal fun applyThemeMode(mode: Int) {
        if (mode == themeMode) return
        AnalyticsEvents.logToolClickEvent(this, themeAnalyticsAction(mode))
        ThemePreference.Store(this, mode)
        themeMode = mode
        recreate()
    }

    /**
     * Any mode other than DARK or SYSTEM is logged as light.
     */
    private fun themeAnalyticsAction(mode: Int): String = when (mode) {
        ThemePreference.DARK -> "action_theme_dark"
        ThemePreference.SYSTEM -> "action_theme_system"
        else -> "action_theme_light"
    }

    /**
     * Unchanged values return early, so nothing is written.
     */
    internal fun applyNewFileLocation(byType: Boolean) {
        if (byType == newFilesByType) return
        NewFileDestinationPreference.SetPrefersTypeFolder(this, byType)
        newFilesByType = byType
    }

    /**
     * Home is refreshed so the folder list reflects the new setting at once.
     */
    internal fun applyDefaultFolderVisibility(hidden: Boolean) {
        if (hidden == hideDefaultFolders) return
        DefaultFolderVisibilityPreference.SetHidesEmpty(this, hidden)
        hideDefaultFolders = hidden
        homeViewModel.Refresh()
    }

    /**
     * Writes the same key that onCreate reads into isBottomToolbar.
     */
    internal fun applyToolbar(bottom: Boolean) {
        if (bottom == isBottomToolbar) return
        AnalyticsEvents.logToolClickEvent(this, if (bottom) "action_toolbar_bottom" else "action_toolbar_top")
        ApplicationClass.getTinyDBInstance(this).putBoolean("key_bottom_editor", bottom)
        isBottomToolbar = bottom
    }

    /**
     * The address is passed under the "url" extra key.
     */
    private fun openWeb(url: String) {
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtra("url", url),
        )
    }

    private fun openExternal(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Sends share_message as plain text through ACTION_SEND.
     */
    internal fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message))
            type = "text/plain"
        }
        startActivity(intent)
    }

    /**
     * ACTION_SENDTO with a mailto: URI resolves only to email handlers. When none resolves,
     * nothing starts and no message is shown.
     */
    internal fun sendFeedback() {
        val mail = Intent(Intent.ACTION_SENDTO)
        mail.data = Uri.parse("mailto:")
        mail.putExtra(Intent.EXTRA_EMAIL, arrayOf(FEEDBACK_EMAIL))
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_feedback_subject))
        if (mail.resolveActivity(packageManager) != null) {
            startActivity(mail)
        }
    }

    /**
     * All paths in this class that hide the exit dialog go through here, so the shell always hears
     * OnExitDialogDismissed.
     */
    internal fun dismissExitDialog() {
        exitDialogVisible = false
        shell.OnExitDialogDismissed()
    }

    /**
     * An empty selection does nothing. The selection is cleared right after launch; the type extra
     * holds OPERATION_MOVE or OPERATION_COPY.
     */
    private fun startCopyMove(type: Int) {
        val list = homeViewModel.SelectedIdList()
        if (list.isEmpty()) return
        startActivity(
            Intent(this, CopyMoveActivity::class.java).apply {
                putExtra("type", type)
                putExtra("list", list)
            },
        )
        homeViewModel.ClearSelection()
    }

    internal fun confirmDelete() {
        deletePromptVisible = true
    }

    override fun onResume() {
        super.onResume()
        shell.OnResume()
        // The flag is cleared before ResetToRoot, so each set triggers only one reset; the Refresh
        // calls below then reload the lists.
        if (MainShellController.RefreshExplorerAfterCopyMove) {
            MainShellController.RefreshExplorerAfterCopyMove = false
            homeViewModel.ResetToRoot()
        }
        homeViewModel.Refresh()
        recentViewModel.Refresh()
        templateViewModel.Load()
        exitHintShown = false
        openPendingPushTarget()
    }

    /**
     * Nothing happens when Take returns null. "web" opens only when a Url is present, and other
     * kinds are ignored.
     */
    private fun openPendingPushTarget() {
        val target = PendingPushTarget.Take(this) ?: return
        when (target.Kind) {
            "pro" -> openPaywall()
            "web" -> target.Url?.let { openWeb(it) }
        }
    }

    /**
     * The shell and TTS playback pause before super.onPause().
     */
    override fun onPause() {
        shell.OnPause()
        ttsViewModel.PauseForBackground()
        super.onPause()
    }

    override fun onDestroy() {
        shell.OnDestroy()
        super.onDestroy()
    }
}
