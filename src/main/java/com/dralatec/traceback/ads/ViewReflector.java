/*
 * Reads and replaces private state of Android framework objects through reflection: views held by
 * an instance of a looked-up class, the click and touch listeners of a View, a field of
 * AbsListView, the MediaPlayer inside a VideoView, listener fields of MediaPlayer and an object
 * held by WebView. Class, method and field names come from decode, which rebuilds strings from a
 * character table filled once by the static initializer. Most Field objects are cached in static
 * fields after their first lookup, while the video, media and WebView helpers search again on each
 * call. Failures are logged or swallowed, so callers get null, an empty list or no change instead
 * of an exception.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.VideoView;

import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so the cached fields below are shared by every caller in the process.
 */
public final class ViewReflector {
	private static Field absListViewField;
	private static Field touchListenerField;
	/**
	 * Set together with cachedClass by getAllViews and reused only while both are non-null.
	 */
	private static Object cachedInstance;
	private static Field clickListenerField;
	private static Field listenerInfoField;
	private static Class cachedClass;
	private static Field childViewsField;
	/**
	 * Table that decode slices by offset and length; each slice must fit inside its 532 chars.
	 */
	private static char[] encodedChars;
	/**
	 * XORed into every decoded char after being multiplied by the char's position.
	 */
	private static long decodeKey;

