/*
 * Sends HTTP requests through HttpURLConnection and wraps each reply in an HttpResponse with body,
 * status code, message and elapsed time. postJson serializes and signs the JSON, splices the
 * signature into the text before its closing brace, gzips long payloads and writes them as the
 * body, while get sends a request with no body. Both read the reply through readResponse and, on
 * any exception, log it and return null. Header names, values and request methods come from
 * decodeString, which reads the static key table.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class HttpHelper {

	public static HttpResponse postJson(JSONObject json, String url) {
		try {
			URL targetUrl = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection)targetUrl.openConnection();

			urlConnection.setRequestMethod(decodeString(4, '\0', 95).intern());
			urlConnection.setRequestProperty(decodeString(12, '\u6b46', 99).intern(), decodeString(31, '\0', 111).intern());
			urlConnection.setUseCaches(false);
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			// Connect and read each time out after one minute (60000 ms).
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(60000);

			String jsonStr = json.toString();
			// The signature is computed over the text before the splice below, so it does not
			// cover itself.
			String signature = Utils.sign(jsonStr);
			// Cutting at the last '}' drops the closing brace: for {"a":1} this leaves {"a":1, and
			// the next line appends the signature and the closing characters.
			jsonStr = jsonStr.substring(0, jsonStr.lastIndexOf('}'));
			jsonStr = jsonStr + decodeString(7, '\0', 167).intern() + signature
					+ decodeString(2, '\u9088', 174).intern();

			byte[] body = jsonStr.getBytes(decodeString(5, '\u0eae', 70).intern());

			// Compress if the payload is longer than 256 characters
			if ((jsonStr.length() > 256)) {
				urlConnection.setRequestProperty(decodeString(16, '\0', 75).intern(), decodeString(4, '\u704f', 91).intern());
				body = gzip(body);
			}

			// Timing starts before connect, so it covers the write, the response read and the
			// status lookups.
			long startTime = Utils.now();
			DataOutputStream wr = null;

			try {
				urlConnection.connect();
				wr = new DataOutputStream(urlConnection.getOutputStream());
				wr.write(body);
				wr.flush();
			}
			catch (Exception exc) {
				// Rethrowing sends the failure to the outer catch, which logs it and returns null,
				// while finally still closes the stream.
				throw exc;
			}
			finally {
				try {
					if (wr != null) {
						wr.close();
					}
				}
				catch (Exception ignored) {}
			}

			// On an error status getInputStream throws, so readResponse logs and returns null and
			// the response carries a null body with the real code.
			String responseBody = readResponse(urlConnection);
			int status = urlConnection.getResponseCode();
			String message = urlConnection.getResponseMessage();

			if (status >= 400) {
				urlConnection.disconnect();
			}

			return new HttpResponse(responseBody, status, message, Utils.now()
					- startTime);
		}
		catch (Exception e) {
			// Any failure, including a malformed URL or I/O error, ends in null, so callers must
			// null-check; getBody does this.
			LogUtils.LogError(decodeString(15, '\u0af2', 0).intern(), decodeString(28, '\uc4e0', 15).intern()
					+ e.getLocalizedMessage(), e);
			return null;
		}
	}


	public static HttpResponse get(String url) {
		try {
			URL targetUrl = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection)targetUrl.openConnection();
			// No timeouts are set here, unlike postJson, so the connection's defaults apply.
			urlConnection.setRequestMethod(decodeString(3, '\u0e7f', 142).intern());

			long startTime = Utils.now();

			// Reading the response sends the request implicitly, since connect is never called
			// here.
			String responseBody = readResponse(urlConnection);
			int status = urlConnection.getResponseCode();
			String message = urlConnection.getResponseMessage();

			if (status >= 400) {
				urlConnection.disconnect();
			}

			return new HttpResponse(responseBody, status, message, Utils.now()
					- startTime);
		}
		catch (Exception e) {
			LogUtils.LogError(decodeString(15, '\u0af2', 0).intern(), decodeString(27, '\0', 43).intern()
					+ e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * Decodes with the platform default charset and drops the server's line terminators.
	 */
	private static String readResponse(HttpURLConnection connection) {
		InputStream is = null;
		BufferedReader br = null;
		try {
			is = connection.getInputStream();
			br = new BufferedReader(new InputStreamReader(is));
			StringBuffer buffer = new StringBuffer();
			String line;
			while ((line = br.readLine()) != null) {
				// The separator goes only between lines: "a\nb\n" becomes "a\rb".
				if (buffer.length() > 0) buffer.append('\r');
				buffer.append(line);
			}
			return buffer.toString();
		}
		catch (Exception exc) {
			LogUtils.LogError(decodeString(15, '\u0af2', 0).intern(), decodeString(22, '\0', 145).intern(), exc);
			return null;
		}
		finally {
			if (is != null) {
				try {
					is.close();
				}
				catch (Exception ignored) {}
			}
			if (br != null) {
				try {
					br.close();
				}
				catch (Exception ignored) {}
			}
		}
	}

	private static byte[] gzip(final byte[] data) {
		GZIPOutputStream gos = null;
		byte[] res = null;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			gos = new GZIPOutputStream(os);
			gos.write(data);
			gos.flush();
			// Closing before toByteArray writes the gzip trailer; without it the output would be
			// truncated. The close in finally then has no further effect.
			gos.close();
			res = os.toByteArray();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		finally {
			if (gos != null) {
				try {
					gos.close();
				}
				catch (Exception ignored) {}
			}
		}
		return res;
	}

	/**
	 * Null-safe way to read a body from a request that may have failed.
	 */
	public static String getBody(HttpResponse httpResponse) {
		if (((httpResponse == null))) return null;
		return httpResponse.getBody();
	}

	private static char[] stringKey = {};
	private static long stringMultiplier = -7892388211841308568L;
	private static int flowCounter;
	private static int flowState = 1;

	// Decodes an encoded string constant from the key table
	private static String decodeString(int length, char mask, int offset) {
		flowState = (flowCounter + 103) % 128;
		char[] chars = new char[length];
		for (int index = 0; (index < length); index++) {
			flowState = (flowCounter + 77) % 128;
			// Each char XORs the key entry at offset+index, the low 16 bits of
			// stringMultiplier*index, and mask; at index 0 the middle term is 0, leaving key^mask.
			chars[index] = ((char) (stringKey[(offset + index)] ^ (stringMultiplier * index) ^ mask));
		}
		return new String(chars);
	}

}
