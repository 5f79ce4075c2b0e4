package word.text.editor.wordpad.importers;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.DocumentImportProgress;
import word.text.editor.wordpad.models.DocumentImportResult;

/**
 * Imports a public web article into an editable preview document.
 *
 * <p>The article extraction itself runs inside {@link ArticleReadabilityExtractor}. This class
 * owns everything around it: fetching the source, downloading and processing images, canonical
 * sanitization, staging artifacts under a session directory, the quality gates, and delivering an
 * {@link ArticleImportResult}.
 */
public final class ArticleDocumentImporter {

    public interface Callback {
        void OnProgress(DocumentImportProgress progress);

        void OnComplete(ArticleImportResult result);
    }

    private static final String FILE_PROVIDER_AUTHORITY = "word.text.editor.wordpad.file_provider";

    private static final int MAX_IMAGES = 30;
    /**
     * This is the per-image cap passed to the fetcher; the next two limit processed bytes and raw
     * downloaded bytes across the article.
     */
    private static final int MAX_IMAGE_DOWNLOAD_BYTES = 4 * 1024 * 1024;
    private static final int MAX_TOTAL_IMAGE_BYTES = 12 * 1024 * 1024;
    private static final int MAX_TOTAL_DOWNLOAD_BYTES = 40 * 1024 * 1024;
    // Size of the image prefetch pool and of each prefetch batch.
    private static final int IMAGE_FETCH_THREADS = 4;
    // An image download is attempted at most this many times; only a retryable status that can be
    // waited out within the shared backoff budget earns another attempt.
    private static final int MAX_IMAGE_ATTEMPTS = 2;
    /**
     * Total backoff allowed across all image retries in one import.
     */
    private static final long MAX_IMAGE_BACKOFF_MILLIS = 15000L;
    private static final long BACKOFF_POLL_MILLIS = 200L;

    // A staged preview session older than one day, or one without a preview record, is purged.
    private static final long ABANDONED_SESSION_AGE_MILLIS = 24L * 60L * 60L * 1000L;

    // Upper bound for waiting on a simpler-edition extraction before giving up on it.
    private static final long EXTRACTION_TIMEOUT_SECONDS = 45L;

    // Set by Cancel from any thread and checked at every step; the active sub-operations are
    // cancelled too and the staging directory is removed.
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final PublicWebResourceFetcher fetcher = new PublicWebResourceFetcher(cancelled);
    // Concurrent image downloads and simpler-edition fetches each hold their own fetcher; all of
    // them are cancelled together.
    private final CopyOnWriteArrayList<PublicWebResourceFetcher> extraFetchers =
            new CopyOnWriteArrayList<>();
    /**
     * Volatile because worker threads write these fields and Cancel reads them from any thread.
     */
    private volatile ArticleReadabilityExtractor extractor;
    private volatile File stagingDirectory;
    // imageRetryNotBefore is the wall-clock retry window and imageBackoffSpentMillis the cumulative
    // backoff spent during this import, shared across all download threads.
    private long imageRetryNotBefore;
    private long imageBackoffSpentMillis;

    public void Import(Context context, String urlText, Callback callback) {
        // The flag is reset for each import, so a Cancel issued before Import has no effect on it.
        cancelled.set(false);
        // Uses the same lock as WaitOutRateLimit, so the backoff state always starts fresh.
        synchronized (this) {
            imageRetryNotBefore = 0L;
            imageBackoffSpentMillis = 0L;
        }
        // The application context is captured so background work does not hold the caller's
        // context.
        Context appContext = context.getApplicationContext();
        ImporterExecutors.WORK.execute(() -> FetchAndExtract(appContext, urlText, callback));
    }

    public void Cancel() {
        cancelled.set(true);
        fetcher.Cancel();
        ArticleReadabilityExtractor activeExtractor = extractor;
        if (activeExtractor != null) {
            activeExtractor.Cancel();
        }
        for (PublicWebResourceFetcher resourceFetcher : extraFetchers) {
            resourceFetcher.Cancel();
        }
        DeleteRecursively(stagingDirectory);
    }

