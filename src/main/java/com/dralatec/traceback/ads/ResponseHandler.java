/*
 * Handles the HTTP result of a batch upload started by GeneratedEventHandler. A status from 200 to
 * 299 deletes each sent record from the event store and posts a ResponseSuccessTask. Any other
 * status posts a ResponseErrorTask, and a 403 also runs every pending completion on the main
 * thread. A transport failure posts a ResponseFailureTask, and each of the three tasks ends in
 * FlushCallback.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.List;

final class ResponseHandler implements ResponseCallback {
    private static int[] keyTable = {};
    final GeneratedEventHandler outer;


    ResponseHandler(GeneratedEventHandler eventCallback) {
        this.outer = eventCallback;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        int code = response.getStatus().getCode();
        String reason = response.getStatus().getMessage();
        boolean success = false;

        // Both bounds are inclusive: 200 and 299 count as success, and 300 does not.
        if (code >= 200 && code <= 299) {
            success = true;
            LogUtils.LogDebug(ResponseHandler.decode(new int[]{}, 16).intern(),
                    ResponseHandler.decode(new int[]{}, 37).intern(), this.outer.array);
        } else if (code == 403) {
            // Holding the manager's lock, which addPendingEvent also takes, keeps pendingEvents
            // from changing during the loop.
            synchronized (this.outer.owner) {

                for (KeevaStore.CompletionCallback completion : this.outer.owner.pendingEvents) {
                    MainThreadHelper.runOnMainThread(new ResponseRetryTask(this, completion));
                }
            }
        } else {
            LogUtils.LogDebug(ResponseHandler.decode(new int[]{}, 16).intern(),
                    ResponseHandler.decode(new int[]{}, 51).intern() + code
                            + ResponseHandler.decode(new int[]{}, 1).intern() + reason);
        }

        if (success) {
            // Records are removed only on success, so a failed batch stays stored for a later
            // flush.
            for (TimestampedEntry event : (List<TimestampedEntry>) this.outer.list) {
                this.outer.owner.eventStore.remove(event.getData());
            }
            MainThreadHelper.runOnMainThread(new ResponseSuccessTask(this, response));
        } else {
            MainThreadHelper.runOnMainThread(new ResponseErrorTask(this, response, code, reason));
        }
    }

    @Override
    public final void onFailure(HttpResponse response, String message) {
        MainThreadHelper.runOnMainThread(new ResponseFailureTask(this, response, message));
    }

    // Decodes pairs of packed ints block by block with the cipher and keeps the first chars.
    private static String decode(int[] data, int length) {
        char[] result = new char[4];
        // Two chars per int, so 8 ints give 16 chars, of which length keeps a prefix.
        char[] cryptChars = new char[data.length << 1];
        // The clone keeps any change the cipher makes to the key out of keyTable.
        int[] keyTableClone = keyTable.clone();

        for (int ndx = 0; ndx < data.length; ndx += 2) {
            result[0] = (char) (data[ndx] >> 16);
            result[1] = (char) (data[ndx]);
            result[2] = (char) (data[ndx + 1] >> 16);
            result[3] = (char) (data[ndx + 1]);

            XteaCipher.cipherBlock(result, keyTableClone, false);

            cryptChars[ndx << 1] = result[0];
            cryptChars[(ndx << 1) + 1] = result[1];
            cryptChars[(ndx << 1) + 2] = result[2];
            cryptChars[(ndx << 1) + 3] = result[3];
        }

        return new String(cryptChars, 0, length);
    }
}
