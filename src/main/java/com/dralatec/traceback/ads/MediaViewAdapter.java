/*
 * Declares the operations a media ad view implementation supplies: building a view for an
 * Activity, creating typed fields from a bridge object and a field spec, attaching wrapped
 * handlers to a MediaPlayer or View, and resolving a string from decoder settings through a
 * listener.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.OnValueReceivedListener;

public interface MediaViewAdapter {
  View createView(Activity context);

  <T> ObjectField<T> createField(Object bridge, ObjectFieldSpec fieldSpec);

  /**
   * Takes a SeekCompleteListenerWrapper handler, not a start-specific one.
   */
  void bindStartListener(MediaPlayer mp, SeekCompleteListenerWrapper.SeekHandler listenerWrapper);

  void bindClickListener(View v, ClickListenerWrapper.ClickCallback clickCallback);

  void bindTouchListener(View v, TouchListenerWrapper.TouchHandler touchHandler);

  void bindPrepareListener(MediaPlayer mp, PreparedListenerWrapper.PreparedHandler preparedHandler);

  void bindCompleteListener(MediaPlayer mp, CompletionListenerWrapper.CompletionHandler completionHandler);

  /**
   * The handler bound here is an InfoListenerWrapper handler.
   */
  void bindErrorListener(MediaPlayer mp, InfoListenerWrapper.InfoHandler infoCallback);

  String resolveValue(StringPack.StringDecoderC settings, OnValueReceivedListener listener);
}