    /**
     * Removes every preview staging session that has no preview record or is older than a day.
     */
    public static void PurgeAbandonedSessions(Context context) {
        File root = new File(context.getFilesDir(), ArticleImportDraft.STAGING_DIRECTORY_NAME);
        File[] sessions = root.listFiles();
        // listFiles returns null when the preview root does not exist yet.
        if (sessions == null) {
            return;
        }
        long cutoff = System.currentTimeMillis() - ABANDONED_SESSION_AGE_MILLIS;
        for (File session : sessions) {
            boolean pendingRecord = new File(session, ArticleImportDraft.MANIFEST_NAME).isFile();
            // A session without preview.json is removed whatever its age. Age is the directory's
            // own modification time, not that of its files.
            if (!pendingRecord || session.lastModified() < cutoff) {
                DeleteRecursively(session);
            }
        }
    }

    private void FetchAndExtract(Context context, String urlText, Callback callback) {
        try {
            Progress(callback, R.string.save_article_progress_connecting, 8);
            URL wireUrl = ArticleLink.ToWireUrl(urlText);
            PublicWebResourceFetcher.Response response = fetcher.FetchHtml(wireUrl);
            ThrowIfCancelled();
            // Source signals are read and the document repaired before extraction.
            Progress(callback, R.string.save_article_progress_finding, 30);
            Prepared prepared = PrepareForReadability(response);
            URL finalUrl = response.Url;
            ArticleReadabilityExtractor activeExtractor = new ArticleReadabilityExtractor();
            // Published so Cancel can stop the extraction; the callback clears it.
            extractor = activeExtractor;
            activeExtractor.Extract(context, prepared.Html, (extracted, errorRes) -> {
                extractor = null;
                // A cancellation during extraction is reported here, before any preview work
                // starts.
                if (cancelled.get()) {
                    CompleteCancelled(callback);
                    return;
                }
                // Deliver does network and disk work, so it runs on WORK rather than on whatever
                // thread the extractor calls back on.
                ImporterExecutors.WORK.execute(
                        () -> Deliver(context, finalUrl, extracted, prepared.Signals,
                                errorRes, callback));
            });
        } catch (PublicWebResourceFetcher.TooLargeException exception) {
            // The specific exceptions come before the general catch so each keeps its own message.
            // Cancellation arrives as the plain Exception thrown by ThrowIfCancelled.
            Complete(callback, ArticleImportResult.Failure(
                    DocumentImportResult.ErrorCode.FILE_TOO_LARGE,
                    R.string.save_article_error_too_large));
        } catch (SecurityException exception) {
            Complete(callback, ArticleImportResult.Failure(
                    DocumentImportResult.ErrorCode.UNSUPPORTED_CONTENT,
                    R.string.save_article_error_not_public));
        } catch (UnsupportedOperationException exception) {
            Complete(callback, ArticleImportResult.Failure(
                    DocumentImportResult.ErrorCode.UNSUPPORTED_CONTENT,
                    R.string.save_article_error_not_html));
        } catch (Exception exception) {
            // A cancelled import reports CANCELLED instead of a download error.
            if (cancelled.get()) {
                CompleteCancelled(callback);
                return;
            }
            Complete(callback, ArticleImportResult.Failure(
                    DocumentImportResult.ErrorCode.PARSE_FAILED,
                    R.string.save_article_error_download));
        }
    }

    /**
     * Parses the page once, reads the {@link ArticleSourceSignals} from the parsed document, then
     * repairs it with {@link ArticleSourcePreparer} into the HTML handed to the extractor.
     */
    private static Prepared PrepareForReadability(PublicWebResourceFetcher.Response response)
            throws Exception {
        Document document = ArticleSourcePreparer.ParsePage(response.Bytes, response.Charset,
                response.Url.toString());
        ArticleSourceSignals signals = ArticleSourceSignals.Read(document);
        return new Prepared(ArticleSourcePreparer.Prepare(document), signals);
    }

