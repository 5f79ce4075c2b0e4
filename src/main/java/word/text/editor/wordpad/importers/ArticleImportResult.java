/*
 * Carries the outcome of an article import: a draft on success, or an error code with a string
 * resource id on failure, built only through the two package-private factories.
 */
package word.text.editor.wordpad.importers;

import word.text.editor.wordpad.models.DocumentImportResult;

public final class ArticleImportResult
{
	public final ArticleImportDraft Draft;
	public final DocumentImportResult.ErrorCode Error;
	public final int MessageRes;

	private ArticleImportResult(ArticleImportDraft draft, DocumentImportResult.ErrorCode error,
								int messageRes)
	{
		Draft = draft;
		Error = error;
		MessageRes = messageRes;
	}

	/**
	 * Needs both a draft and NONE; Failure always leaves Draft null.
	 */
	public boolean IsSuccess()
	{
		return null != Draft && DocumentImportResult.ErrorCode.NONE == Error;
	}

	static ArticleImportResult Success(ArticleImportDraft draft)
	{
		return new ArticleImportResult(draft, DocumentImportResult.ErrorCode.NONE, 0);
	}

	static ArticleImportResult Failure(DocumentImportResult.ErrorCode error, int messageRes)
	{
		return new ArticleImportResult(null, error, messageRes);
	}
}
