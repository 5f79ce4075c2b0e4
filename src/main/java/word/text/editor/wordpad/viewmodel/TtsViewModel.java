/*
 * Drives the text-to-speech listen screen. It reads the available documents from the app database
 * on a background thread and filters them into a library by the search query. It loads a chosen
 * document into a playback controller and relays that controller's callbacks. Screen data lives in
 * private fields, and each change calls Publish, which copies them into a new TtsState on the
 * LiveData. A generation counter discards library results that a newer reload or query has
 * superseded, and the controller is created lazily and shut down when the player closes or the
 * view model is cleared.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.tts.SpeechDocument;
import word.text.editor.wordpad.models.tts.TtsDocumentRow;
import word.text.editor.wordpad.models.tts.TtsVoiceOption;
import word.text.editor.wordpad.service.DocumentContent;
import word.text.editor.wordpad.service.listen.ListenService;
import word.text.editor.wordpad.service.premium.PremiumFeatures;
import word.text.editor.wordpad.service.premium.SpeechVoiceEntitlement;
import word.text.editor.wordpad.service.tts.ListenProgress;
import word.text.editor.wordpad.service.tts.SpeechDocumentConverter;
import word.text.editor.wordpad.service.tts.SpeechPlaybackController;
import word.text.editor.wordpad.utils.DbUtils;

public final class TtsViewModel extends AndroidViewModel implements SpeechPlaybackController.Listener {
  /**
   * Static, so it is shared by every instance; its single thread runs database reads and library
   * builds in submission order.
   */
  private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

  private final MutableLiveData<TtsState> state = new MutableLiveData<>(TtsState.Initial());
  private final Handler main = new Handler(Looper.getMainLooper());
  /**
   * Written and read on the executor thread; volatile so a later task sees the latest list.
   */
  private volatile List<TtsDocumentRow> documents = new ArrayList<>();
  private List<ListenItem> library = new ArrayList<>();
  /**
   * Set on the caller's thread and read by library builds on the executor; volatile makes the new
   * value visible there.
   */
  private volatile String query = "";
  private SpeechPlaybackController controller;
  private boolean initialized;
  private boolean cleared;
  /**
   * Raised by each reload or query change; a library result is applied only while its captured
   * generation still equals this value.
   */
  private long loadGeneration;
  private boolean loading = true;
  private TtsDocumentRow selected;
  private SpeechDocument speech;
  private int wordIndex = -1;
  private int errorRes;
  private List<TtsVoiceOption> voices = new ArrayList<>();
  private String selectedVoiceId = "";
  private float speechRate = 1f;
  private float pitch = 1f;
  private int sheet = TtsState.SHEET_NONE;
  private boolean ready;
  private boolean playing;
  private boolean preparing;

  public TtsViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Creates the controller on first use, with this view model as its listener; later calls reuse
   * it until ReleaseController drops it.
   */
  private SpeechPlaybackController Controller() {
    if (controller == null) {
      controller = new SpeechPlaybackController(getApplication(), this);
    }

    return controller;
  }

  /**
   * Clears the playback flags so the next published state shows no active playback. It does not
   * publish itself, so callers must.
   */
  private void ReleaseController() {
    if (controller == null) {
      return;
    }

    controller.Shutdown();
    controller = null;
    ready = false;
    playing = false;
    preparing = false;
  }

  @NonNull
  public LiveData<TtsState> GetState() {
    return state;
  }

  public void Initialize() {
    // Only the first call starts a load; repeated calls do nothing.
    if (initialized) {
      return;
    }

    initialized = true;
    ReloadDocuments();
  }

  public void ReloadDocuments() {
    // The generation is captured before queuing so PublishLibrary can tell whether a newer reload
    // or query started meanwhile.
    long generation = ++loadGeneration;
    loading = true;
    Publish();
    EXECUTOR.execute(() -> {
      List<TtsDocumentRow> value = DbUtils.GetAppDb().ttsDocumentDao().GetAvailableDocuments();
      // A null DAO result becomes an empty list.
      documents = value == null ? new ArrayList<>() : value;
      PublishLibrary(generation);
    });
  }

  public void SetQuery(@NonNull String value) {
    // Unchanged text is ignored, so no rebuild is queued.
    if (value.equals(query)) {
      return;
    }

    query = value;
    long generation = ++loadGeneration;
    Publish();
    // Rebuilds from the cached documents without another database read. Loading is not set, so the
    // current library stays visible until the result arrives.
    EXECUTOR.execute(() -> PublishLibrary(generation));
  }

  private void PublishLibrary(long generation) {
    List<ListenItem> items = ListenService.BuildSync(documents, query);

    // Drop results superseded by a newer load or query.
    if (generation != loadGeneration) {
      return;
    }

    main.post(() -> {
      // Example: a reload takes generation 3, then a query change takes 4; the reload's items
      // reach this check with 3 and are dropped.
      if (generation != loadGeneration) {
        return;
      }

      library = items;
      loading = false;
      Publish();
    });
  }

  public void SelectDocument(long documentId) {
    loading = true;
    Publish();

    EXECUTOR.execute(() -> {
      TtsDocumentRow row = DbUtils.GetAppDb().ttsDocumentDao().GetDocument(documentId);
      // A missing row yields a null document. Otherwise the content is reduced to speech text
      // according to its format and then converted into a SpeechDocument.
      SpeechDocument document = row == null
          ? null
          : SpeechDocumentConverter.FromText(DocumentContent.SpeechText(row.Content, row.ContentFormat));

      main.post(() -> {
        // Results that arrive after onCleared are ignored, so no new controller is created for a
        // cleared view model.
        if (cleared) {
          return;
        }

        loading = false;

        // The error is shown and any previously selected document is kept.
        if (row == null || document == null) {
          errorRes = R.string.tts_document_not_found;
          Publish();
          return;
        }

        selected = row;
        speech = document;
        // Reset to -1 until the controller reports a position.
        wordIndex = -1;
        // A document without words is still selected, but it reports that it has no readable text.
        errorRes = document.Words.isEmpty() ? R.string.tts_no_readable_text : 0;
        // Passes the document and the row's language to the controller, creating the controller if
        // needed.
        Controller().SetDocument(speech, row.Language);
        Publish();
      });
    });
  }

  public void ClosePlayer() {
    // Releases the controller so the next document gets a fresh one, and closes any open sheet.
    ReleaseController();
    selected = null;
    speech = null;
    wordIndex = -1;
    errorRes = 0;
    sheet = TtsState.SHEET_NONE;
    Publish();
  }

  public void TogglePlayback() {
    // The choice follows the last playing flag that the controller reported.
    if (playing) {
      Controller().Pause();
    } else {
      Controller().Play();
    }
  }

  public void PlayFromWord(int index) {
    Controller().PlayFromWord(index);
  }

  public void PauseForBackground() {
    // Pauses only an existing controller and never creates one.
    if (controller != null) {
      controller.Pause();
    }
  }

  public void ClearError() {
    errorRes = 0;
    Publish();
  }

  public void SetVoice(@NonNull String voiceId) {
    // Ignored unless the entitlement allows this id among the known voices. The new selection
    // reaches the state through OnConfiguration.
    if (!SpeechVoiceEntitlement.AllowsVoice(voices, voiceId)) {
      return;
    }

    Controller().SetVoice(voiceId);
  }

  public void SetSpeechRate(float value) {
    // Silently ignored without premium speech settings; accepted values come back through
    // OnConfiguration.
    if (!PremiumFeatures.AllowsSpeechSettings()) {
      return;
    }

    Controller().SetSpeechRate(value);
  }

  public void SetPitch(float value) {
    if (!PremiumFeatures.AllowsSpeechSettings()) {
      return;
    }

    Controller().SetPitch(value);
  }

  public void SkipBackward() {
    Controller().SkipBackward();
  }

  public void SkipForward() {
    Controller().SkipForward();
  }

  public void SeekToFraction(float fraction) {
    // Does nothing when no words are loaded; otherwise ListenProgress maps the fraction to a word
    // index.
    int count = speech == null ? 0 : speech.Words.size();

    if (count == 0) {
      return;
    }

    Controller().SeekToWord(ListenProgress.WordForFraction(fraction, count));
  }

  public void OpenSpeedSheet() {
    // The speed sheet needs premium speech settings, while OnOpenVoiceSheet opens without that
    // check.
    if (!PremiumFeatures.AllowsSpeechSettings()) {
      return;
    }

    sheet = TtsState.SHEET_SPEED;
    Publish();
  }

  public void OpenVoiceSheet() {
    sheet = TtsState.SHEET_VOICE;
    Publish();
  }

  public void CloseSheet() {
    sheet = TtsState.SHEET_NONE;
    Publish();
  }

  public void ResetSpeechSettings() {
    // Sets rate and pitch directly on the controller, without the premium check in SetSpeechRate
    // and SetPitch.
    Controller().SetSpeechRate(1f);
    Controller().SetPitch(1f);
  }

  public void PreviewSpeech() {
    // Speaks the fixed preview sentence from resources with the current settings.
    Controller().Preview(getApplication().getString(R.string.tts_preview_sentence));
  }

  public void PreviewVoice(@NonNull String voiceId) {
    if (!SpeechVoiceEntitlement.AllowsVoice(voices, voiceId)) {
      return;
    }

    // The voice is applied first so the preview uses it.
    Controller().SetVoice(voiceId);
    PreviewSpeech();
  }

  @Override
  public void OnReady(boolean value) {
    // Each controller callback stores its value and republishes; Publish handles calls from
    // threads other than the main one.
    ready = value;
    Publish();
  }

  @Override
  public void OnPlaying(boolean value) {
    playing = value;
    Publish();
  }

  @Override
  public void OnPreparing(boolean value) {
    preparing = value;
    Publish();
  }

  @Override
  public void OnPosition(int characterOffset, int index) {
    // Only the word index is kept, as CurrentWordIndex.
    wordIndex = index;
    Publish();
  }

  @Override
  public void OnError(int messageRes) {
    errorRes = messageRes;
    Publish();
  }

  @Override
  public void OnConfiguration(
      @NonNull List<TtsVoiceOption> value,
      @NonNull String voiceId,
      float rate,
      float currentPitch) {

    // Copied so that later changes to the caller's list do not alter this view model's list.
    voices = new ArrayList<>(value);
    selectedVoiceId = voiceId;
    speechRate = rate;
    pitch = currentPitch;
    Publish();
  }

  /**
   * Builds a full snapshot with a copy of the library. On the main thread setValue applies it at
   * once; from other threads postValue defers it, and if several posts happen before the main
   * thread runs, only the last is kept.
   */
  private void Publish() {
    TtsState value = new TtsState(
        new ArrayList<>(library),
        query,
        selected,
        speech,
        loading,
        ready,
        playing,
        preparing,
        wordIndex,
        voices,
        selectedVoiceId,
        speechRate,
        pitch,
        sheet,
        errorRes);

    if (Looper.myLooper() == Looper.getMainLooper()) {
      state.setValue(value);
    } else {
      state.postValue(value);
    }
  }

  @Override
  protected void onCleared() {
    // Set first so that pending SelectDocument results are ignored.
    cleared = true;
    ReleaseController();
    super.onCleared();
  }
}
