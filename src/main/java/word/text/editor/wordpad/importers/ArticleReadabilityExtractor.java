/*
 * Runs the Readability script in an offscreen WebView on the main thread to pull the article out
 * of prepared HTML; the page must define Readability. Extract loads the HTML against an asset base
 * URL and blanks every http or https request. When the page finishes, the script stores the result
 * as JSON in a window variable and returns only its length. ReadResultChunk copies the JSON back
 * in 64K-char slices, and ParseResult builds an ExtractedArticle from it. Every outcome, including
 * timeout and Cancel, goes through Finish, which the finished flag limits to one run, so each
 * instance extracts at most once.
 */
package word.text.editor.wordpad.importers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.json.JSONTokener;

import word.text.editor.wordpad.R;

final class ArticleReadabilityExtractor
{
	/**
	 * Limit on the length of the serialized JSON, in chars.
	 */
	private static final int MAX_RESULT_CHARS = 6 * 1024 * 1024;
	private static final long TIMEOUT_MILLIS = 20_000;
	/**
	 * All WebView work and Finish run on the main looper, so webView and timeout are only touched
	 * from that thread.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	interface Callback
	{
		void OnComplete(ExtractedArticle article, int errorRes);
	}

	static final class ExtractedArticle
	{
		final String Title;
		final String Content;
		final String Byline;
		final String SiteName;
		final String PublishedTime;
		final String Language;

		/**
		 * The keys match the object the script builds in RunReadability; blank optional values
		 * become null.
		 */
		ExtractedArticle(JSONObject json)
		{
			Title = json.optString("title", "").trim();
			Content = json.optString("content", "").trim();
			Byline = EmptyToNull(json.optString("byline", ""));
			SiteName = EmptyToNull(json.optString("siteName", ""));
			PublishedTime = EmptyToNull(json.optString("publishedTime", ""));
			Language = EmptyToNull(json.optString("lang", ""));
		}

