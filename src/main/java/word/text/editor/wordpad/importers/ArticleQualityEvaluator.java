/*
 * Decides whether article HTML is good enough to import, returning acceptance or a string resource
 * that names the reason for rejection. Evaluate runs its checks in a fixed order: a length cap,
 * paywall or consent signals when the text is short, a minimum text length, link density,
 * script-like markup, a minimum block count, and finally, for normalized extractions only, a
 * card-feed test. EvaluateCanonical first adds a UTF-8 byte cap; EvaluateNormalized uses a
 * character cap and the extra structure rule.
 */
package word.text.editor.wordpad.importers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import word.text.editor.wordpad.R;

final class ArticleQualityEvaluator
{
	/**
	 * The canonical cap counts UTF-8 bytes, while the normalized cap counts UTF-16 chars.
	 */
	static final int MAX_CANONICAL_HTML_BYTES = 1_800_000;
	static final int MAX_NORMALIZED_HTML_CHARS = 4_194_304;
	private static final int MIN_CARD_FEED_IMAGES = 10;
	private static final int MAX_CARD_FEED_TEXT_PER_IMAGE = 400;
	private static final int MAX_CARD_FEED_MEDIAN_PARAGRAPH = 60;
	private static final int MAX_SAMPLE_CHARS = 1500;

	private ArticleQualityEvaluator()
	{
	}

	/**
	 * Flags pages that are mostly image tiles with short captions. This needs at least 10 images,
	 * no more than 400 text chars per image, at least 10 non-empty paragraphs, and a median
	 * paragraph shorter than 60 chars. For example, 12 images with 3,000 chars of text passes the
	 * first test because 3,000 ≤ 4,800.
	 */
	private static boolean IsCardFeed(Document document, String text)
	{
		int images = document.select("img").size();
		if (images < MIN_CARD_FEED_IMAGES || text.length() > images * MAX_CARD_FEED_TEXT_PER_IMAGE)
			return false;

		List<Integer> paragraphLengths = new ArrayList<>();
		for (Element paragraph : document.select("p"))
		{
			String paragraphText = paragraph.text().trim();
			if (!paragraphText.isEmpty())
				paragraphLengths.add(paragraphText.length());
		}
		if (paragraphLengths.size() < MIN_CARD_FEED_IMAGES)
			return false;
		Collections.sort(paragraphLengths);
		// For an even count this takes the upper middle; with 10 lengths it reads index 5.
		return paragraphLengths.get(paragraphLengths.size() / 2) < MAX_CARD_FEED_MEDIAN_PARAGRAPH;
	}

	static final class Result
	{
		final boolean Accepted;
		final int ErrorRes;

		private Result(boolean accepted, int errorRes)
		{
			Accepted = accepted;
			ErrorRes = errorRes;
		}
	}

	static Result EvaluateNormalized(String html)
	{
		return EvaluateNormalized(html, ArticleSourceSignals.None());
	}

	static Result EvaluateNormalized(String html, ArticleSourceSignals sourceSignals)
	{
		return Evaluate(html, MAX_NORMALIZED_HTML_CHARS, true, sourceSignals);
	}

	static Result EvaluateCanonical(String html)
	{
		if (Utf8Length(html) > MAX_CANONICAL_HTML_BYTES)
			return new Result(false, R.string.save_article_error_too_long);
		return Evaluate(html, Integer.MAX_VALUE, false, ArticleSourceSignals.None());
	}

	/**
	 * Counts without allocating a byte array; a valid surrogate pair counts 4, and a lone
	 * surrogate counts 3. For example, "aé€" is 1 + 2 + 3 = 6.
	 */
	static int Utf8Length(String value)
	{
		int length = 0;
		for (int index = 0; index < value.length(); index++)
		{
			char character = value.charAt(index);
			if (character < 0x80)
				length++;
			else if (character < 0x800)
				length += 2;
			else if (Character.isHighSurrogate(character) && index + 1 < value.length() &&
					Character.isLowSurrogate(value.charAt(index + 1)))
			{
				length += 4;
				index++;
			}
			else
				length += 3;
		}
		return length;
	}

	static Result Evaluate(String html, int maxHtmlChars)
	{
		return Evaluate(html, maxHtmlChars, false, ArticleSourceSignals.None());
	}

	static Result Evaluate(String html, int maxHtmlChars, boolean applyExtractedStructureRules,
						   ArticleSourceSignals sourceSignals)
	{
		if (html.length() > maxHtmlChars)
			return new Result(false, R.string.save_article_error_too_long);

		Document document = Jsoup.parseBodyFragment(html);
		String text = document.text().replaceAll("\\s+", " ").trim();
		// Paywall and consent are reported only for text under 1,500 chars, so a long article that
		// carries the signal goes on to the other checks.
		if (text.length() < MAX_SAMPLE_CHARS)
		{
			if (sourceSignals.Paywalled)
				return new Result(false, R.string.save_article_error_paywalled);
			if (sourceSignals.ConsentWall)
				return new Result(false, R.string.save_article_error_consent);
		}
		if (text.length() < 300)
			return new Result(false, R.string.save_article_error_too_short);

		int linkTextLength = 0;
		for (Element link : document.select("a"))
			linkTextLength += link.text().length();
		// For example, 1,000 chars of text with 700 chars inside links exceeds 650 and is rejected
		// as navigation.
		if (linkTextLength > text.length() * 0.65f)
			return new Result(false, R.string.save_article_error_navigation);

		// A plain substring search on the raw HTML, so the markers are caught in attributes and in
		// text as well as in tags.
		String lowerHtml = html.toLowerCase(Locale.ROOT);
		if (lowerHtml.contains("<script") || lowerHtml.contains("javascript:") ||
				lowerHtml.contains("<iframe") || lowerHtml.contains("<form"))
			return new Result(false, R.string.save_article_error_unsafe);

		// Fewer than three paragraph, list item, quote or preformatted blocks counts as
		// incoherent.
		if (document.select("p,li,blockquote,pre").size() < 3)
			return new Result(false, R.string.save_article_error_incoherent);
		if (applyExtractedStructureRules && IsCardFeed(document, text))
			return new Result(false, R.string.save_article_error_navigation);
		return new Result(true, 0);
	}
}
