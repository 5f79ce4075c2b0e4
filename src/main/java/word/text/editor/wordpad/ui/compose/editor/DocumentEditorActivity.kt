/*
 * Connects the Compose editor screen to StandardEditorViewModel and to the system pickers.
 * onCreate passes the intent extras to Initialize, shows the view model's one-shot messages as
 * toasts, links the export sheet to the editor's native ad controller, and sets the content. The
 * RichEditor arrives through onEditorReady and is kept in a nullable field, so image inserts, OCR
 * text and colour changes only reach an attached editor. Export, share, print and stats put the
 * HTML into ContentSingleton before starting another activity. onPause saves and dismisses the
 * sheet, and onDestroy releases both ad holders.
 */
package word.text.editor.wordpad.ui.compose.editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.github.dhaval2404.imagepicker.ImagePicker
import word.text.editor.wordpad.R
import word.text.editor.wordpad.models.Directory
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.service.ExportSheetAdController
import word.text.editor.wordpad.service.ImageService
import word.text.editor.wordpad.service.editor.EditorNativeAdController
import word.text.editor.wordpad.service.editor.EditorOcrScanner
import word.text.editor.wordpad.service.premium.PremiumFeatures
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.export.ExportActivity
import word.text.editor.wordpad.ui.compose.export.ExportSheetActions
import word.text.editor.wordpad.ui.compose.export.ExportSheetHost
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.stats.StatsActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme
import word.text.editor.wordpad.utils.AnalyticsEvents
import word.text.editor.wordpad.utils.ContentSingleton
import word.text.editor.wordpad.utils.StringUtility
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.StandardEditorState
import word.text.editor.wordpad.viewmodel.StandardEditorViewModel

/**
 * Hosts [DocumentEditorScreen] for a new document (extra "parent": the folder it goes in) or an
 * existing one ("isExisting", "documentId", and for a template "template_directory_id"): picks and
 * inserts images, scans text (OCR) into the document, picks the text colour, shows the export
 * sheet on Done, and saves whenever the screen leaves the foreground.
 */
class DocumentEditorActivity : WordpadComposeActivity() {

    /**
     * viewModels() scopes this to the activity, so it outlives a configuration change that
     * recreates the activity.
     */
    private val viewModel: StandardEditorViewModel by viewModels()
    private val paywall = PaywallLauncher(this)
    /**
     * Assigned in onCreate, which is why onPause and onDestroy check isInitialized before using
     * it.
     */
    private lateinit var exportSheet: ExportSheetHost
    /**
     * Created and loaded in onCreate and set to null in onDestroy. The ads it delivers are passed
     * on to the export sheet's ad controller.
     */
    private var adController: EditorNativeAdController? = null
    /**
     * Set and cleared by the screen's callbacks. Every use goes through ?., so calls made before
     * an editor is attached or after it is released do nothing.
     */
    private var editor: RichEditor? = null
    /**
     * This is Compose state, so setting it from a callback shows or hides the colour dialog on the
     * next recomposition.
     */
    private var showColorDialog by mutableStateOf(false)

