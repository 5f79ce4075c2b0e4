/*
 * Drives a folder-browsing home screen by keeping a stack of directories from the root to the
 * current one, loading the current directory's contents off the main thread and publishing each
 * result as a fresh HomeState snapshot. Navigation methods change the stack and then call Reload,
 * while selection methods change selectedIds and call Publish directly. Reload tags each load with
 * a generation number so that only the newest load's results are applied. Folder create, rename
 * and delete run on the shared single-thread executor and then post a Reload back to the main
 * thread. Until Initialize pushes the root, the stack is empty and Reload does nothing.
 */
package word.text.editor.wordpad.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.service.BinService;
import word.text.editor.wordpad.service.DefaultFolderVisibilityPreference;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.home.HomeService;

public class HomeViewModel extends AndroidViewModel {
	/**
	 * This executor is static, so one executor serves every instance. Its single thread runs
	 * queued writes and loads one at a time in submission order, so a folder write is finished
	 * before the Reload it posts submits its own load.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	
	private final MutableLiveData<HomeState> state = new MutableLiveData<>(HomeState.Initial());
	private final Handler main = new Handler(Looper.getMainLooper());
	/**
	 * This is the breadcrumb path: index 0 is the root and the last element is the current
	 * directory. The navigation methods never pop it below one element.
	 */
	private final List<Directory> stack = new ArrayList<>();
	/**
	 * A LinkedHashSet keeps ids in the order they were selected, and SelectedIdList and the
	 * published snapshot keep that order.
	 */
	private final Set<Long> selectedIds = new LinkedHashSet<>();
	
	private boolean initialized;
	/**
	 * Each Reload increments this value. A load whose captured value no longer matches is dropped,
	 * so a slow load of a folder the user has already left cannot overwrite a newer one.
	 */
	private long loadGeneration;
	private boolean selectionMode;
	
	/**
	 * systemFolders holds every system folder of the loaded directory and is used by the
	 * protection checks. visibleSystemFolders is the preference-filtered subset that is published.
	 */
	private List<HomeFolderItem> systemFolders = Collections.emptyList();
	private List<HomeFolderItem> visibleSystemFolders = Collections.emptyList();
	private List<HomeFolderItem> userFolders = Collections.emptyList();
	private List<HomeDocumentItem> documents = Collections.emptyList();
	private boolean loading = true;
	
	public HomeViewModel(Application application) {
		super(application);
	}
	
	public LiveData<HomeState> GetState() {
		return state;
	}
	
	/**
	 * Later calls return at once. If ApplicationClass.rootDirectory is null, the stack stays empty
	 * and nothing is ever published.
	 */
	public void Initialize() {
		if (initialized) {
			return;
		}
		initialized = true;
		if (ApplicationClass.rootDirectory != null) {
			stack.add(ApplicationClass.rootDirectory);
		}
		Reload();
	}
	
	/**
	 * Before initialization this delegates to Initialize, so the root is pushed exactly once.
	 */
	public void Refresh() {
		if (!initialized) {
			Initialize();
		} else {
			Reload();
		}
	}
	
