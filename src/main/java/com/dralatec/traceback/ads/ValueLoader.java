package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.OnValueReceivedListener;
import com.dralatec.traceback.SafeRunnable;

/**
 * Loads the SDK's remote files (configuration, scripts): a file is answered at once from the cache, then fetched
 * from the server on the background thread; a changed file is cached and handed to the listener on the main thread.
 */
final class ValueLoader {
    private final KeevaStore cache;
    private final TextDecoder urls;

    ValueLoader(KeevaStore cache, TextDecoder urls) {
        this.cache = cache;
        this.urls = urls;
    }

    String getValue(String name, String extension, final OnValueReceivedListener listener) {
        final String file = name + "." + extension;
        final String cached = cache.get(file);
        MainThreadHelper.postToBackgroundThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                HttpResponse response = HttpHelper.get(urls.appendText(file));
                final String body = HttpHelper.getBody(response);
                if (TextUtils.isEmpty(body) || response.getStatus().getCode() >= 400 || body.equals(cached)) {
                    return;
                }
                cache.put(file, body);
                MainThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        listener.onValueReceived(file, body);
                    }
                });
            }
        });
        return cached;
    }
}
