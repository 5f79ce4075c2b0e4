/*
 * Plays a SpeechDocument through one Android text-to-speech connection and reports progress to a
 * Listener as word positions. PlayFrom splits the text from the current offset into chunks and
 * queues them under ids that carry a run number, and engine callbacks look those ids up in
 * activeChunks to move the position. The generation counter goes up on every pause, document
 * change, preview and new run, so delayed ticks from an older run do nothing. A play request made
 * before the engine is ready is held in pendingPlay and replayed when the connection succeeds. A
 * lost engine is replaced once; a second loss in a row becomes an error.
 */
package word.text.editor.wordpad.service.tts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.tts.SpeechChunk;
import word.text.editor.wordpad.models.tts.SpeechDocument;
import word.text.editor.wordpad.models.tts.SpeechWord;
import word.text.editor.wordpad.models.tts.TtsVoiceOption;

/** Owns one TextToSpeech connection and one playback queue. */
public final class SpeechPlaybackController {
    /**
     * Receives state changes; OnPosition gets a word's start offset and its index, or 0 and -1
     * when the document has no words.
     */
    public interface Listener {
        void OnReady(boolean ready);

        void OnPlaying(boolean playing);

        void OnPosition(int charOffset, int wordIndex);

        /**
         * The argument is a string resource id for the message to show.
         */
        void OnError(int stringRes);

        /** Reports whether playback is waiting for the engine to start. */
        default void OnPreparing(boolean preparing) {
        }

        default void OnConfiguration(List<TtsVoiceOption> voices, String selected,
                                     float speechRate, float pitch) {
        }
    }

    /**
     * Never put in activeChunks, so progress from a preview moves no position, and onError ignores
     * failures under this id.
     */
    private static final String PREVIEW_UTTERANCE = "wp_preview";
    /**
     * Debounce for settings changes: a second change within 250 ms replaces the restart that is
     * still waiting.
     */
    private static final long REQUEUE_DELAY_MS = 250L;
    /**
     * Shared by the connection timeout and the start timeout.
     */
    private static final long START_TIMEOUT_MS = 8_000L;

    private final Context context;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SpeechPositionMap positionMap = new SpeechPositionMap();
    /**
     * Utterance id to chunk for the current run only; callbacks for ids not found here, such as
     * older runs or the preview, are ignored. It is concurrent because engine threads read it.
     */
    private final Map<String, SpeechChunk> activeChunks = new ConcurrentHashMap<>();
    /**
     * Ids that have had onRangeStart; their word-by-word fallback ticks are suppressed.
     */
    private final Set<String> rangedUtterances = ConcurrentHashMap.newKeySet();

    private TextToSpeech tts;
    private boolean ready;
    /**
     * Set when play is asked for while the engine is not ready; the connection callback consumes
     * it.
     */
    private boolean pendingPlay;
    private boolean playing;
    private boolean preparing;
    // Set once a lost engine has been replaced; a second loss aborts.
    private boolean reconnected;
    private boolean shutdown;
    /**
     * Run counter; delayed work captures it and does nothing if it has moved on.
     */
    private int generation;

    private SpeechDocument document = new SpeechDocument("", java.util.Collections.emptyList());
    private String documentLanguage;
    /**
     * Usually a word start, because EmitPosition snaps it; onDone sets it to the text length to
     * mark a finished run.
     */
    private int currentOffset;
    private float speechRate = 1.0f;
    private float pitch = 1.0f;
    // The reader's chosen voice, and the voice borrowed for the document's
    // language, so the chosen one can be handed back later.
    private String readerVoiceName;
    private String borrowedVoiceName;

    /**
     * Restarts from the current offset so a new rate, pitch or voice takes effect mid-playback;
     * does nothing if playback was paused meanwhile.
     */
    private final Runnable requeue = () -> {
        if (playing) PlayFrom(currentOffset);
    };
    /**
     * If no onStart or onRangeStart has cleared preparing within the timeout, the engine is
     * treated as lost.
     */
    private final Runnable startTimeout = () -> {
        if (preparing) LostEngine();
    };
    private final Runnable connectTimeout = this::ReportEngineMissing;

    public SpeechPlaybackController(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        Connect();
    }

