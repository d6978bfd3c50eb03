/*
 * Adapts the Amazon mobile ads SDK to the adapter framework of AdapterBase. It reports the SDK
 * version, maps class names to SDK or bridge classes, and builds a map of named handlers that take
 * an argument list and an AdConnector. Two of those handlers wrap a caller's AdListener or
 * AdActivityAdapter in an inner bridge class. The bridge sends each callback to dispatchEvent on
 * the outer adapter first, then passes it on to the wrapped object. Every class name, handler key
 * and event name is built at runtime by a private decodeString helper. The static counters
 * bridgeCounter and stateCounter are rewritten modulo 128 as methods run, and each nested class
 * keeps its own pair.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.res.Configuration;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdActivity;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.amazon.device.ads.ModelessInterstitialAd;
import com.amazon.device.ads.SoomlaBridge;
import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements Amazon Ads adapter
 */
public final class AmazonAdapter extends AdapterBase {
    /**
     * Shared by every method of the outer class and by the handlers it creates. It is always set
     * to a nonnegative sum modulo 128, so it stays in 0..127; several branches test its parity.
     */
    private static int bridgeCounter;
    /**
     * Starts at 1 while bridgeCounter starts at 0, so the first parity tests on the two counters
     * see different values.
     */
    private static int stateCounter = 1;
    /**
     * Source entries for the outer decodeString. Each decoded character is one entry combined by
     * XOR with a term that depends on its position and a per-call key.
     */
    private static char[] charTable = {};
    /**
     * Multiplied by the character index inside decodeString, so equal table entries at different
     * positions decode to different characters.
     */
    private static long keyMultiplier = 9215675777777288358L;

    /**
     * Constructor
     *
     * @param provider name of the provider
     * @param agent    instance of IAgent
     */
    public AmazonAdapter(String provider, IAgent agent) {
        super(provider, agent);
    }

    /**
     * Gets the SDK version, extracted from the full SDK version.
     *
     * @return the SDK version string
     */
    @Override
    public final String getSdkVersion() {
        int i = bridgeCounter + 43;
        stateCounter = i % 128;
        String fullVersion;
        Matcher matcher;
        String[] split;
        // The parity of the counter only chooses which decoded pattern is compiled. Both branches
        // then treat a failed match the same way.
        if (i % 2 == 0) {
            fullVersion = getFullSdkVersion();
            // When the whole full-version string matches this pattern, the first capture group
            // becomes the short version, which is returned after the if/else.
            matcher = Pattern.compile(decodeString(79, '\ub5f6', 1).intern()).matcher(fullVersion);
            if (!matcher.matches()) {
                // With no match, the full version is split on a decoded separator and the last
                // piece is returned. If the separator never occurs, split returns a one-element
                // array, so the whole full version comes back.
                split = fullVersion.split(decodeString(1, '\0', 13).intern());
                return split[split.length - 1];
            }
        } else {
            fullVersion = getFullSdkVersion();
            matcher = Pattern.compile(decodeString(13, '\ub5f6', 0).intern()).matcher(fullVersion);
            if (!matcher.matches()) {
                split = fullVersion.split(decodeString(1, '\0', 13).intern());
                return split[split.length - 1];
            }
        }
        // Reached only after matches() returned true, so the groups are set. group(1) still needs
        // the decoded pattern to have at least one capturing group.
        String group = matcher.group(1);
        // Advances the other counter; the short version returned does not depend on it.
        int i1 = stateCounter + 17;
        bridgeCounter = i1 % 128;
        int i2 = i1 % 2;
        return group;
    }

