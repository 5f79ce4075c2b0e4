/*
 * Holds an extracted article and its staged images in a per-session directory under the app's
 * files directory. Persist writes a JSON manifest there, and Load later rebuilds the draft from
 * that manifest after checking the id, the version, the required fields and each image.
 * PrepareForCommit copies the staged images into the shared images directory and points the HTML
 * at the copies. The caller then either calls MarkCommitted, which keeps the copies and deletes
 * the staging directory, or RollbackCommit, which deletes the copies. Discard removes everything
 * unless a commit was already marked; these methods share the committed flag and promotedFiles
 * under the object lock.
 */
package word.text.editor.wordpad.importers;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import word.text.editor.wordpad.models.DocumentDraft;

public final class ArticleImportDraft
{
	/**
	 * Taken from the staging directory's name, so Load can find the directory again from the id
	 * alone.
	 */
	public final String SessionId;
	public final String Title;
	public final String Html;
	public final String SourceUrl;
	public final String SourceHost;
	public final String Byline;
	public final String Language;
	public final int ImageCount;
	public final int RemovedImageCount;
	public final int SimplifiedTableCount;
	public final int MathCount;

	private static final String FILE_PROVIDER_AUTHORITY = "word.text.editor.wordpad.file_provider";
	/**
	 * Applied both when writing in Persist and when reading in ReadManifest, so any manifest that
	 * was written can be read back (6 × 1024 × 1024 = 6,291,456 bytes).
	 */
	private static final int MAX_MANIFEST_BYTES = 6 * 1024 * 1024;
	/**
	 * Load rejects a manifest whose version differs, and a missing version reads as -1.
	 */
	private static final int MANIFEST_VERSION = 1;
	static final String STAGING_DIRECTORY_NAME = "article_import_preview";
	static final String MANIFEST_NAME = "preview.json";

	private final File stagingDirectory;
	private final List<StagedImage> stagedImages;
	/**
	 * Copies made by an unfinished PrepareForCommit; MarkCommitted forgets them so they are kept,
	 * while RollbackCommit deletes them.
	 */
	private final List<File> promotedFiles = new ArrayList<>();
	/**
	 * Once true, RollbackCommit and Discard leave files alone and PrepareForCommit refuses to run.
	 */
	private boolean committed;

	ArticleImportDraft(String title, String html, String sourceUrl, String sourceHost,
					   String byline, String language, int imageCount, int removedImageCount,
					   int simplifiedTableCount, int mathCount, File stagingDirectory,
					   List<StagedImage> stagedImages)
	{
		SessionId = stagingDirectory.getName();
		Title = title;
		Html = html;
		SourceUrl = sourceUrl;
		SourceHost = sourceHost;
		Byline = byline;
		Language = language;
		ImageCount = imageCount;
		RemovedImageCount = removedImageCount;
		SimplifiedTableCount = simplifiedTableCount;
		MathCount = mathCount;
		this.stagingDirectory = stagingDirectory;
		this.stagedImages = stagedImages;
	}

	/**
	 * Only image file names are stored, not their URIs, because Load regenerates each URI from the
	 * file. A null byline or language is left out, and Load reads an absent key back as null. Any
	 * existing preview.json is overwritten.
	 */
	void Persist() throws Exception
	{
		JSONObject root = new JSONObject();
		root.put("version", MANIFEST_VERSION);
		root.put("title", Title);
		root.put("html", Html);
		root.put("sourceUrl", SourceUrl);
		root.put("sourceHost", SourceHost);
		if (null != Byline)
			root.put("byline", Byline);
		if (null != Language)
			root.put("language", Language);
		root.put("imageCount", ImageCount);
		root.put("removedImageCount", RemovedImageCount);
		root.put("simplifiedTableCount", SimplifiedTableCount);
		root.put("mathCount", MathCount);
		JSONArray images = new JSONArray();
		for (StagedImage image : stagedImages)
			images.put(image.File.getName());
		root.put("images", images);
		byte[] manifest = root.toString().getBytes(StandardCharsets.UTF_8);
		// Checked before opening the file, so an oversized manifest never reaches disk.
		if (manifest.length > MAX_MANIFEST_BYTES)
			throw new IllegalStateException("Article preview is too large");
		try (FileOutputStream output = new FileOutputStream(new File(stagingDirectory,
				MANIFEST_NAME)))
		{
			output.write(manifest);
		}
	}

