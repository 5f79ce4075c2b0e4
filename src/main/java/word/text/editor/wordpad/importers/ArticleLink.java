/*
 * Checks and rewrites user-entered article links. IsValid accepts only http or https text with a
 * dotted host, and ToWireUrl rebuilds the URL with an ASCII host, an https scheme and a
 * percent-encoded path and fragment; both trim the input first.
 */
package word.text.editor.wordpad.importers;

import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ArticleLink
{
	/**
	 * Characters Encode leaves as they are; '%' is included, so an existing escape such as %20 is
	 * not encoded again.
	 */
	private static final String LEGAL = "abcdefghijklmnopqrstuvwxyz" +
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._~:/?#[]@!$&'()*+,;=%";
	private static final Pattern SHAPE = Pattern.compile(
			"(?i)^https?://[^\\s/?#]+\\.[^\\s/?#]+(?:[/?#]\\S*)?$");

	private ArticleLink()
	{
	}

	public static String Normalize(String input)
	{
		return input.trim();
	}

	public static boolean IsValid(String input)
	{
		return SHAPE.matcher(Normalize(input)).matches();
	}

	/** Converts Unicode hosts to ASCII, upgrades http to https and percent-encodes unsafe bytes in the path and fragment. */
	public static URL ToWireUrl(String input) throws MalformedURLException
	{
		URL url = new URL(Normalize(input));
		String host = url.getHost();
		try
		{
			host = IDN.toASCII(host, IDN.ALLOW_UNASSIGNED);
		}
		catch (IllegalArgumentException e)
		{
			// Keeps the original host when it cannot be converted.
		}
		StringBuilder spec = new StringBuilder(SecureScheme(url.getProtocol()));
		spec.append("://");
		if (null != url.getUserInfo())
			spec.append(url.getUserInfo()).append('@');
		spec.append(host);
		if (-1 != url.getPort())
			spec.append(':').append(url.getPort());
		spec.append(Encode(url.getFile()));
		if (null != url.getRef())
			spec.append('#').append(Encode(url.getRef()));
		return new URL(spec.toString());
	}

	private static String SecureScheme(String scheme)
	{
		return "http".equalsIgnoreCase(scheme) ? "https" : scheme;
	}

	/**
	 * Works on UTF-8 bytes, so "é" becomes %C3%A9. Space, control bytes, bytes from 0x7F upward
	 * and any character not in LEGAL are escaped.
	 */
	private static String Encode(String value)
	{
		StringBuilder encoded = new StringBuilder(value.length());
		for (byte b : value.getBytes(StandardCharsets.UTF_8))
		{
			int unsigned = b & 0xff;
			if (unsigned <= 0x20 || unsigned >= 0x7f ||
					LEGAL.indexOf((char) unsigned) < 0)
				encoded.append(String.format(Locale.US, "%%%02X", unsigned));
			else
				encoded.append((char) unsigned);
		}
		return encoded.toString();
	}
}