    /** Registered as a field initializer, before the activity starts, as the result API requires. */
    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> uri?.let(::insertImage) }

    /**
     * Receives the cropped image from the ImagePicker intent built in launchOcrPicker.
     */
    private val ocrPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // RESULT_OK with no uri is ignored.
            result.data?.data?.let(::scanText)
        } else if (result.resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(result.data), Toast.LENGTH_SHORT).show()
        } else {
            // Any other result code is reported as a cancelled scan.
            Toast.makeText(this, R.string.editor_ocr_cancelled, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // false and -1 are the defaults when an extra is absent. The parent folder may be null.
        viewModel.Initialize(
            intent.getBooleanExtra(EXTRA_IS_EXISTING, false),
            intent.getLongExtra(EXTRA_DOCUMENT_ID, -1L),
            intent.getLongExtra(EXTRA_TEMPLATE_DIRECTORY_ID, -1L),
            parentExtra(),
        )
        viewModel.GetEvents().observe(this) { message ->
            if (message == null) return@observe
            // The event is consumed before the toast, so a value the LiveData delivers again to a
            // new observer does not toast twice. The null check above skips values with nothing to
            // show.
            viewModel.ConsumeEvent()
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        val exportAdController = ExportSheetAdController()
        // The trailing lambda reads adController when it is invoked, not now, so assigning
        // adController a few lines below is fine. After onDestroy it does nothing.
        exportSheet = ExportSheetHost(exportActions(), exportAdController) {
            adController?.ReloadIfIdle()
        }
        // Load is called at once, so the first ad can be ready before the sheet is shown.
        adController = EditorNativeAdController(this) { ad ->
            exportAdController.SetNativeAd(ad)
        }.apply { Load() }

        setContent {
            WordpadTheme {
                // Initial() supplies the state for frames drawn before the LiveData holds a value.
                val state by viewModel.GetState().observeAsState(StandardEditorState.Initial())
                // onEditorReleased clears the field only if it still holds that same instance.
                // This way, a late release of an old editor cannot wipe a newer one.
                DocumentEditorScreen(
                    viewModel = viewModel,
                    onBack = ::finish,
                    onEditorReady = { editor = it },
                    onEditorReleased = { if (editor === it) editor = null },
                    onDone = ::done,
                    onPickImage = ::pickImage,
                    onOcrGallery = { launchOcrPicker(false) },
                    onOcrCamera = { launchOcrPicker(true) },
                    onTextColor = { showColorDialog = true },
                    exportSheet = exportSheet,
                )
                // Every dialog callback closes the dialog before acting. A pick is applied through
                // applyTextColor.
                if (showColorDialog) {
                    EditorTextColorDialog(
                        selected = state.TextColor,
                        onPick = { color ->
                            showColorDialog = false
                            applyTextColor(color)
                        },
                        onPaywall = {
                            showColorDialog = false
                            paywall.Open()
                        },
                        onDismiss = { showColorDialog = false },
                    )
                }
            }
        }
    }

    /**
     * The typed getParcelableExtra overload exists from API 33 (TIRAMISU). Older versions use the
     * deprecated untyped call, and the safe cast yields null for a missing extra or one that is
     * not a Directory.
     */
    @Suppress("DEPRECATION")
    private fun parentExtra(): Directory? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_PARENT, Directory::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_PARENT) as? Directory
        }

    /** Done saves the document and offers the export sheet (export, share, print, stats, save and exit). */
    private fun done() {
        // Hides the soft keyboard, saves without finishing, then opens the sheet, whose actions
        // read the current HTML from the view model.
        ViewCompat.getWindowInsetsController(window.decorView)?.hide(WindowInsetsCompat.Type.ime())
        viewModel.SaveCurrentDoc(false)
        exportSheet.Show()
    }

    private fun pickImage() {
        // Without the premium feature the paywall opens and the picker never launches.
        if (!PremiumFeatures.AllowsImageInsert()) {
            paywall.Open()
            return
        }
        imagePicker.launch("image/*")
    }

    /** The picked image is copied into app storage; the editor shows the copy. */
    private fun insertImage(uri: Uri) {
        // The copy runs asynchronously. The callback checks that the activity is still alive
        // before touching the UI, and a null result means the copy failed.
        ImageService.CopyImageToAppStorageAsync(uri, this) { stored ->
            if (isFinishing || isDestroyed) return@CopyImageToAppStorageAsync
            if (stored == null) {
                Toast.makeText(this, R.string.journal_image_error, Toast.LENGTH_LONG).show()
            } else {
                editor?.let {
                    // Focus returns without moving the selection, so the image goes in at the
                    // caret. The stored uri string is passed for both arguments.
                    it.focusEditorPreservingSelection()
                    it.insertImage(stored.toString(), stored.toString())
                }
            }
        }
    }

    private fun launchOcrPicker(camera: Boolean) {
        // crop() lets the user trim the image before it is returned. The camera flag chooses
        // between cameraOnly and galleryOnly, and the built intent is launched through ocrPicker.
        ImagePicker.with(this)
            .crop()
            .apply { if (camera) cameraOnly() else galleryOnly() }
            .createIntent { ocrPicker.launch(it) }
    }

    /** Recognised text is appended to the document after two line breaks. */
    private fun scanText(uri: Uri) {
        Toast.makeText(this, R.string.editor_ocr_scanning, Toast.LENGTH_SHORT).show()
        // The callbacks may run after the activity has begun finishing, hence the
        // isFinishing/isDestroyed checks in both.
        EditorOcrScanner.Scan(this, uri, object : EditorOcrScanner.Callback {
            override fun OnText(text: String) {
                if (isFinishing || isDestroyed) return
                // The view model adds the text to its HTML and returns the whole document, which
                // replaces the editor's content.
                val html = viewModel.AppendOcrText(text)
                editor?.setHtml(html)
            }

            override fun OnFailure(messageRes: Int) {
                if (isFinishing || isDestroyed) return
                Toast.makeText(this@DocumentEditorActivity, messageRes, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The colour is stored in the view model first, since the dialog's selected swatch reads it
     * from state. It is then applied at the preserved selection, and the soft keyboard is shown
     * again.
     */
    private fun applyTextColor(color: Int) {
        viewModel.SetTextColor(color)
        editor?.let {
            it.focusEditorPreservingSelection()
            it.setTextColor(color)
            Utility.showSoftKeyboard(this, it)
        }
    }

    /**
     * Export, share and print each log their analytics event and then go through initiateEnding
     * with their action code. Stats and save-and-exit are handled inline.
     */
    private fun exportActions(): ExportSheetActions = ExportSheetActions(
        OnExportPdf = {
            AnalyticsEvents.logToolClickEvent(this, "action_pdf_editor")
            initiateEnding(10)
        },
        OnExportTxt = {
            AnalyticsEvents.logToolClickEvent(this, "action_txt_editor")
            initiateEnding(20)
        },
        OnSharePdf = {
            AnalyticsEvents.logToolClickEvent(this, "action_share_editor")
            initiateEnding(30)
        },
        OnStats = {
            AnalyticsEvents.logToolClickEvent(this, "action_info_editor")
            if (!hasContent()) {
                showNoContent()
            } else {
                // StatsActivity reads the HTML from ContentSingleton; only the creation time goes
                // in the intent.
                ContentSingleton.getInstance().setString(viewModel.GetHtml())
                startActivity(
                    Intent(this, StatsActivity::class.java)
                        .putExtra("created_at", viewModel.GetCreatedAt())
                )
            }
        },
        OnSaveAndExit = {
            // Empty content blocks the exit; the save itself happens in onPause, which finish()
            // brings about.
            if (!hasContent()) {
                showNoContent()
                // Dismissing the sheet leaves the user in the editor to add content.
                exportSheet.Dismiss()
            } else {
                Toast.makeText(this, R.string.editor_saved, Toast.LENGTH_SHORT).show()
                finish()
            }
        },
        OnPrint = {
            AnalyticsEvents.logToolClickEvent(this, "action_print_editor")
            initiateEnding(40)
        },
    )

    /** action_code tells ExportActivity what to do: 10 PDF, 20 TXT, 30 share a PDF, 40 print. */
    private fun initiateEnding(actionCode: Int) {
        // Empty HTML stops here with a toast, so ExportActivity is never started without content.
        if (!hasContent()) {
            showNoContent()
            return
        }
        // The HTML travels through ContentSingleton rather than the intent.
        ContentSingleton.getInstance().setString(viewModel.GetHtml())
        startActivity(
            Intent(this, ExportActivity::class.java)
                .putExtra("action_code", actionCode)
                .putExtra("title", viewModel.GetTitle())
        )
    }

    /**
     * Every content check in this activity goes through this one test of the current HTML.
     */
    private fun hasContent(): Boolean = StringUtility.validateString(viewModel.GetHtml())

    private fun showNoContent() {
        Toast.makeText(this, R.string.editor_no_content, Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        // Saving on every pause covers Back, finish() and leaving the app.
        viewModel.SaveCurrentDoc(false)
        // The isInitialized check avoids an UninitializedPropertyAccessException if onCreate never
        // assigned the sheet.
        if (::exportSheet.isInitialized) exportSheet.DismissForPause()
        super.onPause()
    }

    override fun onDestroy() {
        if (::exportSheet.isInitialized) exportSheet.Ad.Release()
        // The field is cleared after Destroy, so the sheet's reload lambda finds null from then
        // on.
        adController?.Destroy()
        adController = null
        super.onDestroy()
    }

    /**
     * The intent extra keys read in onCreate. Callers must use the same names.
     */
    companion object {
        const val EXTRA_IS_EXISTING = "isExisting"
        const val EXTRA_DOCUMENT_ID = "documentId"
        const val EXTRA_PARENT = "parent"
        const val EXTRA_TEMPLATE_DIRECTORY_ID = "template_directory_id"
    }
}
