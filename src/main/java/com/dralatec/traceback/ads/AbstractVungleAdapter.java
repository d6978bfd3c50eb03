/*
 * Adapts two generations of the Vungle ad SDK to the shared AdapterBase machinery. Each concrete
 * adapter supplies three things: a map from string keys to MethodHandler objects, a lookup from a
 * class name to a Class, and a way to find the string that getFullSdkVersion caches. Several
 * handlers wrap SDK presenters or callbacks in proxy objects. Each proxy reports every call
 * through dispatchEvent, with its AdConnector session, before passing the call on, and returns the
 * wrapped instance from Supplier.getValue. getSdkVersion splits the cached value. Handler keys and
 * class names are compared against strings rebuilt at run time from static key tables.
 */
package com.dralatec.traceback.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.IAgent;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.FlexViewAdActivity;
import com.vungle.publisher.MraidFullScreenAdActivity;
import com.vungle.publisher.VideoFullScreenAdActivity;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.AdvertisementPresentationFactory;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleApiClient;
import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Placement;
import com.vungle.warren.model.Report;
import com.vungle.warren.persistence.Repository;
import com.vungle.warren.presenter.AdvertisementPresenter;
import com.vungle.warren.presenter.WebAdPresenter;
import com.vungle.warren.ui.VungleActivity;
import com.vungle.warren.ui.VungleWebClient;
import com.vungle.warren.ui.VungleWebViewActivity;
import com.vungle.warren.ui.contract.AdContract;
import com.vungle.warren.ui.contract.LocalAdContract;
import com.vungle.warren.ui.state.OptionsState;
import com.vungle.warren.ui.view.LocalAdView;

import dagger.internal.Factory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Root of the Vungle adapters. It fixes createHandlers, getSdkVersion and getFullSdkVersion, and
 * leaves findAppId and buildHandlerMap to the nested subclasses.
 */
public abstract class AbstractVungleAdapter extends AdapterBase {