    /**
     * Gets the full SDK version.
     *
     * @return the SDK version string
     */
    @Override
    public final String getFullSdkVersion() {
        int i = bridgeCounter + 9;
        stateCounter = i % 128;
        int i1 = i % 2;
        // Reads the version straight from AdRegistration. getSdkVersion derives the short form
        // from this same value.
        String version = AdRegistration.getVersion();
        int i2 = bridgeCounter + 19;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return version;
        }
        ((AmazonAdapter) null).superHashCode();
        return version;
    }

    /**
     * Gets the class for the given name.
     *
     * @param name name of the class to be retrieved.
     * @return instance of Class, or null if the name is unknown
     */
    @Override
    final Class loadClass(final String name) {
        // Counter bookkeeping only; the class chosen below depends solely on name.
        int i = stateCounter + 69;
        bridgeCounter = i % 128;
        // Starts at 2 because the -1856278195 case leaves index unchanged on a match, which maps
        // that name to AdLayout in the second switch.
        int index = 2;
        int i2 = i % 2;
        // Two-stage lookup. The switch on hashCode narrows to a single candidate, and equals()
        // confirms it because different strings can share a hash code. A mismatch, or a hash with
        // no case, sets index to -1. A null name throws NullPointerException here.
        switch (name.hashCode()) {
            case -2007616762:
                if (name.equals(decodeString(30, '\u0c6a', 64).intern())) {
                    index = 3;
                } else {
                    index = -1;
                }
                break;
            case -1856278195:
                if (name.equals(decodeString(8, '\ub502', 56).intern())) {
                    int i3 = stateCounter + 85;
                    bridgeCounter = i3 % 128;
                    int i4 = i3 % 2;
                } else {
                    index = -1;
                }
                break;
            case -1836618638:
                if (name.equals(decodeString(10, '\0', 14).intern())) {
                    index = 0;
                } else {
                    index = -1;
                }
                break;
            case -1244093461:
                if (name.equals(decodeString(32, '\0', 24).intern())) {
                    int i3 = bridgeCounter + 89;
                    stateCounter = i3 % 128;
                    // Either parity gives 0 or 1, and both map to AdActivity, so the result is the
                    // same either way.
                    if (i3 % 2 == 0) {
                        index = 0;
                    } else {
                        index = 1;
                    }
                } else {
                    index = -1;
                }
                break;
            case 2115:
                if (name.equals(decodeString(2, '\u7f7b', 94).intern())) {
                    int i3 = bridgeCounter + 11;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    index = 4;
                } else {
                    index = -1;
                }
                break;
            case 297297259:
                if (name.equals(decodeString(22, '\0', 110).intern())) {
                    index = 6;
                } else {
                    index = -1;
                }
                break;
            case 320151695:
                if (name.equals(decodeString(14, '\ub3c5', 96).intern())) {
                    int i3 = bridgeCounter + 69;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    index = 5;
                } else {
                    index = -1;
                }
                break;
            case 783849221:
                if (name.equals(decodeString(12, '\u1427', 191).intern())) {
                    index = 12;
                } else {
                    index = -1;
                }
                break;
            case 930237053:
                if (name.equals(decodeString(17, '\0', 174).intern())) {
                    index = 11;
                } else {
                    index = -1;
                }
                break;
            case 1036908700:
                if (name.equals(decodeString(14, '\u5f66', 132).intern())) {
                    index = 7;
                } else {
                    index = -1;
                }
                break;
            case 1165508119:
                if (name.equals(decodeString(10, '\0', 164).intern())) {
                    index = 10;
                } else {
                    index = -1;
                }
                break;
            case 1561344470:
                if (name.equals(decodeString(12, '\u1976', 146).intern())) {
                    index = 8;
                } else {
                    index = -1;
                }
                break;
            case 1626778063:
                if (name.equals(decodeString(19, '\u639d', 203).intern())) {
                    int i3 = bridgeCounter + 91;
                    stateCounter = i3 % 128;
                    // The parity test has an empty body, so index becomes 13 on both paths.
                    if (i3 % 2 == 0) {
                    }
                    index = 13;
                } else {
                    index = -1;
                }
                break;
            case 1955869213:
                if (name.equals(decodeString(6, '\u1663', 158).intern())) {
                    index = 9;
                } else {
                    index = -1;
                }
                break;
            default:
                index = -1;
                break;
        }
        // Turns the index into a Class. Indexes 0 and 1 share AdActivity, and 2 and 3 share
        // AdLayout, so two distinct names resolve to each of those classes. Index -1 falls to
        // default and returns null.
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
            case 3:
                return AdLayout.class;
            case 4:
                return Ad.class;
            case 5:
                return InterstitialAd.class;
            case 6:
                return ModelessInterstitialAd.class;
            case 7:
                return AdRegistration.class;
            case 8:
                return AdProperties.class;
            case 9:
                return AdProperties.AdType.class;
            case 10:
                return AdListener.class;
            case 11:
                return AdActivity.AdActivityAdapter.class;
            case 12:
                // Names can also resolve to the nested bridge classes defined below, not only to
                // SDK types.
                return AdListenerBridge.class;
            case 13:
                return ActivityAdapterBridge.class;
            default:
                return null;
        }
    }

    /**
     * Returns a map of handlers.
     */
    @Override
    final Map<String, MethodHandler> createHandlers() {
        // Each call builds a new HashMap. Keys are decoded method names and values are handlers
        // that receive the call arguments as a list plus the connector used for responses.
        Map<String, MethodHandler> map = new HashMap<>();
        // Captured in a local so the anonymous handlers can create the inner bridge classes, which
        // need an enclosing AmazonAdapter instance.
        final AmazonAdapter amazonAdapter = this;
        map.put(decodeString(15, '\u40c1', 222).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> objects, AdConnector responseHandler) {
                int i = stateCounter + 55;
                bridgeCounter = i % 128;
                int i1 = i % 2;
                // Returns whatever SoomlaBridge.ｋ() yields. This handler ignores both its argument
                // list and the connector.
                String version = SoomlaBridge.ｋ();
                int i2 = bridgeCounter + 87;
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
                return version;
            }
        });
        map.put(decodeString(13, '\0', 237).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> objects, AdConnector responseHandler) {
                // Expects the first argument to be a String naming an ad type. A different type
                // throws ClassCastException, and an empty list throws IndexOutOfBoundsException.
                String adTypeName = (String) objects.get(0);
                int i = stateCounter + 5;
                bridgeCounter = i % 128;
                int i1 = i % 2;
                // Stays -1 unless one of the hash cases also passes its equals() check, so an
                // unknown name, or a colliding hash with different text, ends in null.
                int adType = -1;
                // A null first argument throws NullPointerException here.
                int hashCode = adTypeName.hashCode();
                if (i1 != 0) {
                    int i3 = 2 / 0;
                }
                switch (hashCode) {
                    case -1386349364:
                        if (adTypeName.equals(decodeString(30, '\0', 306).intern())) {
                            int i3 = bridgeCounter + 121;
                            stateCounter = i3 % 128;
                            if (i3 % 2 == 0) {
                            }
                            adType = 0;
                        }
                        break;
                    case -751287757:
                        if (adTypeName.equals(decodeString(39, '\u8f64', 416).intern())) {
                            adType = 4;
                        }
                        break;
                    case 637293896:
                        if (adTypeName.equals(decodeString(30, '\ucc56', 386).intern())) {
                            adType = 3;
                        }
                        break;
                    case 787808173:
                        if (adTypeName.equals(decodeString(25, '\0', 336).intern())) {
                            int i3 = bridgeCounter + 1;
                            stateCounter = i3 % 128;
                            int i4 = i3 % 2;
                            adType = 1;
                        }
                        break;
                    case 787808174:
                        if (adTypeName.equals(decodeString(25, '\u1e64', 361).intern())) {
                            adType = 2;
                        }
                        break;
                    default:
                        break;
                }
                // Converts the matched index to the matching AdProperties.AdType constant, so
                // callers get the SDK enum value from a plain string.
                switch (adType) {
                    case 0:
                        return AdProperties.AdType.IMAGE_BANNER;
                    case 1:
                        return AdProperties.AdType.MRAID_1;
                    case 2:
                        return AdProperties.AdType.MRAID_2;
                    case 3:
                        return AdProperties.AdType.INTERSTITIAL;
                    case 4:
                        return AdProperties.AdType.MODELESS_INTERSTITIAL;
                    default:
                        return null;
                }
            }
        });
        map.put(decodeString(13, '\0', 250).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> objects, AdConnector responseHandler) {
                // Expects an Ad followed by an AdListener. If the listener is an AdListenerBridge
                // from the handler below, the ad's callbacks are reported through dispatchEvent
                // before they reach the original listener.
                Ad ad = (Ad) objects.get(0);
                AdListener listener = (AdListener) objects.get(1);
                int i = bridgeCounter + 119;
                stateCounter = i % 128;
                int i1 = i % 2;
                // Delegates directly to the SDK. The handler itself returns null because setting a
                // listener has no result.
                ad.setListener(listener);
                int i2 = bridgeCounter + 91;
                stateCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            }
        });
        map.put(decodeString(18, '\u57a4', 263).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> objects, AdConnector responseHandler) {
                // The wrapped listener may be null. The bridge checks for null before each
                // delegation but still dispatches every event.
                AdListener listener = (AdListener) objects.get(0);
                // Built with the enclosing-instance syntax so the bridge can call dispatchEvent on
                // this adapter. It pairs the listener with the connector of this particular call.
                AdListenerBridge adListenerBridge = amazonAdapter.new AdListenerBridge(listener, responseHandler);
                int i = bridgeCounter + 123;
                stateCounter = i % 128;
                int i1 = i % 2;
                return adListenerBridge;
            }
        });
        map.put(decodeString(25, '\0', 281).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> objects, AdConnector responseHandler) {
                // Wraps the SDK's activity adapter with this call's connector in the same way.
                // Each call creates a separate bridge even for the same adapter.
                AdActivity.AdActivityAdapter adActivityAdapter = (AdActivity.AdActivityAdapter) objects.get(0);
                ActivityAdapterBridge activityAdapterBridge = amazonAdapter.new ActivityAdapterBridge(adActivityAdapter, responseHandler);
                int i = bridgeCounter + 87;
                stateCounter = i % 128;
                int i1 = i % 2;
                return activityAdapterBridge;
            }
        });
        int i = stateCounter + 67;
        bridgeCounter = i % 128;
        int i1 = i % 2;
        // Callers receive a fresh, mutable map, so changing it does not affect later calls.
        return map;
    }

    /**
     * Decodes a string from the character table.
     */
    private static String decodeString(int length, char key, int offset) {
        // Each output character is charTable[offset + index] XOR (index * keyMultiplier) XOR key,
        // cast to char. Example: at index 0 the product is 0, so the first character is the table
        // entry XOR key, and with key '\0' it is the entry unchanged.
        char[] chars = new char[length];
        int index = 0;
        int i3 = bridgeCounter + 103;
        stateCounter = i3 % 128;
        // The counters are stepped on every pass but never used in the formula, so the decoded
        // text depends only on length, key and offset.
        while (true) {
            int i4 = i3 % 2;
            // length 0 returns an empty string without touching the table. Otherwise the entries
            // offset through offset + length - 1 must exist.
            if (index >= length) {
                return new String(chars);
            }
            int i5 = stateCounter + 75;
            bridgeCounter = i5 % 128;
            int i6 = i5 % 2;
            // index * keyMultiplier is a long product that can wrap around. Only its low 16 bits
            // survive the char cast, and only they affect the character.
            chars[index] = (char) (int) (charTable[offset + index] ^ index * keyMultiplier ^ key);
            index++;
            i3 = stateCounter + 41;
            bridgeCounter = i3 % 128;
        }
    }

    /**
     * Wraps an AdActivityAdapter, reporting each event before delegating to it.
     */
    class ActivityAdapterBridge implements AdActivity.AdActivityAdapter, Supplier {
        /**
         * These statics shadow the outer class fields of the same names inside this class, so the
         * bridge's counters and table are independent of the adapter's.
         */
        private static int stateCounter = 1;
        private static int bridgeCounter;
        private static char[] charTable = {};
        private static long keyMultiplier = 7032755584030831585L;
        /**
         * The SDK adapter being wrapped. It may be null; events are then still dispatched but not
         * forwarded.
         */
        private AdActivity.AdActivityAdapter adapter;
        /**
         * Passed to dispatchEvent with every event so reports go to the connector of the call that
         * created this bridge.
         */
        private AdConnector callback;

        /**
         * Constructor
         *
         * @param adapter  instance of AdActivityAdapter
         * @param callback instance of AdConnector
         */
        ActivityAdapterBridge(AdActivity.AdActivityAdapter adapter, AdConnector callback) {
            this.adapter = adapter;
            this.callback = callback;
        }

        @Override
        public void setActivity(Activity activity) {
            int i = bridgeCounter + 39;
            stateCounter = i % 128;
            int i1 = i % 2;
            // Reports the event with the activity as its argument before forwarding, so anything
            // reacting to dispatchEvent runs before the wrapped adapter does.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(29, '\u5ecb', 0).intern(), activity);
            if (this.adapter != null) {
                int i2 = bridgeCounter + 77;
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
                this.adapter.setActivity(activity);
            }
        }

        @Override
        public void preOnCreate() {
            int i = bridgeCounter + 9;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                // Both parity branches dispatch the event and return early when no adapter is
                // wrapped. preOnCreate is forwarded only after a dispatch.
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(29, '\u110e', 29).intern());
                if (this.adapter == null) {
                    return;
                }
            } else {
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(123, '\u110e', 126).intern());
                if (this.adapter == null) {
                    return;
                }
            }
            int i3 = stateCounter + 85;
            bridgeCounter = i3 % 128;
            if (i3 % 2 == 0) {
                this.adapter.preOnCreate();
            } else {
                this.adapter.preOnCreate();
                ((ActivityAdapterBridge) null).superHashCode();
            }
        }

        @Override
        public void onCreate() {
            int i = bridgeCounter + 81;
            stateCounter = i % 128;
            int i1 = i % 2;
            // Dispatches without extra arguments, then forwards only when an adapter is present.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(26, '\u240c', 58).intern());
            if (this.adapter != null) {
                int i3 = bridgeCounter + 45;
                stateCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    this.adapter.onCreate();
                } else {
                    this.adapter.onCreate();
                    int length = ((Object[]) null).length;
                }
            }
        }

        @Override
        public void onPause() {
            int i = stateCounter + 39;
            bridgeCounter = i % 128;
            int i2 = i % 2;
            // As in preOnCreate, the parity only picks the decode arguments. The null check
            // decides whether onPause reaches the wrapped adapter.
            if (i2 != 0) {
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(67, '\u5a8d', 93).intern());
                if (this.adapter == null) {
                    return;
                }
            } else {
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(25, '\u5a8d', 84).intern());
                if (this.adapter == null) {
                    return;
                }
            }
            int i3 = bridgeCounter + 59;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
            this.adapter.onPause();
        }

        @Override
        public void onResume() {
            int i = stateCounter + 3;
            bridgeCounter = i % 128;
            int i1 = i % 2;
            // Dispatch comes first; the trailing counter update runs whether or not an adapter is
            // wrapped.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(26, '\ucadd', 109).intern());
            if (this.adapter != null) {
                int i2 = stateCounter + 105;
                bridgeCounter = i2 % 128;
                int i3 = i2 % 2;
                this.adapter.onResume();
            }
            int i2 = bridgeCounter + 49;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public void onWindowFocusChanged() {
            // Same order as the other callbacks: dispatch, then forward to the wrapped adapter
            // only if it is non-null.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(38, '\0', 135).intern());
            if (this.adapter != null) {
                this.adapter.onWindowFocusChanged();
                int i = stateCounter + 97;
                bridgeCounter = i % 128;
                if (i % 2 != 0) {
                }
            }
            int i = stateCounter + 35;
            bridgeCounter = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void onStop() {
            int i = bridgeCounter + 103;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(118, '\0', 6572).intern(), new Object[1]);
                if (this.adapter == null) {
                    return;
                }
            } else {
                // Each branch returns early when no adapter is wrapped. Otherwise onStop is
                // forwarded after the dispatch.
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(24, '\0', 173).intern());
                if (this.adapter == null) {
                    return;
                }
            }
            this.adapter.onStop();
            int i1 = bridgeCounter + 117;
            stateCounter = i1 % 128;
            if (i1 % 2 == 0) {
            }
        }

        @Override
        public void onDestroy() {
            int i = stateCounter + 121;
            bridgeCounter = i % 128;
            int i1 = i % 2;
            // The event is reported before the wrapped adapter's onDestroy runs, so the report
            // happens while the adapter is still alive.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(27, '\0', 197).intern());
            if (this.adapter != null) {
                this.adapter.onDestroy();
            }
            int i2 = stateCounter + 109;
            bridgeCounter = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
            int i = stateCounter + 27;
            bridgeCounter = i % 128;
            if (i % 2 == 0) {
                // The configuration is sent as the event argument, then forwarded unchanged to the
                // wrapped adapter if one exists.
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(40, '\ucbea', 224).intern(), configuration);
                if (this.adapter == null) {
                    int i3 = bridgeCounter + 49;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    return;
                }
            } else {
                String eventName = decodeString(102, '\ucbea', 26011).intern();
                Object[] args = new Object[0];
                args[1] = configuration;
                AmazonAdapter.this.dispatchEvent(this, this.callback, eventName, args);
                if (this.adapter == null) {
                    int i3 = bridgeCounter + 49;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    return;
                }
            }
            this.adapter.onConfigurationChanged(configuration);
            int i3 = stateCounter + 55;
            bridgeCounter = i3 % 128;
            int i4 = i3 % 2;
            int i5 = bridgeCounter + 49;
            stateCounter = i5 % 128;
            int i6 = i5 % 2;
        }

        @Override
        public boolean onBackPressed() {
            int i = bridgeCounter + 105;
            stateCounter = i % 128;
            int i1 = i % 2;
            // The wrapped adapter's return value is passed through as is. With no adapter the
            // method returns false.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString(31, '\u86ec', 264).intern());
            if (this.adapter != null) {
                return this.adapter.onBackPressed();
            }
            int i2 = stateCounter + 9;
            bridgeCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 34 / 0;
                return false;
            }
            return false;
        }

        /**
         * Returns the wrapped adapter.
         *
         * @return the wrapped adapter.
         */
        @Override
        public final Object getValue() {
            int i = stateCounter + 59;
            bridgeCounter = i % 128;
            int i1 = i % 2;
            // Supplier access to the original adapter, so code holding only the bridge can reach
            // the wrapped object. The value can be null.
            AdActivity.AdActivityAdapter activityAdapter = this.adapter;
            int i2 = stateCounter + 53;
            bridgeCounter = i2 % 128;
            int i3 = i2 % 2;
            return activityAdapter;
        }

        /**
         * Decodes a string from the character table.
         */
        private static String decodeString(int length, char key, int offset) {
            // Uses the same XOR formula as the outer decodeString, but reads this class's own
            // table and multiplier.
            int i2 = bridgeCounter + 97;
            stateCounter = i2 % 128;
            char[] chars;
            int index;
            if (i2 % 2 == 0) {
                chars = new char[length];
                index = 1;
            } else {
                chars = new char[length];
                index = 0;
            }
            int i4 = bridgeCounter + 91;
            stateCounter = i4 % 128;
            if (i4 % 2 == 0) {
            }
            for (; index < length; index++) {
                int i5 = bridgeCounter + 99;
                stateCounter = i5 % 128;
                int i6 = i5 % 2;
                chars[index] = (char) (int) (charTable[offset + index] ^ index * keyMultiplier ^ key);
            }
            return new String(chars);
        }

        /**
         * Calls Object.hashCode, since this class extends Object directly, giving the
         * identity-based hash even if hashCode were overridden later.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps an AdListener, reporting each event before delegating to it.
     */
    class AdListenerBridge implements AdListener, Supplier {
        /**
         * keyA through keyD are the four keys given to CharCipher.decrypt, passed in the order
         * keyD, keyC, keyB, keyA.
         */
        private static char keyA = '\u6099';
        private static char keyB = '\u2c1f';
        private static int bridgeCounter;
        private static int stateCounter = 1;
        private static char keyC = '\u0d3c';
        private static char keyD = '\uc4f7';
        /**
         * The SDK listener being wrapped. It may be null, in which case each callback is only
         * dispatched.
         */
        private AdListener listener;
        /**
         * Connector handed to dispatchEvent so events reach the handler call that created this
         * bridge.
         */
        private AdConnector callback;

        /**
         * Constructor
         *
         * @param listener instance of AdListener
         * @param callback instance of AdConnector
         */
        AdListenerBridge(AdListener listener, AdConnector callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            // Reports the load with both the ad and its properties as arguments, then forwards the
            // same pair to the wrapped listener.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString("").intern(), ad, adProperties);
            if (this.listener != null) {
                int i = bridgeCounter + 93;
                stateCounter = i % 128;
                int i1 = i % 2;
                this.listener.onAdLoaded(ad, adProperties);
                int i2 = bridgeCounter + 1;
                stateCounter = i2 % 128;
                if (i2 % 2 == 0) {
                }
            }
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError adError) {
            int i = bridgeCounter + 33;
            stateCounter = i % 128;
            int i1 = i % 2;
            // The failure event carries the AdError alongside the ad, so the report includes the
            // SDK's error object.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString("").intern(), ad, adError);
            if (this.listener != null) {
                this.listener.onAdFailedToLoad(ad, adError);
                int i2 = stateCounter + 83;
                bridgeCounter = i2 % 128;
                if (i2 % 2 != 0) {
                }
            }
        }

        @Override
        public void onAdExpanded(Ad ad) {
            // The parity only selects how the argument array is built; in both branches the
            // wrapped listener is called only when non-null.
            int i = bridgeCounter + 75;
            stateCounter = i % 128;
            int i1 = i % 2;
            if (i1 == 0) {
                String eventName = decodeString("").intern();
                Object[] args = new Object[0];
                args[1] = ad;
                AmazonAdapter.this.dispatchEvent(this, this.callback, eventName, args);
                if (this.listener != null) {
                    this.listener.onAdExpanded(ad);
                }
            } else {
                AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString("").intern(), ad);
                if (this.listener != null) {
                    this.listener.onAdExpanded(ad);
                }
            }
            int i3 = bridgeCounter + 45;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
        }

        @Override
        public void onAdCollapsed(Ad ad) {
            int i = bridgeCounter + 7;
            stateCounter = i % 128;
            int i1 = i % 2;
            // Dispatch happens first, then onAdCollapsed is forwarded when a listener is wrapped.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString("").intern(), ad);
            if (this.listener != null) {
                this.listener.onAdCollapsed(ad);
                int i2 = bridgeCounter + 83;
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
            }
        }

        @Override
        public void onAdDismissed(Ad ad) {
            // Dispatch happens before the null check, so a dismissal is reported even when no
            // listener is wrapped.
            AmazonAdapter.this.dispatchEvent(this, this.callback, decodeString("").intern(), ad);
            if (this.listener != null) {
                int i = bridgeCounter + 101;
                stateCounter = i % 128;
                if (i % 2 == 0) {
                    this.listener.onAdDismissed(ad);
                    ((AdListenerBridge) null).superHashCode();
                } else {
                    this.listener.onAdDismissed(ad);
                }
                int i1 = bridgeCounter + 103;
                stateCounter = i1 % 128;
                if (i1 % 2 == 0) {
                }
            }
        }

        /**
         * Returns the wrapped listener.
         *
         * @return the wrapped listener.
         */
        @Override
        public final Object getValue() {
            // Supplier access to the wrapped listener, which may be null.
            int i = bridgeCounter + 67;
            stateCounter = i % 128;
            AdListener adListener;
            if (i % 2 != 0) {
                adListener = this.listener;
            } else {
                adListener = this.listener;
                int length = ((Object[]) null).length;
            }
            return adListener;
        }

        /**
         * Decodes a string two characters at a time; the first decoded character holds the length.
         */
        private static String decodeString(String encoded) {
            // Decrypts the encoded text two characters at a time with CharCipher. The first
            // decrypted character gives the length of the result, and the characters after it are
            // the content. Example: if decryption yields 3, 'a', 'b', 'c', 'x', the result is
            // "abc" and the rest is ignored.
            Object source = encoded;
            int i = stateCounter + 5;
            bridgeCounter = i % 128;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            } else if (encoded != null) {
                source = encoded.toCharArray();
            }
            // A null argument leaves source null, and reading chars.length then throws
            // NullPointerException.
            char[] chars = (char[]) source;
            char[] decoded = new char[chars.length];
            char[] pair = new char[2];
            int index = 0;
            // Reads chars[index + 1] on every pass, so the encoded length must be even or the
            // final pass runs past the array.
            while (index < chars.length) {
                int i2 = bridgeCounter + 67;
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
                pair[0] = chars[index];
                int next = index + 1;
                pair[1] = chars[next];
                // The decrypted values are read back from pair, so decrypt must write its result
                // into the array it receives.
                CharCipher.decrypt(pair, keyD, keyC, keyB, keyA);
                decoded[index] = pair[0];
                decoded[next] = pair[1];
                index += 2;
                int i5 = stateCounter + 79;
                bridgeCounter = i5 % 128;
                int i6 = i5 % 2;
            }
            // count must be at most decoded.length - 1, or the String constructor throws
            // IndexOutOfBoundsException.
            char count = decoded[0];
            return new String(decoded, 1, count);
        }

        /**
         * Calls Object.hashCode directly, because this bridge also extends Object.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Exposes AdapterBase's hashCode under a private name.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
