/*
 * Holds one HTTP reply: its body text, a Status pairing numeric code with message, and the elapsed
 * time measured by the caller. Fields are set only in the constructor and exposed through getters.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpResponse {

	private Status status;
	/**
	 * May be null when the response body could not be read.
	 */
	private String body;
	private long elapsedTime;

	public static final class Status {

		private int code;
		private String message;

		public Status(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public final int getCode() {
			return code;
		}

		public final String getMessage() {
			return message;
		}
	}

	public HttpResponse(String body, int status, String message, long elapsedTime) {
		this.body = body;
		this.elapsedTime = elapsedTime;
		this.status = new Status(status, message);
	}

	public final String getBody() {
		return body;
	}

	/**
	 * A null or empty body yields an empty object; a non-JSON body throws JSONException.
	 */
	public final JSONObject toJson() throws JSONException {
		if (!TextUtils.isEmpty(body)) {
			return new JSONObject(body);
		} else {
			return new JSONObject();
		}
	}

	public final Status getStatus() {
		return status;
	}

	public final long getElapsedTime() {
		return elapsedTime;
	}
}