		ExtractedArticle(String title, String content, String byline, String siteName,
						 String publishedTime, String language)
		{
			Title = title;
			Content = content;
			Byline = byline;
			SiteName = siteName;
			PublishedTime = publishedTime;
			Language = language;
		}
	}

	private final AtomicBoolean finished = new AtomicBoolean();
	private WebView webView;
	private Runnable timeout;

	void Extract(Context context, String preparedHtml, Callback callback)
	{
		MAIN.post(() ->
		{
			if (finished.get())
				return;
			try
			{
				WebView view = new WebView(context.getApplicationContext());
				webView = view;
				WebSettings settings = view.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setAllowContentAccess(false);
				settings.setAllowFileAccess(false);
				settings.setAllowFileAccessFromFileURLs(false);
				settings.setAllowUniversalAccessFromFileURLs(false);
				settings.setDatabaseEnabled(false);
				settings.setDomStorageEnabled(false);
				settings.setGeolocationEnabled(false);
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				view.setWebViewClient(new WebViewClient()
				{
					// Network requests get an empty text/plain body, so the page cannot fetch
					// remote resources; other schemes load normally.
					@Override
					public WebResourceResponse shouldInterceptRequest(WebView loadingView,
																	  WebResourceRequest request)
					{
						String scheme = request.getUrl().getScheme();
						if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
							return new WebResourceResponse("text/plain", "UTF-8", null);
						return super.shouldInterceptRequest(loadingView, request);
					}

					@Override
					public void onPageFinished(WebView ignored, String url)
					{
						RunReadability(callback);
					}
				});
				// The base URL makes relative references in preparedHtml resolve against the app's
				// assets.
				view.loadDataWithBaseURL("file:///android_asset/", preparedHtml, "text/html",
						"UTF-8", null);
				// If nothing else finishes the run within 20 seconds, it ends with a timeout
				// error.
				timeout = () -> Finish(null, R.string.save_article_error_timeout, callback);
				MAIN.postDelayed(timeout, TIMEOUT_MILLIS);
			}
			catch (RuntimeException e)
			{
				Finish(null, R.string.save_article_error_reader_unavailable, callback);
			}
		});
	}

	void Cancel()
	{
		// Posts Finish with no callback, so the caller is not notified. If this runs before
		// Extract's posted task, that task sees finished and returns.
		MAIN.post(() -> Finish(null, 0, null));
	}

	private void RunReadability(Callback callback)
	{
		WebView view = webView;
		if (null == view || finished.get())
			return;
		// Only the length comes back at first; the JSON string stays in the page so it can be read
		// in slices.
		view.evaluateJavascript(
				"(function(){try{var copy=document.cloneNode(true);" +
						"var article=new Readability(copy,{charThreshold:300,maxElemsToParse:0}).parse();" +
						"window.__wordpadArticle=article?JSON.stringify({title:article.title||'',content:article.content||'',byline:article.byline||'',siteName:article.siteName||'',publishedTime:article.publishedTime||'',lang:article.lang||''}):null;" +
						"return window.__wordpadArticle?window.__wordpadArticle.length:0;}" +
						"catch(e){window.__wordpadArticle=null;return 0;}})();",
				value ->
				{
					int length;
					try
					{
						// The script returns a number, so anything that does not parse as an int
						// counts as a preparation failure.
						length = Integer.parseInt(value);
					}
					catch (Exception e)
					{
						Finish(null, R.string.save_article_error_prepare, callback);
						return;
					}
					if (length <= 0)
					{
						Finish(null, R.string.save_article_error_no_article, callback);
						return;
					}
					if (length > MAX_RESULT_CHARS)
					{
						Finish(null, R.string.save_article_error_result_too_large, callback);
						return;
					}
					ReadResultChunk(callback, length, 0, new StringBuilder(length));
				});
	}

	private static final int RESULT_CHUNK_CHARS = 64 * 1024;

	/**
	 * Each slice is requested only after the previous one arrives, which keeps them in order. A
	 * length of 150,000 reads [0, 65536), then [65536, 131072), then [131072, 150000).
	 */
	private void ReadResultChunk(Callback callback, int totalLength, int start,
								 StringBuilder result)
	{
		WebView view = webView;
		if (null == view || finished.get())
			return;
		if (start >= totalLength)
		{
			ParseResult(result.toString(), callback);
			return;
		}
		int end = Math.min(totalLength, start + RESULT_CHUNK_CHARS);
		view.evaluateJavascript("(function(){return window.__wordpadArticle.substring(" +
				start + "," + end + ");})()", value ->
		{
			try
			{
				// evaluateJavascript delivers a JSON literal, so JSONTokener unquotes the slice
				// and decodes its escapes.
				Object chunk = new JSONTokener(value).nextValue();
				if (!(chunk instanceof String))
					throw new IllegalArgumentException("Invalid reader result chunk");
				result.append((String) chunk);
				// A slice shorter than requested, or a total past the cap, aborts the run instead
				// of parsing partial JSON.
				if (((String) chunk).length() != end - start ||
						result.length() > MAX_RESULT_CHARS)
					throw new IllegalArgumentException("Incomplete reader result chunk");
				ReadResultChunk(callback, totalLength, end, result);
			}
			catch (Exception e)
			{
				Finish(null, R.string.save_article_error_prepare, callback);
			}
		});
	}

	private void ParseResult(String json, Callback callback)
	{
		try
		{
			ExtractedArticle article = new ExtractedArticle(new JSONObject(json));
			if (article.Content.isEmpty())
				Finish(null, R.string.save_article_error_no_article, callback);
			else
				Finish(article, 0, callback);
		}
		catch (Exception e)
		{
			Finish(null, R.string.save_article_error_prepare, callback);
		}
	}

	/**
	 * compareAndSet ensures only the first outcome is delivered. The timeout is removed and the
	 * WebView is torn down before the callback runs.
	 */
	private void Finish(ExtractedArticle article, int error, Callback callback)
	{
		if (finished.compareAndSet(false, true))
		{
			Runnable scheduledTimeout = timeout;
			timeout = null;
			if (null != scheduledTimeout)
				MAIN.removeCallbacks(scheduledTimeout);
			WebView view = webView;
			webView = null;
			if (null != view)
			{
				view.stopLoading();
				// The WebView navigates to a blank page before it is destroyed.
				view.loadUrl("about:blank");
				view.removeAllViews();
				view.destroy();
			}
			if (null != callback)
				callback.OnComplete(article, error);
		}
	}

	/**
	 * Null, blank and the literal text "null" all become null; other values are trimmed.
	 */
	private static String EmptyToNull(String value)
	{
		if (null == value)
			return null;
		String trimmed = value.trim();
		return trimmed.isEmpty() || "null".equalsIgnoreCase(trimmed) ? null : trimmed;
	}

}