    /**
     * Adapter for the com.vungle.warren local-ad presenter. It adds a placement lookup and a
     * presenter wrapper to the handlers that SdkAdapter.buildHandlerMap contributes, and it
     * searches com.vungle.warren.VungleApiClient in findAppId.
     */
    public static final class LocalAdAdapter extends SdkAdapter {
        public LocalAdAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        final Map<String, MethodHandler> createBaseHandlers() {
            // A new mutable map is built on each call, because SdkAdapter.buildHandlerMap goes on
            // to put its own entries into the map returned here.
            Map<String, MethodHandler> handlers = new HashMap<String, MethodHandler>();
            handlers.put(decodeString(12, '\0', 150).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    // Arguments are positional: index 0 must be a Repository or null, and index 1
                    // must be the placement id; a wrong type fails with ClassCastException.
                    Repository repository = (Repository) args.get(0);
                    String placementId = (String) args.get(1);
                    // A null repository gives null instead of throwing. Any exception from load or
                    // from get on its result reaches the caller of invoke.
                    return repository == null ? null : repository.load(placementId, Placement.class).get();
                }
            });
            handlers.put(decodeString(22, '\0', 162).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    // Wraps the presenter so its callbacks reach dispatchEvent. A null presenter
                    // is accepted, because every proxy method checks the delegate before
                    // forwarding.
                    return new LocalPresenterProxy((LocalAdContract.LocalPresenter) args.get(0), session);
                }
            });
            return handlers;
        }

        @Override
        final Class getApiClientClass() {
            return VungleApiClient.class;
        }

        // Passes each callback to dispatchEvent, then forwards it to the wrapped presenter.
        class LocalPresenterProxy implements Supplier, LocalAdContract.LocalPresenter {
            /**
             * Keeps the enclosing adapter so every callback can report through that adapter's
             * dispatchEvent.
             */
            private LocalAdAdapter outerAdapter = LocalAdAdapter.this;

            /**
             * The presenter being wrapped. It may be null, in which case calls are only reported.
             */
            private LocalAdContract.LocalPresenter delegate;
            /**
             * Session passed unchanged with every dispatched event, which lets the handler side
             * tie events to one ad connection.
             */
            private AdConnector session;

            LocalPresenterProxy(LocalAdContract.LocalPresenter delegate, AdConnector session) {
                this.delegate = delegate;
                this.session = session;
            }

            @Override
            public void onViewConfigurationChanged() {
                // The event is dispatched before the delegate runs, so it is recorded even when
                // there is no delegate or the delegate throws.
                outerAdapter.dispatchEvent(this, session, decodeString(41, '\ud125', 354).intern());
                if (delegate != null) {
                    delegate.onViewConfigurationChanged();
                }
            }

            @Override
            public void onDownload() {
                outerAdapter.dispatchEvent(this, session, decodeString(25, '\0', 79).intern());
                if (delegate == null) {
                    return;
                }
                delegate.onDownload();
            }

            @Override
            public void onProgressUpdate(int position, float progressPercent) {
                // The int is boxed to Integer and the float is widened to Double before dispatch.
                // For example, progressPercent 0.25f is reported as 0.25, while the delegate still
                // receives the original float.
                outerAdapter.dispatchEvent(this, session, decodeString(31, '\0', 0).intern(), Integer.valueOf(position), Double.valueOf(progressPercent));
                if (delegate != null) {
                    delegate.onProgressUpdate(position, progressPercent);
                }
            }

            @Override
            public void onVideoStart(int length, float volume) {
                // The same boxing applies: length 30 becomes Integer 30, and volume 1.0f becomes
                // Double 1.0.
                outerAdapter.dispatchEvent(this, session, decodeString(27, '\0', 31).intern(), Integer.valueOf(length), Double.valueOf(volume));
                if (delegate != null) {
                    delegate.onVideoStart(length, volume);
                }
            }

            @Override
            public void onMute(boolean muted) {
                outerAdapter.dispatchEvent(this, session, decodeString(21, '\0', 58).intern(), Boolean.valueOf(muted));
                if (delegate == null) {
                    return;
                }
                delegate.onMute(muted);
            }

            @Override
            public boolean handleExit(@Nullable String action) {
                // The action may be null and is reported as it stands.
                outerAdapter.dispatchEvent(this, session, decodeString(25, '\0', 197).intern(), action);
                // With no delegate, false is returned, so the exit counts as not handled.
                if (delegate == null) {
                    return false;
                }
                return delegate.handleExit(action);
            }

            @Override
            public void start() {
                outerAdapter.dispatchEvent(this, session, decodeString(20, '\ubae1', 222).intern());
                if (delegate == null) {
                    return;
                }
                delegate.start();
            }

            @Override
            public void stop(boolean isLocked, boolean isOrientationLocked) {
                // Both flags are boxed to Boolean, in the same order in which they are forwarded.
                outerAdapter.dispatchEvent(this, session, decodeString(19, '\ub643', 242).intern(), Boolean.valueOf(isLocked), Boolean.valueOf(isOrientationLocked));
                if (delegate == null) {
                    return;
                }
                delegate.stop(isLocked, isOrientationLocked);
            }

            @Override
            public void onMraidAction(String action) {
                outerAdapter.dispatchEvent(this, session, decodeString(28, '\uab13', 395).intern(), action);
                if (delegate == null) {
                    return;
                }
                delegate.onMraidAction(action);
            }

            @Override
            public void attach(@NonNull AdContract.AdView view, @Nullable OptionsState savedInstanceState) {
                // The view is cast before dispatch, so an AdView that is not a LocalView throws
                // ClassCastException and neither the event nor the delegate call happens.
                LocalAdContract.LocalView localView = (LocalAdContract.LocalView) view;
                outerAdapter.dispatchEvent(this, session, decodeString(21, '\u10c4', 155).intern(), localView, savedInstanceState);
                if (delegate == null) {
                    return;
                }
                delegate.attach(localView, savedInstanceState);
            }

            @Override
            public void detach(boolean completionState) {
                outerAdapter.dispatchEvent(this, session, decodeString(21, '\0', 176).intern(), Boolean.valueOf(completionState));
                if (delegate == null) {
                    return;
                }
                delegate.detach(completionState);
            }

            @Override
            public boolean onMediaError(String message) {
                // The message is reported first. Without a delegate the result is false, the same
                // answer handleExit gives.
                outerAdapter.dispatchEvent(this, session, decodeString(27, '\u4a66', 104).intern(), message);
                if (delegate == null) {
                    return false;
                }
                return delegate.onMediaError(message);
            }

            @Override
            public void onPrivacy() {
                outerAdapter.dispatchEvent(this, session, decodeString(24, '\0', 131).intern());
                if (delegate == null) {
                    return;
                }
                delegate.onPrivacy();
            }

            @Override
            public void generateSaveState(@Nullable OptionsState outState) {
                // outState is reported before the delegate fills it, so listeners see the object
                // in its state before the save.
                outerAdapter.dispatchEvent(this, session, decodeString(32, '\0', 261).intern(), outState);
                if (delegate == null) {
                    return;
                }
                delegate.generateSaveState(outState);
            }

            @Override
            public void restoreFromSave(@Nullable OptionsState savedInstanceState) {
                outerAdapter.dispatchEvent(this, session, decodeString(30, '\u35f9', 293).intern(), savedInstanceState);
                if (delegate == null) {
                    return;
                }
                delegate.restoreFromSave(savedInstanceState);
            }

            @Override
            public void setEventListener(@Nullable AdContract.AdvertisementPresenter.EventListener eventListener) {
                // The listener object itself is reported, which lets handlers see or keep it.
                outerAdapter.dispatchEvent(this, session, decodeString(31, '\uaad8', 323).intern(), eventListener);
                if (delegate == null) {
                    return;
                }
                delegate.setEventListener(eventListener);
            }

            @Override
            public final Object getValue() {
                // Returns the wrapped presenter and not the proxy. It is null when the proxy was
                // built around null.
                return delegate;
            }

            /**
             * Builds a string of length chars. Each output char is keyChars[offset + i] XOR (i *
             * keyLong) XOR xorByte, cut to 16 bits. At i = 0 the product is 0, so the first char
             * is just keyChars[offset] XOR xorByte. offset + length must stay within keyChars, or
             * an ArrayIndexOutOfBoundsException is thrown.
             */
            private static String decodeString(int length, char xorByte, int offset) {
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (keyChars[offset + i] ^ i * keyLong ^ xorByte);
                }
                return new String(out);
            }

            /**
             * Source table for this proxy's decodeString, read together with keyLong below.
             */
            private static char[] keyChars = {};
            private static long keyLong = -5861180959475929700L;
        }

        /**
         * Maps a requested class name to a class of the local-ad SDK or to this adapter's proxy. A
         * name not listed here goes on to SdkAdapter.loadClass, which returns null for anything it
         * does not know either.
         */
        @Override
        final Class loadClass(String className) {
            // Class names are matched by hash first, then by their decoded name.
            switch (className.hashCode()) {
                case -1740904301:
                    // The equals check after the hash match keeps a colliding but different name
                    // from being taken for this class.
                    if (className.equals(decodeString(11, '\0', 35).intern())) {
                        return LocalAdView.class;
                    }
                    break;
                case -747599243:
                    if (className.equals(decodeString(10, '\u0744', 10).intern())) {
                        return AdContract.class;
                    }
                    break;
                case -350701718:
                    if (className.equals(decodeString(10, '\uea83', 0).intern())) {
                        return Repository.class;
                    }
                    break;
                case 746354589:
                    if (className.equals(decodeString(14, '\0', 55).intern())) {
                        return LocalAdContract.LocalPresenter.class;
                    }
                    break;
                case 798818448:
                    if (className.equals(decodeString(9, '\0', 46).intern())) {
                        return LocalAdContract.LocalView.class;
                    }
                    break;
                case 1461477995:
                    if (className.equals(decodeString(32, '\u0661', 102).intern())) {
                        return AdvertisementPresentationFactory.class;
                    }
                    break;
                case 1525328267:
                    if (className.equals(decodeString(16, '\0', 134).intern())) {
                        // Resolves to the proxy class defined above, so callers can refer to the
                        // wrapper by name.
                        return LocalPresenterProxy.class;
                    }
                    break;
                case 1731532800:
                    if (className.equals(decodeString(15, '\0', 20).intern())) {
                        return LocalAdContract.class;
                    }
                    break;
                case 1861686093:
                    if (className.equals(decodeString(33, '\0', 69).intern())) {
                        return AdContract.AdvertisementPresenter.class;
                    }
                    break;
                default:
                    break;
            }
            return super.loadClass(className);
        }

        /**
         * Same XOR scheme as the proxy's decodeString, but it reads keyChars7 and keyLong2, so the
         * class names and handler keys of this adapter come from their own table.
         */
        private static String decodeString(int length, char xorByte, int offset) {
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (keyChars7[offset + i] ^ i * keyLong2 ^ xorByte);
            }
            return new String(out);
        }

        private static long keyLong2 = -801357629556778402L;
        private static char[] keyChars7 = {};
    }

    /**
     * Adapter for the older com.vungle.publisher SDK. It builds its handlers directly instead of
     * going through SdkAdapter, and it reads its identifier from VunglePub.
     */
    public static final class PublisherAdapter extends AbstractVungleAdapter {

        /**
         * Multiplier used by decodeString10, scaled by each char's index.
         */
        private static long keyLong = -4182294992426178881L;

        /**
         * Source table read by decodeString10.
         */
        private static char[] keyChars6 = {};

        public PublisherAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        final String findAppId() {
            String appId = null;
            try {
                // Takes the first String-typed field that the agent finds on VunglePub and reads
                // it with get(null), the way a static field is read. A missing field, a field that
                // is not static or any other Throwable makes the method return null.
                appId = (String) getAgent().getFirstFieldOfType(VunglePub.class, String.class).get(null);
            } catch (Throwable e) {
                return null;
            }
            return appId;
        }

        @Override
        final Map<String, MethodHandler> buildHandlerMap() {
            Map<String, MethodHandler> handlers = new HashMap<String, MethodHandler>();
            handlers.put(decodeString10(20, '\u18cc', 0).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    // Ignores its arguments and returns the VunglePub singleton.
                    return VunglePub.getInstance();
                }
            });

            handlers.put(decodeString10(16, '\ubef0', 20).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    VunglePub pub = (VunglePub) args.get(0);
                    // Index 1 must already be an EventListenerProxy, such as one built by the
                    // handler below, or the cast throws ClassCastException.
                    EventListenerProxy listener = (EventListenerProxy) args.get(1);
                    // Registers the proxy as a one-element array, so the SDK calls the proxy and
                    // the proxy passes calls on to the original listener.
                    pub.addEventListeners(new EventListener[]{listener});
                    return null;
                }
            });
            handlers.put(decodeString10(21, '\ua109', 36).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    // Wraps the original EventListener together with this session. The result is
                    // meant for the registration handler above.
                    return new EventListenerProxy((EventListener) args.get(0), session);
                }
            });
            return handlers;
        }

        /**
         * Unlike the warren adapters, this lookup returns null for unknown names without asking
         * the superclass.
         */
        @Override
        final Class loadClass(String className) {
            // Class names are matched by hash first, then by their decoded name.
            switch (className.hashCode()) {
                case -1586594172:
                    // Each of the three activity classes appears under two hash cases, so two
                    // different names resolve to the same class.
                    if (className.equals(decodeString10(25, '\uf862', 73).intern())) {
                        return MraidFullScreenAdActivity.class;
                    }
                    break;
                case -1179092756:
                    if (className.equals(decodeString10(9, '\0', 64).intern())) {
                        return VunglePub.class;
                    }
                    break;
                case -1172071544:
                    if (className.equals(decodeString10(25, '\u34d7', 144).intern())) {
                        return VideoFullScreenAdActivity.class;
                    }
                    break;
                case -994784974:
                    if (className.equals(decodeString10(39, '\uda7b', 233).intern())) {
                        return FlexViewAdActivity.class;
                    }
                    break;
                case 236294478:
                    if (className.equals(decodeString10(13, '\0', 272).intern())) {
                        return EventListener.class;
                    }
                    break;
                case 572770538:
                    if (className.equals(decodeString10(7, '\u609d', 57).intern())) {
                        return Factory.class;
                    }
                    break;
                case 1555624034:
                    if (className.equals(decodeString10(46, '\0', 98).intern())) {
                        return MraidFullScreenAdActivity.class;
                    }
                    break;
                case 1797258576:
                    if (className.equals(decodeString10(18, '\0', 215).intern())) {
                        return FlexViewAdActivity.class;
                    }
                    break;
                case 1970146662:
                    if (className.equals(decodeString10(46, '\0', 169).intern())) {
                        return VideoFullScreenAdActivity.class;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        /**
         * Same XOR scheme as SdkAdapter.decodeString, applied to keyChars6 with this class's
         * keyLong.
         */
        private static String decodeString10(int length, char xorByte, int offset) {
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (keyChars6[offset + i] ^ i * keyLong ^ xorByte);
            }
            return new String(out);
        }

        // Passes each callback to dispatchEvent, then forwards it to the wrapped listener.
        final class EventListenerProxy implements Supplier, EventListener {
            /**
             * Enclosing adapter whose dispatchEvent receives every listener callback.
             */
            private PublisherAdapter outerAdapter = PublisherAdapter.this;

            private EventListener delegate;
            private AdConnector session;

            EventListenerProxy(EventListener delegate, AdConnector session) {
                this.delegate = delegate;
                this.session = session;
            }

            @Override
            public final void onAdStart() {
                // Like the other proxies, it reports first and forwards only when a delegate
                // exists.
                outerAdapter.dispatchEvent(this, session, decodeString(new int[]{}, 23).intern());
                if (delegate == null) {
                    return;
                }
                delegate.onAdStart();
            }

            @Override
            public final void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // The two booleans are autoboxed into the varargs list in the same order in which
                // they are forwarded.
                outerAdapter.dispatchEvent(this, session, decodeString(new int[]{}, 21).intern(), wasSuccessfulView, wasCallToActionClicked);
                if (delegate != null) {
                    delegate.onAdEnd(wasSuccessfulView, wasCallToActionClicked);
                }
            }

            @Override
            public final void onAdPlayableChanged(boolean isAdPlayable) {
                outerAdapter.dispatchEvent(this, session, decodeString(new int[]{}, 33).intern(), isAdPlayable);
                if (delegate != null) {
                    delegate.onAdPlayableChanged(isAdPlayable);
                }
            }

            @Override
            public final void onAdUnavailable(String reason) {
                outerAdapter.dispatchEvent(this, session, decodeString(new int[]{}, 29).intern(), reason);
                if (delegate != null) {
                    delegate.onAdUnavailable(reason);
                }
            }

            @Override
            public final void onVideoView(boolean isCompletedView, int watchedMillis, int videoLengthMillis) {
                // Both millisecond counts are boxed as Integer. For example, 15000 of 30000 ms
                // watched is reported as two Integers next to the completion flag.
                outerAdapter.dispatchEvent(this, session, decodeString(new int[]{}, 25).intern(), isCompletedView, watchedMillis, videoLengthMillis);
                if (delegate == null) {
                    return;
                }
                delegate.onVideoView(isCompletedView, watchedMillis, videoLengthMillis);
            }

            @Override
            public final Object getValue() {
                return delegate;
            }

            /**
             * Each pair of ints becomes one block of four chars: the high and low 16 bits of
             * array[i], then those of array[i + 1]. The block is run through
             * XteaCipher.cipherBlock in the direction chosen by false and written to chars at
             * index 2*i. For i = 2 that covers chars 4 to 7. The array length must be even, and
             * length may not exceed twice the array length.
             */
            private static String decodeString(int[] array, int length) {
                char[] out = new char[4];
                char[] chars = new char[array.length << 1];
                // Each call works on its own copy of keyInts, so anything cipherBlock does to the
                // key array stays out of the shared table.
                int[] k = keyInts.clone();
                for (int i = 0; i < array.length; i += 2) {
                    out[0] = (char) (array[i] >> 16);
                    out[1] = (char) array[i];
                    out[2] = (char) (array[i + 1] >> 16);
                    out[3] = (char) array[i + 1];
                    XteaCipher.cipherBlock(out, k, false);
                    chars[i << 1] = out[0];
                    chars[(i << 1) + 1] = out[1];
                    chars[(i << 1) + 2] = out[2];
                    chars[(i << 1) + 3] = out[3];
                }
                // Only the first length chars are kept, which drops padding left in the last
                // block.
                return new String(chars, 0, length);
            }

            private static int[] keyInts = {};
        }
    }

    /**
     * Adapter for the warren presenter path. It adds no handlers of its own beyond SdkAdapter's,
     * searches com.vungle.warren.network.VungleApiClient in findAppId, and resolves one extra
     * class name.
     */
    public static final class PresenterAdapter extends SdkAdapter {

        public PresenterAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        /**
         * Passes the chars through StringCipher.decode with hashKey. The first four decoded chars
         * then serve as a repeating key: each char from index 4 on is XORed with decoded[n2 % 4]
         * and with (n2 - 4) * hashKey. For example, index 5 uses decoded[1] and 1 * hashKey. The
         * loop never changes indexes 0 to 3, and those four chars are dropped from the result.
         */
        private static String decodeKey(String s2) {
            char[] chars = s2 != null ? s2.toCharArray() : null;
            char[] decoded = StringCipher.decode(hashKey, chars);
            for (int n2 = 4; n2 < decoded.length; n2++) {
                decoded[n2] = (char) (decoded[n2] ^ decoded[n2 % 4] ^ (n2 - 4) * hashKey);
            }
            return new String(decoded, 4, decoded.length - 4);
        }

        private static long hashKey = 4871632350199860507L;

        @Override
        final Map<String, MethodHandler> createBaseHandlers() {
            // An empty mutable map, so this adapter's handlers are exactly the ones SdkAdapter
            // adds.
            return new HashMap<String, MethodHandler>();
        }

        @Override
        final Class getApiClientClass() {
            // This class comes from the network package, unlike the one LocalAdAdapter returns, so
            // findAppId inspects a different class here.
            return com.vungle.warren.network.VungleApiClient.class;
        }

        @Override
        final Class loadClass(String className) {
            // The cheap hash test runs first, so the key is rebuilt only for names with the
            // matching hash.
            if (className.hashCode() == -1807437245 && className.equals(decodeKey("").intern())) {
                return AdvertisementPresenter.class;
            }
            return super.loadClass(className);
        }
    }

    /**
     * Shared base of the two warren adapters. Subclasses give the starting handler map and the API
     * client class, and this class adds the common handlers, class names and identifier search.
     */
    abstract static class SdkAdapter extends AbstractVungleAdapter {

        private static long keyLong = 2529414286771859681L;

        private static char[] keyChars5 = {};

        /**
         * Same XOR scheme as the other decodeString methods, using keyChars5 and keyLong.
         */
        private static String decodeString(int n2, char gc, int num0) {
            char[] cc = new char[n2];
            for (int i6 = 0; i6 < n2; ++i6) {
                cc[i6] = (char) (keyChars5[num0 + i6] ^ i6 * keyLong ^ gc);
            }
            return new String(cc);
        }

        SdkAdapter(String logTag, IAgent agent) {
            super(logTag, agent);
        }

        @Override
        final Map<String, MethodHandler> buildHandlerMap() {
            // Entries are added into the subclass's map, so an entry under the same key from the
            // subclass would be replaced here.
            Map<String, MethodHandler> handlers = createBaseHandlers();
            handlers.put(decodeString(14, '\0', 228).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    Placement placement = (Placement) args.get(0);
                    // A null placement gives false instead of null, so callers always get a
                    // Boolean.
                    return placement != null && placement.isIncentivized();
                }
            });
            handlers.put(decodeString(13, '\0', 242).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    Advertisement advertisement = (Advertisement) args.get(0);
                    // This getter and the two after it all return null for a null advertisement
                    // instead of throwing.
                    return advertisement == null ? null : advertisement.getAdMarketId();
                }
            });
            handlers.put(decodeString(11, '\u6a10', 255).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    Advertisement advertisement = (Advertisement) args.get(0);
                    return advertisement == null ? null : advertisement.getCampaign();
                }
            });
            handlers.put(decodeString(19, '\0', 266).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    Advertisement advertisement = (Advertisement) args.get(0);
                    return advertisement == null ? null : advertisement.getDownloadableUrls();
                }
            });
            handlers.put(decodeString(22, '\u2caa', 285).intern(), new MethodHandler() {
                @Override
                public final Object invoke(List<Object> args, AdConnector session) {
                    // Wraps the caller's PlayAdCallback so that start, end and error calls are
                    // reported before they are forwarded.
                    return new PlayAdCallbackProxy((PlayAdCallback) args.get(0), session);
                }
            });
            return handlers;
        }

        /**
         * Not final, so LocalAdAdapter and PresenterAdapter can try their own names first and then
         * defer here. Returns null when nothing matches.
         */
        @Override
        Class loadClass(String className) {
            // Class names are matched by hash first, then by their decoded name.
            switch (className.hashCode()) {
                case -1850654380:
                    if (className.equals(decodeString(6, '\0', 192).intern())) {
                        return Report.class;
                    }
                    break;
                case -1738296854:
                    if (className.equals(decodeString(16, '\0', 212).intern())) {
                        return PlayAdCallbackProxy.class;
                    }
                    break;
                case -1721428911:
                    if (className.equals(decodeString(6, '\0', 23).intern())) {
                        return Vungle.class;
                    }
                    break;
                case -899612152:
                    if (className.equals(decodeString(42, '\u7ad4', 99).intern())) {
                        return VungleWebViewActivity.class;
                    }
                    break;
                case -498060603:
                    if (className.equals(decodeString(9, '\0', 154).intern())) {
                        return Placement.class;
                    }
                    break;
                case 505165239:
                    // The two hash cases for VungleWebViewActivity, and the two for VungleActivity
                    // below, map different names to the same class.
                    if (className.equals(decodeString(21, '\0', 78).intern())) {
                        return VungleWebViewActivity.class;
                    }
                    break;
                case 670892517:
                    if (className.equals(decodeString(13, '\ufb8c', 141).intern())) {
                        return Advertisement.class;
                    }
                    break;
                case 1033471823:
                    if (className.equals(decodeString(35, '\0', 43).intern())) {
                        return VungleActivity.class;
                    }
                    break;
                case 1205766784:
                    if (className.equals(decodeString(14, '\0', 29).intern())) {
                        return VungleActivity.class;
                    }
                    break;
                case 1208038126:
                    if (className.equals(decodeString(15, '\u89ff', 163).intern())) {
                        return VungleWebClient.class;
                    }
                    break;
                case 1230133745:
                    if (className.equals(decodeString(14, '\0', 178).intern())) {
                        return WebAdPresenter.class;
                    }
                    break;
                case 1777696764:
                    if (className.equals(decodeString(14, '\0', 198).intern())) {
                        return PlayAdCallback.class;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        @Override
        final String findAppId() {
            // Looks for a static, non-final String field of the API client class that starts with one of two prefixes.
            Class clazz = getApiClientClass();
            // Asks the agent for fields of type String that are static and not final.
            FieldDefinition definition = getAgent().createFieldDefBuilder().setTypeToFind(String.class).addModifiersToInclude(Modifier.STATIC).addModifiersToExclude(Modifier.FINAL).build();
            List<Field> fields = getAgent().getFields(clazz, definition);
            try {
                for (Field f : fields) {
                    // get(null) reads each static value. Any exception, including the one a null
                    // value causes in startsWith, ends the whole search with null, even if a later
                    // field would match.
                    String value = (String) f.get(null);
                    if (value.startsWith(decodeString(12, '\0', 0).intern()) || value.startsWith(decodeString(11, '\u5293', 12).intern())) {
                        return value;
                    }
                }
            } catch (Exception e) {
                return null;
            }
            // When no field matches, null is returned, and getFullSdkVersion will run the search
            // again on its next call.
            return null;
        }

        /**
         * Must return a mutable map, because buildHandlerMap adds entries to it.
         */
        abstract Map<String, MethodHandler> createBaseHandlers();

        /**
         * The class whose static fields findAppId searches.
         */
        abstract Class getApiClientClass();

        // Passes each callback to dispatchEvent, then forwards it to the wrapped callback.
        class PlayAdCallbackProxy implements Supplier, PlayAdCallback {

            private PlayAdCallback delegate;
            /**
             * Enclosing adapter that receives the callback events.
             */
            private SdkAdapter outerAdapter = SdkAdapter.this;

            /**
             * Constant XORed into every char by this proxy's decodeString.
             */
            private static long keyLong = 8621700492770692776L;

            private AdConnector session;

            PlayAdCallbackProxy(PlayAdCallback delegate, AdConnector session) {
                this.delegate = delegate;
                this.session = session;
            }

            @Override
            public void onAdStart(String placementId) {
                // placementId is reported as given, null included, before it is forwarded.
                outerAdapter.dispatchEvent(this, session, decodeString("").intern(), placementId);
                if (delegate == null) {
                    return;
                }
                delegate.onAdStart(placementId);
            }

            @Override
            public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // Both booleans are autoboxed after placementId, in the order in which they are
                // forwarded.
                outerAdapter.dispatchEvent(this, session, decodeString("").intern(), placementId, wasSuccessfulView, wasCallToActionClicked);
                if (delegate == null) {
                    return;
                }
                delegate.onAdEnd(placementId, wasSuccessfulView, wasCallToActionClicked);
            }

            @Override
            public void onError(String placementId, Throwable throwable) {
                // The Throwable object itself is reported, not its message.
                outerAdapter.dispatchEvent(this, session, decodeString("").intern(), placementId, throwable);
                if (delegate != null) {
                    delegate.onError(placementId, throwable);
                }
            }

            @Override
            public final Object getValue() {
                return delegate;
            }

            /**
             * The first input char acts as a seed c0. Each later char at index i is XORed with i *
             * c0 and keyLong, so the output is one char shorter than the input: a 5-char input
             * gives 4 chars.
             */
            private static String decodeString(String s2) {
                char[] aCharArray0 = s2 != null ? s2.toCharArray() : null;
                char c0 = aCharArray0[0];
                char[] cc = new char[aCharArray0.length - 1];
                for (int i3 = 1; i3 < aCharArray0.length; ++i3) {
                    cc[i3 - 1] = (char) (aCharArray0[i3] ^ i3 * c0 ^ keyLong);
                }
                return new String(cc);
            }
        }
    }

    @Override
    final Map<String, MethodHandler> createHandlers() {
        // Final, so subclasses change handlers only through buildHandlerMap. A new map is built on
        // each call.
        return buildHandlerMap();
    }

    @Override
    public final String getSdkVersion() {
        // Reuses the cached value from getFullSdkVersion, so the search runs at most until it
        // first succeeds.
        String fullVersion = getFullSdkVersion();
        if (fullVersion == null) {
            return null;
        }
        // The version is the part after the decoded separator.
        return fullVersion.split(decodeString("", 164, 1, 1, true).intern())[1];
    }

    /**
     * Returns the found string, or null when it cannot be found.
     */
    abstract String findAppId();

    /**
     * Builds the full key-to-handler map that createHandlers returns.
     */
    abstract Map<String, MethodHandler> buildHandlerMap();

    /**
     * Subtracted from every char in decodeString after the offset is added.
     */
    private static int decodeShift = 117;

    /**
     * Null means the value has not been found yet.
     */
    private String fullSdkVersion;

    AbstractVungleAdapter(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getFullSdkVersion() {
        // Only a non-null result stops later searches. A null result runs findAppId again next
        // time and calls onFullSdkVersionResolved again with null.
        if (fullSdkVersion == null) {
            fullSdkVersion = findAppId();
            onFullSdkVersionResolved(fullSdkVersion);
        }
        return fullSdkVersion;
    }

    /**
     * Adds offset to each of the first length chars and subtracts decodeShift, so an offset of 120
     * gives a net shift of +3. It then rotates left by rotation and can reverse the result. Length
     * must not exceed the input length.
     */
    private static String decodeString(String encoded, int offset, int length, int rotation, boolean reverse) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (source[i] + offset);
            decoded[i] -= decodeShift;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // A rotation of 1 over [a, b, c, d] gives [b, c, d, a]. Rotation must lie between 1
            // and length for the copies to stay in bounds.
            int tail = length - rotation;
            System.arraycopy(copy, 0, decoded, tail, rotation);
            System.arraycopy(copy, rotation, decoded, 0, tail);
        }
        char[] result;
        // Reversal runs after the rotation, so in the example above the result becomes [a, d, c,
        // b].
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = decoded[length - i - 1];
            }
        } else {
            result = decoded;
        }
        return new String(result);
    }

}