    /**
     * Runs on ImporterExecutors.WORK. When the extracted article cannot be accepted and the page is
     * not refused as paywalled, the structured article body and then the simpler edition are tried;
     * otherwise the failure is reported with a message explained by the source signals.
     */
    private void Deliver(Context context, URL finalUrl,
                         ArticleReadabilityExtractor.ExtractedArticle extracted,
                         ArticleSourceSignals signals, int errorRes, Callback callback) {
        // When nothing was extracted, this failure stands. It uses the extractor's message, or
        // save_article_error_no_article if that is 0.
        ArticleImportResult result = ArticleImportResult.Failure(
                DocumentImportResult.ErrorCode.EMPTY_CONTENT,
                errorRes != 0 ? errorRes : R.string.save_article_error_no_article);
        if (extracted != null) {
            result = BuildPreview(context, finalUrl, extracted, signals, callback);
            if (result.IsSuccess()) {
                Complete(callback, result);
                return;
            }
        }
        // A paywall refusal is final; neither alternative source is tried.
        if (!IsPaywallRefusal(result)) {
            // Two alternative sources before admitting failure, each built under the source URL.
            if (signals.StructuredArticle != null && !cancelled.get()) {
                ArticleImportResult structuredResult = BuildPreview(
                        context, finalUrl, signals.StructuredArticle, signals, callback);
                if (structuredResult.IsSuccess()) {
                    Complete(callback, structuredResult);
                    return;
                }
            }
            if (signals.AmpUrl != null && !cancelled.get()) {
                ArticleImportResult ampResult =
                        FromSimplerEdition(context, finalUrl, signals, callback);
                if (ampResult != null && ampResult.IsSuccess()) {
                    Complete(callback, ampResult);
                    return;
                }
            }
        }
        if (cancelled.get()) {
            CompleteCancelled(callback);
        } else {
            // The reported failure is the first extraction's result, reworded through the source
            // signals, not an alternative's.
            Complete(callback, !result.IsSuccess()
                    ? ArticleImportResult.Failure(result.Error, signals.Explain(result.MessageRes))
                    : result);
        }
    }

    /**
     * Fetches and extracts the source's simpler edition and builds a preview from it under the
     * source URL and the source's signals. Returns null when the edition cannot be fetched or
     * extracted.
     */
    private ArticleImportResult FromSimplerEdition(Context context, URL finalUrl,
                                                   ArticleSourceSignals signals,
                                                   Callback callback) {
        // A dedicated fetcher is registered so Cancel reaches it; the finally always unregisters
        // it.
        PublicWebResourceFetcher ampFetcher = new PublicWebResourceFetcher(cancelled);
        extraFetchers.add(ampFetcher);
        try {
            Progress(callback, R.string.save_article_progress_finding, 35);
            URL ampUrl = ArticleLink.ToWireUrl(signals.AmpUrl);
            PublicWebResourceFetcher.Response ampResponse = ampFetcher.FetchHtml(ampUrl);
            Prepared ampPrepared = PrepareForReadability(ampResponse);
            ArticleReadabilityExtractor.ExtractedArticle ampExtracted =
                    ExtractAndWait(context, ampPrepared.Html);
            if (ampExtracted == null) {
                return null;
            }
            // Built under the source URL and signals, so the draft records the original page
            // rather than the simpler edition's address.
            return BuildPreview(context, finalUrl, ampExtracted, signals, callback);
        } catch (Exception exception) {
            // Any failure here yields null, and Deliver then reports the original extraction's
            // failure.
            return null;
        } finally {
            extraFetchers.remove(ampFetcher);
        }
    }

