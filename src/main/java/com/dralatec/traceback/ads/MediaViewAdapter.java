package com.dralatec.traceback.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.ObjectField;
import com.dralatec.traceback.OnValueReceivedListener;

public interface MediaViewAdapter {
  View createView(Activity context);

  <T> ObjectField<T> createField(Object bridge, ObjectFieldSpec fieldSpec);

  void bindStartListener(MediaPlayer mp, StartListeners.SeekHandler listenerWrapper);

  void bindClickListener(View v, ClickListeners.ClickCallback clickCallback);

  void bindTouchListener(View v, TouchListeners.TouchHandler touchHandler);

  void bindPrepareListener(MediaPlayer mp, PrepareListeners.PreparedHandler preparedHandler);

  void bindCompleteListener(MediaPlayer mp, CompletionListeners.CompletionHandler completionHandler);

  void bindErrorListener(MediaPlayer mp, ErrorListeners.InfoCallback infoCallback);

  String resolveValue(StringPack.StringDecoderC settings, OnValueReceivedListener listener);
}