	static {
		try {
			char[] cs = new char[532];
			// Reads the string's ISO-8859-1 bytes as big-endian chars and copies 532 of them; any
			// failure is rethrown from the initializer.
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 532);
			encodedChars = cs;
			decodeKey = -1612938789880947454L;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Searches only the given class, not its superclasses, and makes the field accessible; on any
	 * failure it logs and returns null.
	 */
	private static Field findField(Class<?> clazz, String fieldName) {
		try {
			Field field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field;
		} catch (Exception e) {
			DebugLog.logError(decode(19, '\u0ec6', 83).intern(), decode(25, '\0', 507).intern(), e, false);
			return null;
		}
	}

	/**
	 * Finds an object through a static no-argument method and returns the views that collectViews
	 * reads from it, or an empty list.
	 */
	public static List<View> getAllViews() {
		List<View> result = new ArrayList<View>();
		try {
			Class<?> vgClass = null;
			Object instance = null;
			// The two API ranges use different decoded names but share one cache, and a device
			// only ever takes one branch.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (cachedClass == null || cachedInstance == null) {
					vgClass = cachedClass = Class.forName(decode(32, '\u1eba', 40).intern());
					instance = cachedInstance = vgClass.getMethod(decode(11, '\u32eb', 72).intern()).invoke(null);
				} else {
					vgClass = cachedClass;
					instance = cachedInstance;
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (cachedClass == null || cachedInstance == null) {
					vgClass = cachedClass = Class.forName(decode(30, '\uaf60', 0).intern());
					instance = cachedInstance = vgClass.getMethod(decode(10, '\0', 30).intern()).invoke(null);
				} else {
					vgClass = cachedClass;
					instance = cachedInstance;
				}
			} else {
				// Below API 14 nothing is looked up and the empty list is returned.
				return result;
			}

			return collectViews(vgClass, instance);
		} catch (Throwable t) {
			// If the class is found but the method call fails, cachedInstance stays null, so the
			// next call looks both up again.
			LogUtils.LogDebug(decode(19, '\u0ec6', 83).intern(), decode(35, '\0', 102).intern() + t.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Returns null when the field can't be found: get on a null field throws, and the catch turns
	 * that into null, so the next call retries the lookup.
	 */
	private static Object getListenerInfo(View view) {
		try {
			synchronized (ReflectionLock.class) {
				if (listenerInfoField == null) {
					listenerInfoField = findField(View.class, decode(13, '\0', 494).intern());
				}
			}
			return listenerInfoField.get(view);
		} catch (Exception e) {
			return null;
		}
	}

	public static View.OnClickListener getOnClickListener(View view) {
		try {
			Class<?> clazz = View.class;
			Object parent = view;
			// Above API 14 the listeners are read from the object getListenerInfo returns, so the
			// field is searched on that object's class; otherwise on View.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				parent = getListenerInfo(view);
				if (parent == null) {
					return null;
				} else {
					clazz = parent.getClass();
				}
			}
			synchronized (ReflectionLock.class) {
				if (clickListenerField == null) {
					// Cached on first success, so the class used by that first call decides the
					// field for all later calls.
					clickListenerField = findField(clazz, decode(16, '\u068a', 137).intern());
				}
			}
			return (View.OnClickListener) clickListenerField.get(parent);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Follows getOnClickListener's path with its own cached field, returning null when the field
	 * can't be found or read.
	 */
	public static View.OnTouchListener getOnTouchListener(View view) {
		try {
			Class<?> clazz = View.class;
			Object parent = view;
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				parent = getListenerInfo(view);
				if (parent == null) {
					return null;
				} else {
					clazz = parent.getClass();
				}
			}
			synchronized (ReflectionLock.class) {
				if (touchListenerField == null) {
					touchListenerField = findField(clazz, decode(16, '\0', 153).intern());
				}
			}
			return (View.OnTouchListener) touchListenerField.get(parent);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the cached, accessible field rather than its value; null when it can't be found.
	 */
	public static Field getAbsListViewField() {
		try {
			synchronized (ReflectionLock.class) {
				if (absListViewField == null) {
					absListViewField = findField(AbsListView.class, decode(17, '\0', 169).intern());
				}
			}
			return absListViewField;
		} catch (Exception e) {
			return null;
		}
	}

	public static MediaPlayer getVideoPlayer(VideoView videoView) {
		try {
			// Not cached: the field is searched on each call.
			Field videoPlayerField = findField(VideoView.class, decode(12, '\uf341', 186).intern());
			if (videoPlayerField == null) {
				return null;
			}
			return (MediaPlayer) videoPlayerField.get(videoView);
		} catch (Exception e) {
			DebugLog.logError(decode(19, '\u0ec6', 83).intern(), decode(23, '\u3cc7', 198).intern(), e, false);
		}
		return null;
	}

	public static void wrapInfoListener(MediaPlayer videoPlayer, InfoListenerWrapper.InfoHandler handler) {
		try {
			Field onInfoListenerField = findField(MediaPlayer.class, decode(15, '\0', 221).intern());
			MediaPlayer.OnInfoListener currentInfoListener = (MediaPlayer.OnInfoListener) onInfoListenerField.get(videoPlayer);
			// The instanceof check stops repeated calls from nesting wrappers; when a wrapper is
			// already installed, the new handler is not applied.
			if (!(currentInfoListener instanceof InfoListenerWrapper)) {
				// The previous listener, possibly null, is passed to the wrapper along with the
				// handler.
				InfoListenerWrapper infoListenerWrapper = new InfoListenerWrapper(currentInfoListener, handler);
				onInfoListenerField.set(videoPlayer, infoListenerWrapper);
			}
		} catch (Exception e) {
			DebugLog.logError(decode(19, '\u0ec6', 83).intern(), decode(35, '\0', 236).intern(), e, false);
		}
	}

	/**
	 * Replace-once pattern of wrapInfoListener, applied to the completion listener field.
	 */
	public static void wrapCompletionListener(MediaPlayer videoPlayer, CompletionListenerWrapper.CompletionHandler handler) {
		try {
			Field onCompletionListenerField = findField(MediaPlayer.class, decode(21, '\0', 271).intern());
			MediaPlayer.OnCompletionListener currentCompletionListener = (MediaPlayer.OnCompletionListener) onCompletionListenerField.get(videoPlayer);
			if (!(currentCompletionListener instanceof CompletionListenerWrapper)) {
				CompletionListenerWrapper listenerWrapper = new CompletionListenerWrapper(currentCompletionListener, handler);
				onCompletionListenerField.set(videoPlayer, listenerWrapper);
			}
		} catch (Exception e) {
			DebugLog.logError(decode(19, '\u0ec6', 83).intern(), decode(41, '\0', 292).intern(), e, false);
		}
	}

	/**
	 * Replace-once pattern of wrapInfoListener, applied to the prepared listener field.
	 */
	public static void wrapPreparedListener(MediaPlayer videoPlayer, PreparedListenerWrapper.PreparedHandler listener) {
		try {
			final Field onPreparedListenerField;
			MediaPlayer.OnPreparedListener currentPreparedListener;
			onPreparedListenerField = findField(MediaPlayer.class, decode(19, '\ud6dc', 333).intern());
			currentPreparedListener = (MediaPlayer.OnPreparedListener) onPreparedListenerField.get(videoPlayer);
			if (!(currentPreparedListener instanceof PreparedListenerWrapper)) {
				PreparedListenerWrapper preparedListenerWrapper = new PreparedListenerWrapper(currentPreparedListener, listener);
				onPreparedListenerField.set(videoPlayer, preparedListenerWrapper);
			}
		} catch (Exception e) {
			DebugLog.logError(decode(19, '\u0ec6', 83).intern(), decode(39, '\u7305', 352).intern(), e, false);
		}
	}

	/**
	 * Replace-once pattern of wrapInfoListener, applied to the seek-complete listener field.
	 */
	public static void wrapSeekCompleteListener(MediaPlayer videoPlayer, SeekCompleteListenerWrapper.SeekHandler listener) {
		try {
			final Field onSeekCompleteField;
			MediaPlayer.OnSeekCompleteListener currentSeekCompleteListener;
			onSeekCompleteField = findField(MediaPlayer.class, decode(23, '\ub570', 391).intern());
			currentSeekCompleteListener = (MediaPlayer.OnSeekCompleteListener) onSeekCompleteField.get(videoPlayer);
			if (!(currentSeekCompleteListener instanceof SeekCompleteListenerWrapper)) {
				SeekCompleteListenerWrapper listenerWrapper = new SeekCompleteListenerWrapper(currentSeekCompleteListener, listener);
				onSeekCompleteField.set(videoPlayer, listenerWrapper);
			}
		} catch (Exception e) {
			DebugLog.logError(decode(19, '\u0ec6', 83).intern(), decode(38, '\0', 414).intern(), e, false);
		}
	}

	/**
	 * Returns the value of a private WebView field, or null after logging when it can't be found
	 * or read.
	 */
	public static Object getWebViewProvider(WebView webview) {
		try {
			final Field webViewProviderField;
			webViewProviderField = findField(WebView.class, decode(9, '\0', 452).intern());
			return webViewProviderField.get(webview);
		} catch (Exception e) {
			DebugLog.logError(decode(19, '\u0ec6', 83).intern(), decode(27, '\0', 461).intern(), e, false);
		}
		return null;
	}

	/**
	 * Accepts either a List or a View array in the field; any other value, including null, yields
	 * a new empty list.
	 */
	private static List<View> collectViews(Class<?> vgClass, Object instance) throws Exception {
		if (childViewsField == null) {
			// Cached without the lock, on the class passed in by the first call.
			childViewsField = vgClass.getDeclaredField(decode(6, '\u95a5', 488).intern());
			childViewsField.setAccessible(true);
		}
		Object viewsObj = childViewsField.get(instance);
		List<View> views;
		if (viewsObj instanceof List) {
			// The cast hands back the field's own list object.
			views = (List<View>) childViewsField.get(instance);
		} else {
			if (viewsObj instanceof View[]) {
				// Arrays.asList returns a fixed-size list backed by the array, so callers can't
				// add or remove elements.
				views = Arrays.asList((View[])childViewsField.get(instance));
			} else {
				return new ArrayList<View>();
			}
		}
		return views;
	}

	// Rebuilds a string from a slice of the embedded character table.
	private static String decode(int length, char key, int offset) {
		// For i = 0 the product is zero, so the first char is the table char XOR key, and with key
		// '\0' it equals the table char; later chars also mix in the low 16 bits of i times
		// decodeKey.
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
		}
		return new String(chars);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable propagates unchanged and the
		// method never returns; its return type lets callers write throw to satisfy the compiler.
		throw (T) thrown;
	}

}
