package word.text.editor.wordpad.viewmodel;

import android.os.Handler;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.SearchResultRow;
import word.text.editor.wordpad.service.DocumentService;
import word.text.editor.wordpad.service.SearchService;

/**
 * Holds search state. The query is debounced before hitting
 * {@link SearchService}, and directory results are resolved to document
 * previews on a single background executor. Stale responses are dropped by
 * comparing against the latest request id.
 */
public class SearchViewModel extends ViewModel {

	/**
	 * Each query change cancels the pending search, so the service is called only after 300 ms
	 * without further changes.
	 */
	private static final long SEARCH_DEBOUNCE_MS = 300L;
	/**
	 * Shared by all instances on one thread, so resolves run one at a time in submission order.
	 */
	private static final ExecutorService RESOLVE_EXECUTOR = Executors.newSingleThreadExecutor();

	private final MutableLiveData<SearchState> state = new MutableLiveData<>(SearchState.Initial());
	private final Handler handler = new Handler(Looper.getMainLooper());

	private Runnable pendingSearch;
	/**
	 * Bumped on every non-empty query and on every clear; a callback holding an older id is
	 * ignored.
	 */
	private int searchRequestId;

	public SearchViewModel() {
		searchRequestId = 0;
	}

	public LiveData<SearchState> GetState() {
		return state;
	}

	public void OnQueryChanged(String query) {
		if (pendingSearch != null) {
			handler.removeCallbacks(pendingSearch);
			pendingSearch = null;
		}
		// Clearing also bumps the id, so results still in flight for the old query are discarded.
		if (TextUtils.isEmpty(query)) {
			searchRequestId++;
			state.setValue(SearchState.Initial());
			return;
		}

		// The previous results stay in the list while the new query loads.
		SearchState current = state.getValue();
		List<SearchResultItem> preserved = current == null ? Collections.emptyList() : current.Results;
		state.setValue(new SearchState(true, false, preserved));

		// The id is captured when the search is scheduled. A query replaced during the delay is
		// cancelled; one replaced later is dropped by the checks below.
		final int requestId = ++searchRequestId;
		pendingSearch = () -> SearchService.searchAsync(query, results -> {
			// This check avoids resolving results that are already stale.
			if (requestId != searchRequestId) {
				return;
			}
			// Computed from the raw directories, so results that all fail to resolve give an empty
			// list with the empty flag false.
			final boolean empty = results.directories.isEmpty();
			RESOLVE_EXECUTOR.execute(() -> {
				final List<SearchResultItem> resolved = Resolve(results.directories, results.snippetsByDocId);
				handler.post(() -> {
					// A newer query may have arrived while resolving on the executor.
					if (requestId != searchRequestId) {
						return;
					}
					state.setValue(new SearchState(false, empty, resolved));
				});
			});
		});
		handler.postDelayed(pendingSearch, SEARCH_DEBOUNCE_MS);
	}

	@Override
	protected void onCleared() {
		if (pendingSearch != null) {
			handler.removeCallbacks(pendingSearch);
			pendingSearch = null;
		}
		super.onCleared();
	}

	/**
	 * Null directories and directories without a document preview are skipped. A null id becomes 0
	 * and a null timestamp formats as the epoch. The preview is the body's match snippet, matched
	 * words in bold, or the stored preview when the body gave none.
	 */
	private static List<SearchResultItem> Resolve(List<Directory> directories, Map<Long, SearchResultRow> snippets) {
		ArrayList<SearchResultItem> items = new ArrayList<>(directories.size());
		// DateFormat is not thread-safe, so a new one is made for each call.
		final DateFormat formatter = DateFormat.getDateInstance();
		for (Directory directory : directories) {
			if (directory == null) {
				continue;
			}
			Document document = DocumentService.GetDocumentPreviewById(directory.DocumentId);
			if (document == null) {
				continue;
			}
			Long id = directory.getId();
			Long updatedAt = directory.LastUpdatedAt;
			SearchResultRow hit = snippets.get(directory.DocumentId);
			CharSequence snippet = hit == null ? "" : Snippet(hit.contentSnippet);
			items.add(new SearchResultItem(
					id == null ? 0L : id,
					directory.DocumentId,
					directory.Name,
					snippet.length() > 0 ? snippet : document.PreviewText == null ? "" : document.PreviewText,
					document.getDocumentType(),
					formatter.format(new Date(updatedAt == null ? 0L : updatedAt))
			));
		}
		return items;
	}

	/** Turns the FTS snippet's <b>…</b> markers into bold spans; the rest stays plain text. */
	private static CharSequence Snippet(String snippet) {
		SpannableStringBuilder text = new SpannableStringBuilder();
		if (snippet == null) return text;
		int at = 0;
		while (at < snippet.length()) {
			int open = snippet.indexOf("<b>", at);
			if (open < 0) break;
			int close = snippet.indexOf("</b>", open + 3);
			if (close < 0) break;
			text.append(snippet, at, open);
			int start = text.length();
			text.append(snippet, open + 3, close);
			text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			at = close + 4;
		}
		text.append(snippet, at, snippet.length());
		return text;
	}
}
