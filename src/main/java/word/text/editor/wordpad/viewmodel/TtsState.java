/*
 * Immutable snapshot of the listen screen: the document library, search text, selected document
 * and its speech form, loading and playback flags, current word, voice list and settings, open
 * bottom sheet, and an error string resource. The constructor sets every public final field once.
 * Initial supplies the starting state, in which the library is still loading. The helper methods
 * derive filter status, word count and the current voice from those fields.
 */
package word.text.editor.wordpad.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.models.tts.SpeechDocument;
import word.text.editor.wordpad.models.tts.TtsDocumentRow;
import word.text.editor.wordpad.models.tts.TtsVoiceOption;

public final class TtsState {
  /**
   * Values for Sheet; SHEET_NONE means no bottom sheet is open.
   */
  public static final int SHEET_NONE = 0;
  public static final int SHEET_SPEED = 1;
  public static final int SHEET_VOICE = 2;

  @NonNull
  public final List<ListenItem> Library;
  @NonNull
  public final String Query;
  @Nullable
  public final TtsDocumentRow Selected;
  @Nullable
  public final SpeechDocument Speech;
  public final boolean IsLoading;
  public final boolean IsReady;
  public final boolean IsPlaying;
  public final boolean IsPreparing;
  /**
   * -1 means no word is being spoken, as set by Initial.
   */
  public final int CurrentWordIndex;
  /**
   * String resource id of the message to show; 0 means no error.
   */
  public final int ErrorRes;
  @NonNull
  public final List<TtsVoiceOption> Voices;
  @NonNull
  public final String SelectedVoiceId;
  public final float SpeechRate;
  public final float Pitch;
  public final int Sheet;

  public TtsState(
      @NonNull List<ListenItem> library,
      @NonNull String query,
      @Nullable TtsDocumentRow selected,
      @Nullable SpeechDocument speech,
      boolean isLoading,
      boolean isReady,
      boolean isPlaying,
      boolean isPreparing,
      int currentWordIndex,
      @NonNull List<TtsVoiceOption> voices,
      @NonNull String selectedVoiceId,
      float speechRate,
      float pitch,
      int sheet,
      int errorRes) {

    Library = library;
    Query = query;
    Selected = selected;
    Speech = speech;
    IsLoading = isLoading;
    IsReady = isReady;
    IsPlaying = isPlaying;
    IsPreparing = isPreparing;
    CurrentWordIndex = currentWordIndex;
    ErrorRes = errorRes;
    Voices = voices;
    SelectedVoiceId = selectedVoiceId;
    SpeechRate = speechRate;
    Pitch = pitch;
    Sheet = sheet;
  }

  @NonNull
  public static TtsState Initial() {
    // Starts loading with an empty library, word index -1, rate and pitch at 1.0, no sheet and no
    // error.
    return new TtsState(Collections.emptyList(), "", null, null, true, false, false, false, -1,
        Collections.emptyList(), "", 1f, 1f, SHEET_NONE, 0);
  }

  public boolean IsFiltered() {
    // A whitespace-only query counts as unfiltered, e.g. "  " trims to empty, so this returns
    // false.
    return !Query.trim().isEmpty();
  }

  public int WordCount() {
    // 0 while no speech document is loaded.
    return Speech == null ? 0 : Speech.Words.size();
  }

  @Nullable
  public TtsVoiceOption CurrentVoice() {
    // Linear scan that returns the first voice whose id matches, or null when none does, e.g.
    // before any voice list has arrived.
    for (TtsVoiceOption voice : Voices) {
      if (voice.Id.equals(SelectedVoiceId)) {
        return voice;
      }
    }
    return null;
  }
}