	/**
	 * Rebuilds a staged preview from its manifest, revalidating the session id and
	 * each referenced image file.
	 */
	public static ArticleImportDraft Load(Context context, String sessionId)
	{
		// Exactly 36 hex digits or hyphens, the length of UUID text; this rules out path
		// separators and dots in the id.
		if (null == sessionId || !sessionId.matches("[0-9a-fA-F-]{36}"))
			return null;
		try
		{
			File root = new File(context.getFilesDir(), STAGING_DIRECTORY_NAME);
			File directory = new File(root, sessionId);
			// The trailing separator stops a sibling such as "article_import_preview2/x" from
			// passing the prefix check.
			String rootPath = root.getCanonicalPath() + File.separator;
			if (!directory.getCanonicalPath().startsWith(rootPath))
				return null;
			JSONObject manifest = new JSONObject(ReadManifest(new File(directory,
					MANIFEST_NAME)));
			if (MANIFEST_VERSION != manifest.optInt("version", -1))
				return null;
			List<StagedImage> images = new ArrayList<>();
			JSONArray imageNames = manifest.optJSONArray("images");
			if (null != imageNames)
			{
				for (int index = 0; index < imageNames.length(); index++)
				{
					String name = imageNames.optString(index, "");
					// A name with a separator could point outside the session directory. A missing
					// image rejects the whole draft rather than loading it partially.
					if (name.isEmpty() || name.contains("/") || name.contains("\\"))
						return null;
					File image = new File(directory, name);
					if (!image.isFile())
						return null;
					// PrepareForCommit searches Html for this exact string, so it must match the
					// URI text the HTML already contains for this file.
					Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY,
							image);
					images.add(new StagedImage(image, uri.toString()));
				}
			}
			String title = manifest.optString("title", "").trim();
			String html = manifest.optString("html", "").trim();
			String sourceUrl = manifest.optString("sourceUrl", "").trim();
			String sourceHost = manifest.optString("sourceHost", "").trim();
			// These four are required, and a value that is only whitespace counts as missing.
			if (title.isEmpty() || html.isEmpty() || sourceUrl.isEmpty() ||
					sourceHost.isEmpty())
				return null;
			// When imageCount is absent it defaults to the number of images listed.
			return new ArticleImportDraft(title, html, sourceUrl, sourceHost,
					OptionalString(manifest, "byline"),
					OptionalString(manifest, "language"),
					manifest.optInt("imageCount", images.size()),
					manifest.optInt("removedImageCount", 0),
					manifest.optInt("simplifiedTableCount", 0),
					manifest.optInt("mathCount", 0), directory, images);
		}
		catch (Exception e)
		{
			// Any I/O, JSON or FileProvider failure is reported as null, like the other
			// rejections.
			return null;
		}
	}

	/**
	 * Each staged image, for example "a.png", is copied to images/article_<random UUID>.png, and
	 * every occurrence of its staged URI in the HTML is replaced with the copy's URI. If any step
	 * fails, the copies made so far are deleted and the exception is rethrown. requestedTitle must
	 * be non-null.
	 */
	public synchronized DocumentDraft PrepareForCommit(Context context, String requestedTitle)
			throws Exception
	{
		// A non-empty promotedFiles list means an earlier prepare was neither marked committed nor
		// rolled back.
		if (committed || !promotedFiles.isEmpty())
			throw new IllegalStateException("Article has already been committed");
		File imageDirectory = new File(context.getFilesDir(), "images");
		if (!imageDirectory.exists() && !imageDirectory.mkdirs())
			throw new IllegalStateException("Unable to create image directory");
		String html = Html;
		try
		{
			for (StagedImage image : stagedImages)
			{
				String extension = Extension(image.File.getName());
				File destination = new File(imageDirectory,
						"article_" + UUID.randomUUID() + extension);
				Copy(image.File, destination);
				// Recorded before the URI lookup, so a failure there still rolls this copy back.
				promotedFiles.add(destination);
				Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY,
						destination);
				html = html.replace(image.ContentUri, uri.toString());
			}
			return DocumentDraft.Article(requestedTitle.trim(), html, Language);
		}
		catch (Exception e)
		{
			RollbackCommit();
			throw e;
		}
	}

	/**
	 * promotedFiles is cleared before the staging directory is deleted, so a later RollbackCommit
	 * or Discard cannot delete copies the document now uses.
	 */
	public synchronized void MarkCommitted()
	{
		committed = true;
		promotedFiles.clear();
		DeleteRecursively(stagingDirectory);
	}

	/**
	 * Does nothing after MarkCommitted; otherwise it deletes every promoted copy that still
	 * exists.
	 */
	public synchronized void RollbackCommit()
	{
		if (!committed)
		{
			for (File file : promotedFiles)
			{
				if (file.exists())
					file.delete();
			}
			promotedFiles.clear();
		}
	}

	/**
	 * Deletes any promoted copies and then the whole staging directory, including the manifest and
	 * images; after a commit it returns without deleting anything.
	 */
	public synchronized void Discard()
	{
		if (committed)
			return;
		RollbackCommit();
		DeleteRecursively(stagingDirectory);
	}

	/**
	 * Streams through an 8 KiB buffer and overwrites the destination if it exists.
	 */
	private static void Copy(File source, File destination) throws Exception
	{
		try (FileInputStream input = new FileInputStream(source);
			 FileOutputStream output = new FileOutputStream(destination))
		{
			byte[] buffer = new byte[8192];
			int read;
			while (-1 != (read = input.read(buffer)))
				output.write(buffer, 0, read);
		}
	}

	/**
	 * Counts bytes as they are read, so an oversized file is rejected after at most one buffer
	 * past the cap instead of being read in full.
	 */
	private static String ReadManifest(File manifest) throws Exception
	{
		if (!manifest.isFile())
			throw new IllegalStateException("Missing article preview");
		try (FileInputStream input = new FileInputStream(manifest);
			 ByteArrayOutputStream output = new ByteArrayOutputStream())
		{
			byte[] buffer = new byte[8192];
			int total = 0;
			int read;
			while (-1 != (read = input.read(buffer)))
			{
				total += read;
				if (total > MAX_MANIFEST_BYTES)
					throw new IllegalStateException("Article preview is too large");
				output.write(buffer, 0, read);
			}
			return output.toString(StandardCharsets.UTF_8.name());
		}
	}

	/**
	 * Both an absent key and the literal text "null" come back as null.
	 */
	private static String OptionalString(JSONObject root, String key)
	{
		String value = root.optString(key, "").trim();
		return value.isEmpty() || "null".equalsIgnoreCase(value) ? null : value;
	}

	/**
	 * "photo.png" gives ".png", including the dot; "photo" gives ".jpg".
	 */
	private static String Extension(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		return dot >= 0 ? fileName.substring(dot) : ".jpg";
	}

	/**
	 * Children are deleted first because File.delete cannot remove a non-empty directory; failed
	 * deletes are ignored.
	 */
	private static void DeleteRecursively(File target)
	{
		if (null == target || !target.exists())
			return;
		File[] children = target.listFiles();
		if (null != children)
		{
			for (File child : children)
				DeleteRecursively(child);
		}
		target.delete();
	}

	/**
	 * Pairs a staged file with the URI text that refers to it inside Html.
	 */
	static final class StagedImage
	{
		final File File;
		final String ContentUri;

		StagedImage(File file, String contentUri)
		{
			File = file;
			ContentUri = contentUri;
		}
	}
}
