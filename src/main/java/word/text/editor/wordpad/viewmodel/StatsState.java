package word.text.editor.wordpad.viewmodel;

/**
 * Immutable render state for the stats screen: word, sentence and character
 * counts plus the document's creation date.
 */
public final class StatsState {

	/**
	 * Counts are held as display strings. Initial shows "0" for each count and an empty date.
	 */
	private static final String ZERO = String.valueOf(0);

	public final String CreatedAt;
	public final String Words;
	public final String Sentences;
	public final String Characters;

	public StatsState(String createdAt, String words, String sentences, String characters) {
		CreatedAt = createdAt;
		Words = words;
		Sentences = sentences;
		Characters = characters;
	}

	public static StatsState Initial() {
		return new StatsState("", ZERO, ZERO, ZERO);
	}
}
