/*
 * Computes statistics for the text held in the shared content singleton once per view model.
 * Counting runs off the main thread, and the result then replaces the initial zero state with the
 * counts and a formatted creation date.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.service.DocumentStatsService;
import word.text.editor.wordpad.utils.ContentSingleton;

/**
 * Owns the stats screen's state. Counting ({@link DocumentStatsService#Count})
 * runs on a single background executor and the result is posted back to the
 * main thread.
 */
public final class StatsViewModel extends AndroidViewModel {

	/**
	 * Static, so the stats screens share one worker thread and their counting jobs run one after
	 * another.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final MutableLiveData<StatsState> state = new MutableLiveData<>(StatsState.Initial());
	private boolean initialized;

	public StatsViewModel(Application application) {
		super(application);
	}

	public LiveData<StatsState> GetState() {
		return state;
	}

	/**
	 * Later calls are ignored, even with a different createdAt. Text that fails HasContent leaves
	 * the zero counts and the empty date in place.
	 */
	public void Initialize(long createdAt) {
		if (initialized) {
			return;
		}
		initialized = true;

		if (!DocumentStatsService.HasContent(ContentSingleton.getInstance().getString())) {
			return;
		}

		EXECUTOR.execute(() -> {
			// The text is read again on the worker, so the count uses what the singleton holds
			// when the job runs, not at the check above.
			DocumentStatsService.Counts counts = DocumentStatsService.Count(ContentSingleton.getInstance().getString());
			String createdAtLabel = DocumentStatsService.FormatCreatedAt(getApplication(), createdAt);

			// Posted to the main looper because LiveData's setValue may only be called on the main
			// thread.
			MAIN.post(() -> state.setValue(new StatsState(
					createdAtLabel,
					counts.Words,
					counts.Sentences,
					counts.Characters
			)));
		});
	}
}