    private void Connect() {
        // Report a missing engine if the connection never answers.
        main.removeCallbacks(connectTimeout);
        main.postDelayed(connectTimeout, START_TIMEOUT_MS);
        tts = new TextToSpeech(context, status -> {
            // Ignores a connection result that arrives after Shutdown.
            if (shutdown || tts == null) return;
            main.removeCallbacks(connectTimeout);
            // Ready only if the engine started and supports the default locale's language.
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                int languageResult = tts.setLanguage(java.util.Locale.getDefault());
                ready = languageResult != TextToSpeech.LANG_MISSING_DATA
                        && languageResult != TextToSpeech.LANG_NOT_SUPPORTED;
                if (ready) {
                    tts.setSpeechRate(speechRate);
                    tts.setPitch(pitch);
                    // The alias voice is swapped first, so that ApplyDocumentLanguage records the
                    // concrete voice as the reader's voice.
                    AdoptNamedVoice();
                    ApplyDocumentLanguage();
                    InstallListener();
                    EmitConfiguration();
                }
            }
            listener.OnReady(ready);
            if (!ready) {
                pendingPlay = false;
                // Playback may already have been shown as running; clear it.
                main.post(() -> {
                    SetPreparing(false);
                    SetPlaying(false);
                });
                listener.OnError(R.string.tts_error_unavailable);
            } else if (pendingPlay) {
                pendingPlay = false;
                // Posted, so the replay runs on the main looper after this callback returns.
                main.post(() -> PlayFrom(currentOffset));
            }
        });
    }

    public void SetDocument(SpeechDocument value) {
        SetDocument(value, null);
    }

    /**
     * Stops speech and resets the offset and position map, but does not start playback; a null or
     * blank language hands back any borrowed voice.
     */
    public void SetDocument(SpeechDocument value, String language) {
        generation++;
        pendingPlay = false;
        // A new document gets a fresh allowance of one engine replacement.
        reconnected = false;
        main.removeCallbacks(requeue);
        SetPreparing(false);
        if (tts != null) {
            tts.stop();
        }
        SetPlaying(false);
        activeChunks.clear();
        rangedUtterances.clear();
        document = value;
        currentOffset = 0;
        positionMap.Clear();
        documentLanguage = language;
        ApplyDocumentLanguage();
    }

    /**
     * Play the document in its own language. The user's chosen voice is only
     * borrowed, never changed: it is remembered and handed back later.
     */
    private void ApplyDocumentLanguage() {
        // Example: the reader's voice is English and the document is "fr", so a French voice is
        // borrowed and the English one is remembered. A later "de" document keeps that remembered
        // voice, because borrowedVoiceName is already set. A later null language restores the
        // English voice.
        if (tts == null || !ready) return;
        Locale target = LanguageOf(documentLanguage);
        if (target == null) {
            // Language unknown (e.g. just cleared): hand back whatever was
            // borrowed instead of pinning the last document's voice.
            ReturnBorrowedVoice();
            return;
        }
        Voice current = tts.getVoice();
        // The current voice already speaks the target language, so nothing is borrowed.
        if (current != null && current.getLocale() != null
                && VoiceCatalog.SameLanguage(current.getLocale(), target)) {
            return;
        }
        Voice voice = VoiceCatalog.ForLanguage(tts.getVoices(), target);
        if (voice == null) return;
        // The reader's voice is captured only on the first borrow, so going from one borrowed
        // voice to another keeps the original.
        if (borrowedVoiceName == null && current != null) {
            readerVoiceName = current.getName();
        }
        if (tts.setVoice(voice) == TextToSpeech.SUCCESS) {
            borrowedVoiceName = voice.getName();
            EmitConfiguration();
        }
    }

    private void ReturnBorrowedVoice() {
        // The borrow is forgotten before SetVoice runs, so it stays forgotten even if that voice
        // can no longer be set; SetVoice also restarts playback if it is running.
        if (borrowedVoiceName == null || readerVoiceName == null || tts == null) return;
        borrowedVoiceName = null;
        SetVoice(readerVoiceName);
    }

    private static Locale LanguageOf(String tag) {
        if (tag == null || tag.trim().isEmpty()) return null;
        Locale locale = Locale.forLanguageTag(tag.trim());
        // Tags whose language subtag parses as empty give null, the same as a blank tag.
        return locale.getLanguage().isEmpty() ? null : locale;
    }

    public void Play() {
        // A finished run leaves the offset at the text length, so Play starts over from 0.
        PlayFrom(currentOffset >= document.Text.length() ? 0 : currentOffset);
    }

    public void PlayFromWord(int index) {
        if (document.Words.isEmpty()) return;
        // Clamped, e.g. with 10 words, 50 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, document.Words.size() - 1));
        PlayFrom(document.Words.get(index).Start);
    }

    public void PlayFromCharacter(int offset) {
        if (document.Words.isEmpty()) return;
        PlayFromWord(document.WordIndexAt(offset));
    }

    public void Pause() {
        // The offset is kept, so Play resumes at the last reported word start; the new generation
        // cancels pending fallback ticks.
        generation++;
        pendingPlay = false;
        reconnected = false;
        main.removeCallbacks(requeue);
        SetPreparing(false);
        if (tts != null) tts.stop();
        SetPlaying(false);
    }

    public void Stop() {
        // Back to the start and not playing.
        Pause();
        currentOffset = 0;
        EmitPosition(0);
    }

    public void SeekToWord(int index) {
        if (document.Words.isEmpty()) return;
        index = Math.max(0, Math.min(index, document.Words.size() - 1));
        SeekToCharacter(document.Words.get(index).Start);
    }

    /**
     * While playing, this restarts speech at the offset; otherwise it only moves the position.
     * Example: with text length 100, offset 250 is clamped to 99 and then snapped to its word
     * start.
     */
    public void SeekToCharacter(int offset) {
        if (document.Text.isEmpty()) return;
        if (playing) {
            PlayFrom(offset);
            return;
        }
        currentOffset = Math.max(0, Math.min(offset, Math.max(0, document.Text.length() - 1)));
        EmitPosition(currentOffset);
    }

    public void SkipBackward() {
        // Sentence boundaries come from SpeechNavigator; the seek behaves as above.
        SeekToCharacter(SpeechNavigator.PreviousSentenceStart(document.Text, currentOffset));
    }

    public void SkipForward() {
        SeekToCharacter(SpeechNavigator.NextSentenceStart(document.Text, currentOffset));
    }

    public void Preview(String value) {
        // Speaks sample text and flushes any document speech; currentOffset is left as it was, so
        // Play resumes there.
        if (tts == null || !ready || value.isEmpty()) return;
        generation++;
        pendingPlay = false;
        main.removeCallbacks(requeue);
        SetPreparing(false);
        tts.stop();
        activeChunks.clear();
        rangedUtterances.clear();
        SetPlaying(false);
        tts.speak(value, TextToSpeech.QUEUE_FLUSH, new Bundle(), PREVIEW_UTTERANCE);
    }

    public boolean IsPlaying() {
        return playing;
    }

    public int GetCurrentOffset() {
        return currentOffset;
    }

    public SpeechPositionMap GetPositionMap() {
        return positionMap;
    }

    /**
     * Matches by exact name and skips voices that need the network. On success the voice becomes
     * the reader's voice, any borrow ends, and current playback restarts after the debounce. With
     * an unknown name or a failed set, nothing changes.
     */
    public void SetVoice(String voiceName) {
        if (tts == null || !ready) return;
        Set<Voice> voices = tts.getVoices();
        if (voices == null) return;
        for (Voice voice : voices) {
            if (voiceName.equals(voice.getName()) && !voice.isNetworkConnectionRequired()) {
                if (tts.setVoice(voice) == TextToSpeech.SUCCESS) {
                    readerVoiceName = voiceName;
                    borrowedVoiceName = null;
                    EmitConfiguration();
                    Requeue();
                }
                return;
            }
        }
    }

    public void SetSpeechRate(float value) {
        // Clamped to 0.5 to 2.0, e.g. 3.0 becomes 2.0; an unchanged value returns early and does
        // not restart playback.
        value = Math.max(0.5f, Math.min(value, 2.0f));
        if (value == speechRate) return;
        speechRate = value;
        // Stored even before the engine is ready; the connection callback applies speechRate when
        // it succeeds.
        if (tts != null) tts.setSpeechRate(value);
        if (ready) {
            EmitConfiguration();
            Requeue();
        }
    }

    public void SetPitch(float value) {
        // Clamped to 0.5 to 1.5, and otherwise handled like the speech rate.
        value = Math.max(0.5f, Math.min(value, 1.5f));
        if (value == pitch) return;
        pitch = value;
        if (tts != null) tts.setPitch(value);
        if (ready) {
            EmitConfiguration();
            Requeue();
        }
    }

    private void Requeue() {
        if (!playing) return;
        main.removeCallbacks(requeue);
        main.postDelayed(requeue, REQUEUE_DELAY_MS);
    }

    private void PlayFrom(int offset) {
        if (document.Text.isEmpty()) return;
        // Clamped to the last character, e.g. length 100 and offset 150 give 99.
        currentOffset = Math.max(0, Math.min(offset, document.Text.length() - 1));
        if (!ready || tts == null) {
            // The connection callback later replays PlayFrom(currentOffset).
            pendingPlay = true;
            SetPreparing(true);
            return;
        }

        // Ids look like wp_7_0_more, wp_7_1_more and wp_7_2_last for run 7 with three chunks;
        // FrameKey and onDone depend on this shape.
        int run = ++generation;
        // Cancels the earlier run's timeout before this run re-arms it.
        main.removeCallbacks(startTimeout);
        // Drop anything still queued before the new run.
        tts.stop();
        activeChunks.clear();
        rangedUtterances.clear();
        positionMap.Clear();
        List<SpeechChunk> toSpeak = SpeechChunker.From(document.Text, currentOffset);
        if (toSpeak.isEmpty()) {
            // Nothing to speak: the playing and preparing flags keep their earlier values.
            return;
        }

        Bundle parameters = new Bundle();
        for (int i = 0; i < toSpeak.size(); i++) {
            SpeechChunk chunk = toSpeak.get(i);
            String id = "wp_" + run + "_" + i + "_" + (i == toSpeak.size() - 1 ? "last" : "more");
            // Registered before speak, so a callback that fires at once on an engine thread can
            // still find the chunk.
            activeChunks.put(id, chunk);
            // The first chunk flushes the engine queue and the others are appended in order.
            int result = tts.speak(chunk.Text, i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    parameters, id);
            if (result != TextToSpeech.SUCCESS) {
                activeChunks.clear();
                rangedUtterances.clear();
                // A rejected speak counts as a lost engine and triggers the single replacement.
                LostEngine();
                return;
            }
        }
        SetPlaying(true);
        SetPreparing(true);
        // Re-armed explicitly, because SetPreparing does nothing if preparing was already true
        // from a pending request, and the eight-second window must start now.
        ArmStartTimeout();
        EmitPosition(currentOffset);
    }

    /**
     * A first loss of the engine is repaired with a new connection; a second
     * one in a row is reported as a playback error.
     */
    private void LostEngine() {
        // Reset to false by Started, SetDocument and Pause.
        main.removeCallbacks(startTimeout);
        if (reconnected) {
            reconnected = false;
            SetPreparing(false);
            SetPlaying(false);
            listener.OnError(R.string.tts_error_playback);
            return;
        }
        reconnected = true;
        SetPreparing(true);
        ArmStartTimeout();
        // restart=true sets pendingPlay, so the new connection resumes from currentOffset.
        Replace(true);
    }

    /**
     * Drop and rebuild the connection without a user-visible error. Queued
     * text is discarded, not preserved.
     */
    private void Replace(boolean restart) {
        if (shutdown) return;
        activeChunks.clear();
        rangedUtterances.clear();
        positionMap.Clear();
        if (tts != null) {
            // The progress listener is detached before shutdown, so the old connection's callbacks
            // stop reaching this controller.
            tts.setOnUtteranceProgressListener(null);
            tts.shutdown();
            tts = null;
        }
        ready = false;
        listener.OnReady(false);
        pendingPlay = restart;
        Connect();
    }

    /**
     * If VoiceCatalog marks the current voice as a language alias, it is replaced with a concrete
     * voice for the same locale when one exists.
     */
    private void AdoptNamedVoice() {
        Voice current = tts.getVoice();
        if (current == null || current.getLocale() == null
                || !VoiceCatalog.IsLanguageAlias(current)) {
            return;
        }
        Voice concrete = VoiceCatalog.ConcreteFor(tts.getVoices(), current.getLocale());
        if (concrete != null) {
            tts.setVoice(concrete);
        }
    }

    // Callbacks occur on engine-owned threads. Every listener event is posted.
    private void InstallListener() {
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Ids from older runs or the preview are not in activeChunks and are ignored.
                SpeechChunk chunk = activeChunks.get(utteranceId);
                if (chunk != null) {
                    main.post(() -> {
                        Started();
                        EmitPosition(chunk.Start);
                    });
                    // Exact range data still supersedes this when an engine
                    // supplies it.
                    ScheduleFallback(utteranceId, chunk);
                }
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                SpeechChunk chunk = activeChunks.get(utteranceId);
                if (chunk == null) return;
                rangedUtterances.add(utteranceId);
                int absolute = Math.min(document.Text.length(), chunk.Start + start);
                positionMap.Put(FrameKey(utteranceId, frame), absolute);
                main.post(() -> {
                    Started();
                    EmitPosition(absolute);
                });
            }

            @Override
            public void onDone(String utteranceId) {
                if (utteranceId == null || !activeChunks.containsKey(utteranceId)) {
                    return;
                }
                // Only the final chunk ends playback; the text-length offset makes the next Play
                // start from 0.
                if (utteranceId.endsWith("_last")) {
                    main.post(() -> {
                        currentOffset = document.Text.length();
                        SetPreparing(false);
                        SetPlaying(false);
                    });
                }
            }

            @Override
            public void onError(String utteranceId) {
                // A failed preview does not affect document playback.
                if (PREVIEW_UTTERANCE.equals(utteranceId)) {
                    return;
                }
                main.post(() -> {
                    SetPreparing(false);
                    SetPlaying(false);
                    listener.OnError(R.string.tts_error_playback);
                });
            }
        });
    }

    /**
     * For engines without range data, the highlight steps through the chunk's words at 330 ms
     * each. Example: words 4 to 6 get ticks at 330, 660 and 990 ms. A tick acts only if its run is
     * current, playback continues, the chunk is active, no range data has arrived, and it moves
     * forward.
     */
    private void ScheduleFallback(String utteranceId, SpeechChunk chunk) {
        int run = generation;
        int first = document.WordIndexAt(chunk.Start);
        // The max keeps the word range non-empty when End is not past Start.
        int last = document.WordIndexAt(Math.max(chunk.Start, chunk.End - 1));
        for (int index = first; index <= last; index++) {
            SpeechWord word = document.Words.get(index);
            main.postDelayed(() -> {
                if (generation == run && playing
                        && activeChunks.containsKey(utteranceId)
                        && !rangedUtterances.contains(utteranceId)
                        && currentOffset < word.Start) {
                    EmitPosition(word.Start);
                }
            }, 330L * (index - first + 1));
        }
    }

    /**
     * Example: wp_7_2_last with frame 500 gives 2 × 10,000,000 + 500 = 20,000,500, so later chunks
     * sort after earlier ones; a negative frame counts as 0.
     */
    private int FrameKey(String utteranceId, int frame) {
        String[] parts = utteranceId.split("_");
        int chunkIndex = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
        return chunkIndex * 10_000_000 + Math.max(0, frame);
    }

    /**
     * Snaps to the start of the containing word and stores it, e.g. offset 57 inside a word
     * starting at 54 gives 54.
     */
    private void EmitPosition(int offset) {
        if (document.Words.isEmpty()) {
            currentOffset = 0;
            listener.OnPosition(0, -1);
            return;
        }
        int word = document.WordIndexAt(Math.min(offset, Math.max(0, document.Text.length() - 1)));
        currentOffset = document.Words.get(word).Start;
        listener.OnPosition(currentOffset, word);
    }

    /**
     * Notifies the listener only when the value changes.
     */
    private void SetPlaying(boolean value) {
        if (playing != value) {
            playing = value;
            listener.OnPlaying(value);
        }
    }

    /**
     * Starting to prepare arms the start timeout, and ending cancels it.
     */
    private void SetPreparing(boolean value) {
        if (preparing == value) return;
        preparing = value;
        if (value) {
            ArmStartTimeout();
        } else {
            main.removeCallbacks(startTimeout);
        }
        listener.OnPreparing(value);
    }

    /**
     * Runs when the connection has not answered in time; it is skipped if the engine became ready,
     * a play is preparing (the start timeout covers that case), or the controller is shut down.
     */
    private void ReportEngineMissing() {
        if (!ready && !preparing && !shutdown) {
            listener.OnError(R.string.tts_error_unavailable);
        }
    }

    private void ArmStartTimeout() {
        main.removeCallbacks(startTimeout);
        main.postDelayed(startTimeout, START_TIMEOUT_MS);
    }

    /**
     * The engine has proved it is alive, so a later loss may again be
     * repaired with a single connection replacement.
     */
    private void Started() {
        reconnected = false;
        SetPreparing(false);
    }

    private void EmitConfiguration() {
        if (tts == null) return;
        Set<Voice> engineVoices = tts.getVoices();
        List<TtsVoiceOption> voices = engineVoices == null
                ? Collections.emptyList()
                : VoiceCatalog.Build(context, engineVoices, Locale.getDefault());
        Voice current = tts.getVoice();
        // An empty string means the engine reports no current voice.
        listener.OnConfiguration(voices, current == null ? "" : current.getName(),
                speechRate, pitch);
    }

    /**
     * Final: the shutdown flag makes a late connection callback and Replace do nothing. Flags are
     * set directly, so the listener is not notified.
     */
    public void Shutdown() {
        shutdown = true;
        generation++;
        // Drops every pending post, including timeouts, requeues and fallback ticks.
        main.removeCallbacksAndMessages(null);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        playing = false;
        preparing = false;
    }
}