    /**
     * Runs an extraction and blocks this worker thread until its callback arrives or the timeout
     * elapses, in which case the extraction is cancelled and null is returned.
     */
    private ArticleReadabilityExtractor.ExtractedArticle ExtractAndWait(
            Context context, String html) throws InterruptedException {
        ArticleReadabilityExtractor localExtractor = new ArticleReadabilityExtractor();
        // Replaces the shared reference so Cancel reaches this extraction; the finally clears it
        // again.
        extractor = localExtractor;
        AtomicReference<ArticleReadabilityExtractor.ExtractedArticle> outcome =
                new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        try {
            localExtractor.Extract(context, html, (extracted, errorRes) -> {
                // extracted can be null on failure; errorRes is ignored here, and null is
                // returned.
                outcome.set(extracted);
                done.countDown();
            });
            // On timeout the extraction is cancelled and treated as no result.
            if (!done.await(EXTRACTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                localExtractor.Cancel();
                return null;
            }
            return outcome.get();
        } finally {
            extractor = null;
        }
    }

    /**
     * One document assembly: normalization, quality gate, image staging, canonical sanitization,
     * second quality gate and persisting the draft. The staging directory is deleted on failure;
     * on success it belongs to the returned draft.
     */
    private ArticleImportResult BuildPreview(Context context, URL finalUrl,
                                             ArticleReadabilityExtractor.ExtractedArticle extracted,
                                             ArticleSourceSignals signals, Callback callback) {
        try {
            ThrowIfCancelled();
            // A second BuildPreview for the structured article posts this 55 again after image
            // progress, so progress can move backwards.
            Progress(callback, R.string.save_article_progress_cleaning, 55);
            ArticleHtmlNormalizer.Result normalized =
                    ArticleHtmlNormalizer.Normalize(extracted, finalUrl);
            ArticleQualityEvaluator.Result normalizedQuality =
                    ArticleQualityEvaluator.EvaluateNormalized(normalized.Html, signals);
            if (!normalizedQuality.Accepted) {
                int messageRes = normalizedQuality.ErrorRes != 0
                        ? normalizedQuality.ErrorRes : R.string.save_article_error_unclean;
                return ArticleImportResult.Failure(
                        DocumentImportResult.ErrorCode.EMPTY_CONTENT, messageRes);
            }
            File previewRoot = new File(context.getFilesDir(), ArticleImportDraft.STAGING_DIRECTORY_NAME);
            // Each build gets a fresh directory. A structured-article or simpler-edition retry
            // never reuses a directory from an earlier attempt.
            File stagingRoot = new File(previewRoot, UUID.randomUUID().toString());
            if (!stagingRoot.mkdirs()) {
                throw new IllegalStateException("Unable to create preview storage");
            }
            // Published so that Cancel can delete a half-built session from another thread.
            stagingDirectory = stagingRoot;

            MediaResult media = StageImages(context, stagingRoot, normalized.Html, callback);
            ThrowIfCancelled();
            // Canonicalize through the editor's own sanitizer.
            String canonicalHtml = EditableDocumentHtmlSanitizer.Sanitize(media.Html);
            ArticleQualityEvaluator.Result postQuality =
                    ArticleQualityEvaluator.EvaluateCanonical(canonicalHtml);
            if (!postQuality.Accepted) {
                // Deleted here because this return path does not go through the catch block's
                // cleanup.
                DeleteRecursively(stagingRoot);
                stagingDirectory = null;
                int messageRes = postQuality.ErrorRes != 0
                        ? postQuality.ErrorRes : R.string.save_article_error_unclean;
                return ArticleImportResult.Failure(
                        DocumentImportResult.ErrorCode.EMPTY_CONTENT, messageRes);
            }

            ArticleImportDraft draft = new ArticleImportDraft(
                    normalized.Title, canonicalHtml, finalUrl.toString(), normalized.SourceHost,
                    normalized.Byline, normalized.Language, media.Images.size(), media.RemovedCount,
                    normalized.SimplifiedTableCount, normalized.MathCount, stagingRoot, media.Images);
            draft.Persist();
            // Cleared only after Persist succeeds, so a later Cancel no longer deletes files that
            // now belong to the draft.
            stagingDirectory = null;
            Progress(callback, R.string.save_article_progress_ready, 100);
            return ArticleImportResult.Success(draft);
        } catch (Exception exception) {
            // stagingDirectory is null when the failure happened before the directory was created;
            // DeleteRecursively ignores null.
            DeleteRecursively(stagingDirectory);
            stagingDirectory = null;
            if (cancelled.get()) {
                return ArticleImportResult.Failure(DocumentImportResult.ErrorCode.CANCELLED,
                        R.string.save_article_error_cancelled);
            }
            return ArticleImportResult.Failure(DocumentImportResult.ErrorCode.PARSE_FAILED,
                    R.string.save_article_error_prepare);
        }
    }

    /**
     * A failure reported with the paywall message; such a source is not replaced by its
     * alternatives.
     */
    private static boolean IsPaywallRefusal(ArticleImportResult result) {
        // Matched by message resource; the error code alone cannot tell a paywall from other
        // empty-content failures.
        return !result.IsSuccess() && result.MessageRes == R.string.save_article_error_paywalled;
    }

    private MediaResult StageImages(Context context, File stagingRoot, String html,
                                    Callback callback) throws Exception {
        // The normalized HTML is a body fragment; its body HTML, with staged sources, is what gets
        // returned.
        Document document = Jsoup.parseBodyFragment(html);
        Elements imageElements = document.select("img[src]");
        // Downloads are prefetched in parallel batches; the results are integrated sequentially
        // in document order so budgets and index-named staging files follow that order.
        List<Element> candidates = new ArrayList<>(imageElements);
        List<ArticleImportDraft.StagedImage> images = new ArrayList<>();
        int removed = 0;
        int imageBytes = 0;
        int downloadedBytes = 0;
        ExecutorService prefetcher = Executors.newFixedThreadPool(IMAGE_FETCH_THREADS);
        try {
            for (int batchStart = 0; batchStart < candidates.size();
                 batchStart += IMAGE_FETCH_THREADS) {
                int batchEnd = Math.min(candidates.size(), batchStart + IMAGE_FETCH_THREADS);
                // Budgets are checked once per batch. Once any budget is spent or the import is
                // cancelled, later batches are not downloaded and every image in them is dropped
                // with its alt text.
                boolean fetchBatch = !cancelled.get() && images.size() < MAX_IMAGES
                        && imageBytes < MAX_TOTAL_IMAGE_BYTES
                        && downloadedBytes < MAX_TOTAL_DOWNLOAD_BYTES;
                List<Future<Downloaded>> pending = new ArrayList<>();
                if (fetchBatch) {
                    for (int index = batchStart; index < batchEnd; index++) {
                        String source = candidates.get(index).attr("src");
                        pending.add(prefetcher.submit(() -> Download(source)));
                    }
                }
                for (int index = batchStart; index < batchEnd; index++) {
                    Element image = candidates.get(index);
                    boolean keep = false;
                    // When the batch was skipped there is no future, and the image is dropped.
                    Downloaded downloaded = fetchBatch ? Await(pending.get(index - batchStart)) : null;
                    // An image that would push the download total past the limit is dropped
                    // without being counted, so a smaller image later on can still fit.
                    if (downloaded != null && images.size() < MAX_IMAGES
                            && downloadedBytes + downloaded.Bytes.length
                            <= MAX_TOTAL_DOWNLOAD_BYTES) {
                        // The raw download counts against the total before processing, so an image
                        // that then fails to decode still uses up download budget.
                        downloadedBytes += downloaded.Bytes.length;
                        try {
                            ArticleImageProcessor.Processed processed = ArticleImageProcessor
                                    .Process(downloaded.Bytes, downloaded.ContentType);
                            if (imageBytes + processed.Bytes.length > MAX_TOTAL_IMAGE_BYTES) {
                                throw new IllegalArgumentException("Article image budget spent");
                            }
                            // Names come from the count of kept images, so they stay dense. If the
                            // first two images are dropped, the third is written as image_0.
                            String fileName = "image_" + images.size() + processed.Extension;
                            File imageFile = new File(stagingRoot, fileName);
                            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                                stream.write(processed.Bytes);
                            }
                            // The authority must match the FileProvider declared for this app, or
                            // getUriForFile throws and the image is dropped.
                            Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY,
                                    imageFile);
                            // srcset is removed so the element refers only to the staged file, not
                            // to remote variants.
                            image.attr("src", uri.toString());
                            image.removeAttr("srcset");
                            images.add(new ArticleImportDraft.StagedImage(imageFile, uri.toString()));
                            imageBytes += processed.Bytes.length;
                            keep = true;
                        } catch (Exception ignored) {
                            // Undecodable or oversized media is dropped.
                        }
                    }
                    if (!keep) {
                        DropImage(image);
                        removed++;
                    }
                }
                // Image progress runs from 68 to 92. With 10 candidates and batchEnd 4 it is 68 +
                // 24*4/10 = 77. Multiplying before dividing keeps the step from truncating to
                // zero.
                Progress(callback, R.string.save_article_progress_images,
                        68 + Math.min(24, 24 * batchEnd / Math.max(1, candidates.size())));
            }
        } finally {
            // Normal iterations await every future. shutdownNow only interrupts downloads still
            // running when an exception leaves the loop, and keeps pool threads from lingering.
            prefetcher.shutdownNow();
        }
        return new MediaResult(document.body().html(), images, removed);
    }

    /**
     * Downloads one image. A retryable status gets one more attempt when its wait can be taken
     * from the shared backoff budget; any other failure returns null.
     */
    private Downloaded Download(String source) {
        int attempt = 1;
        while (true) {
            // Each attempt uses a new fetcher registered for cancellation and removed in finally.
            PublicWebResourceFetcher imageFetcher = new PublicWebResourceFetcher(cancelled);
            extraFetchers.add(imageFetcher);
            try {
                PublicWebResourceFetcher.Response response = imageFetcher.FetchImage(new URL(source),
                        MAX_IMAGE_DOWNLOAD_BYTES);
                return new Downloaded(response.Bytes, response.ContentType);
            } catch (PublicWebResourceFetcher.RetryableStatusException exception) {
                // Only the first attempt may retry, and only if the shared wait succeeds.
                if (attempt < MAX_IMAGE_ATTEMPTS
                        && WaitOutRateLimit(exception.RetryAfterSeconds)) {
                    attempt++;
                    continue;
                }
                return null;
            } catch (Exception exception) {
                return null;
            } finally {
                extraFetchers.remove(imageFetcher);
            }
        }
    }

    /**
     * Shared backoff for image retries. While a retry window is open every caller waits until it
     * ends; otherwise a new window sized by Retry-After (one second when absent) is opened if the
     * cumulative budget covers it. Returns false when the budget is spent, on cancellation or
     * interruption.
     */
    private boolean WaitOutRateLimit(int retryAfterSeconds) {
        long waitEndsAt;
        synchronized (this) {
            long now = System.currentTimeMillis();
            // An open window is shared. A caller arriving during it waits for the same end time
            // and spends no budget.
            if (imageRetryNotBefore > now) {
                waitEndsAt = imageRetryNotBefore;
            } else {
                long slotMillis = retryAfterSeconds > 0
                        ? retryAfterSeconds * 1000L
                        : 1000L;
                // Example: the budget is 15000 ms. Retry-After 10 spends 10000 and leaves 5000, so
                // a later Retry-After 6 is refused, while a missing header (1000 ms) still fits.
                if (slotMillis > MAX_IMAGE_BACKOFF_MILLIS - imageBackoffSpentMillis) {
                    return false;
                }
                imageBackoffSpentMillis += slotMillis;
                imageRetryNotBefore = now + slotMillis;
                waitEndsAt = imageRetryNotBefore;
            }
        }
        try {
            // Sleeping in short polls lets a cancellation end the wait within about
            // BACKOFF_POLL_MILLIS.
            while (System.currentTimeMillis() < waitEndsAt) {
                if (cancelled.get()) {
                    return false;
                }
                Thread.sleep(BACKOFF_POLL_MILLIS);
            }
        } catch (InterruptedException exception) {
            // Restores the interrupt flag, which shutdownNow on the prefetch pool can set, and
            // gives up the retry.
            Thread.currentThread().interrupt();
            return false;
        }
        // A cancellation that arrives during the final sleep still refuses the retry.
        return !cancelled.get();
    }

    /**
     * Any failure, including interruption or cancellation of the future, counts as no download.
     */
    private static Downloaded Await(Future<Downloaded> future) {
        try {
            return future.get();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Drops an image that failed staging. Inside a figure that has no other image left, the
     * image's alt text (or else the figcaption text) replaces the figure as a paragraph; without
     * any text the figure is removed. An image outside a figure is replaced by its alt text.
     */
    private static void DropImage(Element image) {
        Element figure = image.closest("figure");
        if (figure == null) {
            ReplaceWithAlt(image);
            return;
        }
        // The alt and caption are read before the image is removed, because the replacement
        // depends on them.
        String alt = CleanAlt(image.attr("alt"));
        if (alt.isEmpty()) {
            Element caption = figure.selectFirst("figcaption");
            alt = caption == null ? "" : CleanAlt(caption.text());
        }
        image.remove();
        // Images are handled in document order. When a figure holds two failing images, the first
        // drop leaves the figure, and the last one replaces it using its own alt or the caption.
        if (figure.selectFirst("img") != null) {
            // Other images remain in the figure, so it stays untouched.
            return;
        }
        if (alt.isEmpty()) {
            figure.remove();
        } else {
            figure.replaceWith(new Element("p")
                    .appendChild(new Element("span").attr("class", "wp-article-image-alt").text(alt)));
        }
    }

    private static void ReplaceWithAlt(Element image) {
        String alt = CleanAlt(image.attr("alt"));
        if (alt.isEmpty()) {
            image.remove();
        } else {
            image.replaceWith(new Element("span").attr("class", "wp-article-image-alt").text(alt));
        }
    }

    private static String CleanAlt(String alt) {
        if (alt == null || alt.trim().isEmpty()) {
            return "";
        }
        // The alt text is parsed as a fragment so markup and entities become plain text, with
        // whitespace collapsed to single spaces.
        return Jsoup.parseBodyFragment(alt).text().replaceAll("\\s+", " ").trim();
    }

    private void ThrowIfCancelled() throws Exception {
        if (cancelled.get()) {
            // A plain Exception, caught by the callers' general handlers, which then check the
            // flag to report CANCELLED.
            throw new Exception("Cancelled");
        }
    }

    private static void Progress(Callback callback, int messageRes, int percent) {
        ImporterExecutors.Post(() -> callback.OnProgress(
                new DocumentImportProgress(messageRes, percent)));
    }

    private static void Complete(Callback callback, ArticleImportResult result) {
        ImporterExecutors.Post(() -> callback.OnComplete(result));
    }

    private static void CompleteCancelled(Callback callback) {
        Complete(callback, ArticleImportResult.Failure(
                DocumentImportResult.ErrorCode.CANCELLED,
                R.string.save_article_error_cancelled));
    }

    private static void DeleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteRecursively(child);
            }
        }
        // Children go first because File.delete fails on a non-empty directory; the result is
        // ignored.
        file.delete();
    }

    private static final class MediaResult {
        final String Html;
        final List<ArticleImportDraft.StagedImage> Images;
        final int RemovedCount;

        MediaResult(String html, List<ArticleImportDraft.StagedImage> images, int removedCount) {
            Html = html;
            Images = images;
            RemovedCount = removedCount;
        }
    }

    private static final class Downloaded {
        final byte[] Bytes;
        final String ContentType;

        Downloaded(byte[] bytes, String contentType) {
            Bytes = bytes;
            ContentType = contentType;
        }
    }

    /** The repaired document for the extractor plus the signals read from the source. */
    private static final class Prepared {
        final String Html;
        final ArticleSourceSignals Signals;

        Prepared(String html, ArticleSourceSignals signals) {
            Html = html;
            Signals = signals;
        }
    }
}
