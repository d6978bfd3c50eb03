/*
 * Builds listener objects that connect Android view, media-player, broadcast and gesture events to
 * script actions. Each bind method reads a Callable from the first slot or slots, a list of extras
 * from the next slot and, for some, an optional inline flag. It returns an anonymous handler or a
 * package listener class that calls the action with the event values followed by the extras. The
 * anonymous handlers run the action on the calling thread, while LayoutChangeListener,
 * AttachStateListener, ConnectorBroadcastReceiver and GestureTapListener can defer to the
 * connector thread. An exception while reading arguments is logged, and null is returned.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.ads.ClickListenerWrapper.ClickCallback;
import com.dralatec.traceback.ads.CompletionListenerWrapper.CompletionHandler;
import com.dralatec.traceback.ads.InfoListenerWrapper.InfoHandler;
import com.dralatec.traceback.ads.PreparedListenerWrapper.PreparedHandler;
import com.dralatec.traceback.ads.SeekCompleteListenerWrapper.SeekHandler;
import com.dralatec.traceback.ads.TouchListenerWrapper.TouchHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EventBinder extends ArgumentHelper {
   private static char[] keyChars = {};
   private static long keySeed = -7346038312336958000L;

   /**
    * Argument 0 gives the action and argument 1 the extra list. The returned callback calls the
    * action with [callback, wrapper, view, extras...] on whatever thread fires the click.
    */
   public final Object bindViewClick(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         final Callable action = this.findMethodFromArgs(connector, args, 0);
         final List listArg = this.getListArgument(args, 1);
         return new ClickCallback() {
            @Override
            public final void handle(ClickListenerWrapper wrapper, View view) {
               List callArgs = new ArrayList(Arrays.asList(this, wrapper, view));
               callArgs.addAll(listArg);
               action.execute(scope, connector, callArgs);
            }
         };
      } catch (Exception e) {
         // On failure the error is logged with the connector's listener name and null is returned,
         // so callers must handle a null listener.
         TraceLogger.error(connector.getListenerName(), decodeLabel(34, '\u671d', 0).intern(), e);
         return null;
      }
   }

   /**
    * Uses the same argument layout as bindViewClick. The action's result value decides whether the
    * touch is consumed.
    */
   public final Object bindViewTouch(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         final Callable action = this.findMethodFromArgs(connector, args, 0);
         final List listArg = this.getListArgument(args, 1);
         return new TouchHandler() {
            @Override
            public final boolean handleTouch(TouchListenerWrapper wrapper, View view, MotionEvent event) {
               List callArgs = new ArrayList(Arrays.asList(this, wrapper, view, event));
               callArgs.addAll(listArg);
               // The action must yield a Boolean here. This cast runs inside the touch callback,
               // so a mismatch is not caught by the try around the bind.
               return (Boolean) action.execute(scope, connector, callArgs).getValue();
            }
         };
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(34, '\ucce1', 34).intern(), e);
         return null;
      }
   }

   /**
    * The returned handler calls the action with [handler, wrapper, player, extras...] when the
    * player is prepared.
    */
   public final Object bindPlayerPrepared(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         final Callable action = this.findMethodFromArgs(connector, args, 0);
         final List listArg = this.getListArgument(args, 1);
         return new PreparedHandler() {
            @Override
            public final void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer player) {
               List callArgs = new ArrayList(Arrays.asList(this, wrapper, player));
               callArgs.addAll(listArg);
               action.execute(scope, connector, callArgs);
            }
         };
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(44, '\0', 68).intern(), e);
         return null;
      }
   }

   /**
    * The what and extra ints are boxed into the list after the player. The action's Boolean result
    * is handed back to the wrapper.
    */
   public final Object bindPlayerError(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         final Callable action = this.findMethodFromArgs(connector, args, 0);
         final List listArg = this.getListArgument(args, 1);
         return new InfoHandler() {
            @Override
            public final boolean onMediaInfo(InfoListenerWrapper wrapper, MediaPlayer player, int what, int extra) {
               List callArgs = new ArrayList(Arrays.asList(this, wrapper, player, what, extra));
               callArgs.addAll(listArg);
               return (Boolean) action.execute(scope, connector, callArgs).getValue();
            }
         };
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(40, '\u3dfc', 112).intern(), e);
         return null;
      }
   }

   /**
    * Uses the same argument shape as bindPlayerPrepared: [handler, wrapper, player, extras...] on
    * completion.
    */
   public final Object bindPlayerCompletion(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         final Callable action = this.findMethodFromArgs(connector, args, 0);
         final List listArg = this.getListArgument(args, 1);
         return new CompletionHandler() {
            @Override
            public final void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer player) {
               List callArgs = new ArrayList(Arrays.asList(this, wrapper, player));
               callArgs.addAll(listArg);
               action.execute(scope, connector, callArgs);
            }
         };
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(46, '\0', 152).intern(), e);
         return null;
      }
   }

   /**
    * Returns a seek-complete handler that calls the action with [handler, wrapper, player,
    * extras...].
    */
   public final Object bindPlayerInfo(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         final Callable action = this.findMethodFromArgs(connector, args, 0);
         final List listArg = this.getListArgument(args, 1);
         return new SeekHandler() {
            @Override
            public final void handleSeekComplete(SeekCompleteListenerWrapper wrapper, MediaPlayer player) {
               List callArgs = new ArrayList(Arrays.asList(this, wrapper, player));
               callArgs.addAll(listArg);
               action.execute(scope, connector, callArgs);
            }
         };
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(48, '\u468a', 198).intern(), e);
         return null;
      }
   }

   /**
    * The extra list from argument 1 is handed over as is. FrameChangeListener later uses it
    * directly as the action's argument list.
    */
   public final Object bindFrameChange(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         return new FrameChangeListener(this, this.getListArgument(args, 1), this.findMethodFromArgs(connector, args, 0),
               scope, connector);
      } catch (Exception e) {
         // bindViewTouch, bindFrameChange and bindSingleTap pass the same decodeLabel arguments,
         // so their failures log the same label.
         TraceLogger.error(connector.getListenerName(), decodeLabel(34, '\ucce1', 34).intern(), e);
         return null;
      }
   }

   /**
    * Argument 2, when present, is read as a Boolean, and true makes the layout listener run the
    * action inline. For example, [action, extras] queues on the connector thread, while [action,
    * extras, true] runs inside the layout callback.
    */
   public final Object bindLayoutChange(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         Callable action = this.findMethodFromArgs(connector, args, 0);
         List listArg = this.getListArgument(args, 1);
         boolean runInline = false;
         if (args.size() > 2 && this.<Boolean>getArgument(args, 2, Boolean.class)) {
            runInline = true;
         }

         return new LayoutChangeListener(this, listArg, runInline, action, scope, connector);
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(37, '\0', 246).intern(), e);
         return null;
      }
   }

   /**
    * Two actions come first: attach from slot 0 and detach from slot 1. That moves the extra list
    * to slot 2 and the optional inline flag to slot 3.
    */
   public final Object bindAttachState(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         Callable attachAction = this.findMethodFromArgs(connector, args, 0);
         Callable detachAction = this.findMethodFromArgs(connector, args, 1);
         List listArg = this.getListArgument(args, 2);
         boolean runInline = args.size() > 3 && this.<Boolean>getArgument(args, 3, Boolean.class);
         return new AttachStateListener(this, attachAction, detachAction, listArg, runInline, scope, connector);
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(42, '\u59c4', 283).intern(), e);
         return null;
      }
   }

   /**
    * The optional inline flag sits in slot 2. Without it, broadcasts are queued on the connector
    * thread.
    */
   public final Object bindBroadcastReceiver(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         Callable action = this.findMethodFromArgs(connector, args, 0);
         List listArg = this.getListArgument(args, 1);
         boolean runInline = args.size() > 2 && this.<Boolean>getArgument(args, 2, Boolean.class);
         return new ConnectorBroadcastReceiver(this, runInline, action, scope, connector, listArg);
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(32, '\0', 325).intern(), e);
         return null;
      }
   }

   /**
    * Uses the same slot layout as bindBroadcastReceiver. Inline taps return the action's Boolean
    * result, and queued taps report false.
    */
   public final Object bindSingleTap(AdConnector connector, List<Object> args, ActionList scope) {
      try {
         Callable action = this.findMethodFromArgs(connector, args, 0);
         List listArg = this.getListArgument(args, 1);
         boolean runInline = args.size() > 2 && this.<Boolean>getArgument(args, 2, Boolean.class);
         return new GestureTapListener(this, listArg, runInline, action, scope, connector);
      } catch (Exception e) {
         TraceLogger.error(connector.getListenerName(), decodeLabel(34, '\ucce1', 34).intern(), e);
         return null;
      }
   }

   // Returns a new list holding the given values followed by the elements of the list.
   static List prependArgs(List list, Object[] values) {
      // Arrays.asList is wrapped in an ArrayList so the result can grow. For values {a, b} and
      // list [c], the result is [a, b, c].
      List<Object> combined = new ArrayList<>(Arrays.asList(values));
      combined.addAll(list);
      return combined;
   }

   // Decodes a label from the key table, xoring each char with its position times the seed and the key.
   private static String decodeLabel(int length, char key, int offset) {
       char[] chars = new char[length];
       for (int counter = 0; counter < length; counter++) {
          // counter * keySeed is a long, so the xor is worked out in 64 bits, and the char cast
          // then keeps the low 16 bits.
          chars[counter] = (char) (keyChars[offset + counter] ^ counter * keySeed ^ key);
       }

       return new String(chars);
   }
}