	public Directory CurrentDirectory() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}
	
	/**
	 * An unknown id is ignored. The selection is cleared without publishing because the Publish at
	 * the end of Reload carries the cleared state.
	 */
	public void OpenFolder(long directoryId) {
		Directory directory = DirectoryService.GetDirectoryById(directoryId);
		if (directory == null) {
			return;
		}
		ClearSelectionInternal();
		stack.add(directory);
		Reload();
	}
	
	/**
	 * Returns true when the back action was handled: the first call leaves selection mode and a
	 * later call pops a level. At the root it returns false so the caller can handle back itself.
	 */
	public boolean NavigateUp() {
		if (selectionMode) {
			ClearSelection();
			return true;
		}
		if (stack.size() <= 1) {
			return false;
		}
		stack.remove(stack.size() - 1);
		Reload();
		return true;
	}
	
	public void NavigateToCrumb(int index) {
		// Only crumbs before the current one are accepted. For example, with a stack size of 4,
		// indexes 0 to 2 are valid, and index 1 trims the stack to 2 entries; the current crumb's
		// index 3 is rejected.
		if (index < 0 || index >= stack.size() - 1) {
			return;
		}
		ClearSelectionInternal();
		while (stack.size() > index + 1) {
			stack.remove(stack.size() - 1);
		}
		Reload();
	}
	
	public void ResetToRoot() {
		// This returns early only when already at the root and not selecting. At the root with a
		// selection active, it still clears the selection and reloads.
		if (stack.size() <= 1 && !selectionMode) {
			return;
		}
		ClearSelectionInternal();
		while (stack.size() > 1) {
			stack.remove(stack.size() - 1);
		}
		Reload();
	}
	
	public void StartSelection(long directoryId) {
		// System folders and protected user folders can never start a selection.
		if (IsProtected(directoryId)) {
			return;
		}
		selectionMode = true;
		selectedIds.add(directoryId);
		Publish();
	}
	
	public void ToggleSelection(long directoryId) {
		if (!selectionMode || IsProtected(directoryId)) {
			return;
		}
		// Set.remove returns false when the id is absent, so one call toggles it. Removing the
		// last id ends selection mode.
		if (!selectedIds.remove(directoryId)) {
			selectedIds.add(directoryId);
		}
		if (selectedIds.isEmpty()) {
			selectionMode = false;
		}
		Publish();
	}
	
	public void ClearSelection() {
		ClearSelectionInternal();
		Publish();
	}
	
	public ArrayList<Long> SelectedIdList() {
		return new ArrayList<>(selectedIds);
	}
	
	public int SelectedCount() {
		return selectedIds.size();
	}
	
	public void CreateFolder(String name) {
		// The parent is captured on the calling thread, so navigating away before the task runs
		// does not change where the folder is created.
		Directory parent = CurrentDirectory();
		if (parent == null) {
			return;
		}
		EXECUTOR.execute(() -> {
			DirectoryService.CreateFolderDir(parent, name);
			// Reload is posted to the main thread, which owns the stack and the load generation.
			main.post(this::Reload);
		});
	}
	
	public void RenameFolder(long directoryId, String newName) {
		EXECUTOR.execute(() -> {
			Directory directory = DirectoryService.GetDirectoryById(directoryId);
			// The rename is skipped when the name is unchanged, but the reload still happens.
			if (directory != null && !newName.equals(directory.Name)) {
				DirectoryService.RenameDir(directory, newName);
			}
			main.post(this::Reload);
		});
	}
	
	public void DeleteFolder(long directoryId) {
		if (IsProtected(directoryId)) {
			return;
		}
		EXECUTOR.execute(() -> {
			Directory directory = DirectoryService.GetDirectoryById(directoryId);
			if (directory != null) {
				BinService.MoveDirToRecycleBin(directory);
			}
			main.post(this::Reload);
		});
	}
	
	public void DeleteSelected() {
		// The ids are copied before the selection is cleared, so the background loop works on this
		// snapshot.
		List<Long> ids = new ArrayList<>(selectedIds);
		ClearSelectionInternal();
		EXECUTOR.execute(() -> {
			for (Long id : ids) {
				Directory directory = DirectoryService.GetDirectoryById(id);
				if (directory != null) {
					BinService.MoveDirToRecycleBin(directory);
				}
			}
			main.post(this::Reload);
		});
	}
	
	private void ClearSelectionInternal() {
		selectionMode = false;
		selectedIds.clear();
	}
	
	/**
	 * This checks against the last loaded contents; an id found in neither list counts as
	 * unprotected.
	 */
	private boolean IsProtected(long directoryId) {
		for (HomeFolderItem item : systemFolders) {
			if (item.DirectoryId == directoryId) {
				return true;
			}
		}
		for (HomeFolderItem item : userFolders) {
			if (item.DirectoryId == directoryId && item.IsProtected) {
				return true;
			}
		}
		return false;
	}
	
	private void Reload() {
		Directory directory = CurrentDirectory();
		Long directoryId = directory == null ? null : directory.getId();
		// With no current directory or a directory without an id, nothing loads and loading stays
		// true.
		if (directoryId == null) {
			return;
		}
		long generation = ++loadGeneration;
		loading = true;
		EXECUTOR.execute(() -> {
			HomeService.DirectoryContents contents = HomeService.LoadSync(directoryId);
			List<HomeFolderItem> visibleFolders = DefaultFolderVisibilityPreference.Filter(getApplication(), contents.SystemFolders);
			// The generation is checked here to avoid posting stale work, and again on the main
			// thread because a newer Reload may start in between.
			if (generation != loadGeneration) {
				return;
			}
			main.post(() -> {
				if (generation != loadGeneration) {
					return;
				}
				systemFolders = contents.SystemFolders;
				visibleSystemFolders = visibleFolders;
				userFolders = contents.UserFolders;
				documents = contents.Documents;
				loading = false;
				Publish();
			});
		});
	}
	
	private void Publish() {
		Directory current = CurrentDirectory();
		boolean isRoot = stack.size() <= 1;
		List<HomeCrumb> crumbs = new ArrayList<>(stack.size());
		// The root crumb gets an empty name and the root flag, and a missing id becomes -1.
		for (int i = 0; i < stack.size(); i++) {
			Directory directory = stack.get(i);
			crumbs.add(new HomeCrumb(
				directory.getId() == null ? -1 : directory.getId(),
				i == 0 || directory.Name == null ? "" : directory.Name,
				i == 0));
		}
		// System folders appear only at the root; in subfolders that list is empty. selectedIds is
		// copied so later toggles do not alter a published state.
		HomeState next = new HomeState(
			loading,
			current == null || current.getId() == null ? -1 : current.getId(),
			isRoot || current == null || current.Name == null ? "" : current.Name,
			isRoot,
			crumbs,
			isRoot ? visibleSystemFolders : Collections.emptyList(),
			userFolders,
			documents,
			selectionMode,
			new LinkedHashSet<>(selectedIds));
		// On the main thread, setValue delivers the state synchronously. From other threads,
		// postValue hands it to the main thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			state.setValue(next);
		} else {
			state.postValue(next);
		}
	}
}
