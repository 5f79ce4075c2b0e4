/*
 * Holds an immutable snapshot of a LAN sharing screen. It covers the document list and its
 * selection, whether the server is loading, running or changing state, the server's address and QR
 * grid, the idle timeout and the connected devices. Initial() returns a loading placeholder with
 * no selection and no address.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import word.text.editor.wordpad.models.lan.LanDocumentRow;
import word.text.editor.wordpad.service.lan.LanServerRuntime;

public final class LanServerState {
	
	public final List<LanDocumentRow> Documents;
	public final Set<Long> SelectedIds;
	public final int EligibleCount;
	public final boolean IsLoading;
	public final boolean IsRunning;
	public final boolean IsTransitioning;
	public final String Url;
	public final String BaseUrl;
	public final String Token;
	/**
	 * The QR code is a grid of module flags and is null in the initial state.
	 */
	public final boolean[][] QrModules;
	public final int IdleTimeoutMinutes;
	public final long IdleDeadlineAt;
	public final int ErrorRes;
	public final List<LanServerRuntime.Device> Devices;
	
	public LanServerState(
		List<LanDocumentRow> documents,
		Set<Long> selectedIds,
		int eligibleCount,
		boolean isLoading,
		boolean isRunning,
		String url,
		String baseUrl,
		String token,
		boolean[][] qrModules,
		boolean isTransitioning,
		int idleTimeoutMinutes,
		long idleDeadlineAt,
		int errorRes,
		List<LanServerRuntime.Device> devices) {
		Documents = documents;
		SelectedIds = selectedIds;
		EligibleCount = eligibleCount;
		IsLoading = isLoading;
		IsRunning = isRunning;
		IsTransitioning = isTransitioning;
		Url = url;
		BaseUrl = baseUrl;
		Token = token;
		QrModules = qrModules;
		IdleTimeoutMinutes = idleTimeoutMinutes;
		IdleDeadlineAt = idleDeadlineAt;
		ErrorRes = errorRes;
		Devices = devices;
	}
	
	/**
	 * Starting is allowed only with at least one selected document and while neither loading nor
	 * transitioning. EligibleCount and IsRunning are not considered.
	 */
	public boolean CanStart() {
		return !SelectedIds.isEmpty() && !IsTransitioning && !IsLoading;
	}
	
	/**
	 * The constructor takes isTransitioning after qrModules, so the false after the four nulls is
	 * IsTransitioning, followed by an idle timeout of 30, a deadline of 0 and no error.
	 */
	public static LanServerState Initial() {
		return new LanServerState(
			Collections.emptyList(), Collections.emptySet(), 0, true, false,
			null, null, null, null, false, 30, 0, 0, Collections.emptyList());
	}
}
