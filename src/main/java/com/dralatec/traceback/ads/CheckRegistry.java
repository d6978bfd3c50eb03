package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CheckRegistry {

    private final static Map<String, List<? extends AdNetwork>> data;
    private static int counter;
    private static int index;
    private static long keyLong;
    private static char[] keyChars;

    final static List<String> getNames() {
        ArrayList names = new ArrayList(data.keySet());
        int i = counter + 89;
        index = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return names;
    }

    // True when at least one check registered under the name passes.
    final static boolean runChecks(String networkName) {
        List<? extends AdNetwork> list = data.get(networkName);
        if (list == null) {
            return false;
        }
        Iterator<? extends AdNetwork> it = list.iterator();
        while (it.hasNext()) {
            int i2 = index + 7;
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                boolean passed = runCheck(it.next());
                ((CheckRegistry) null).baseHashCode();
                if (!passed) {
                    int i3 = index + 33;
                    counter = i3 % 128;
                    int i4 = i3 % 2;
                    continue;
                }
            } else if (!runCheck(it.next())) {
                int i3 = index + 33;
                counter = i3 % 128;
                int i4 = i3 % 2;
                continue;
            }
            int i5 = counter + 117;
            index = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 89 / 0;
            }
            return true;
        }
        return false;
    }

    static List<AdNetwork> getChecks(String name) {
        List<AdNetwork> checks = new ArrayList<>();
        Iterator<? extends AdNetwork> it = data.get(name).iterator();
        while (it.hasNext()) {
            int i = index + 61;
            counter = i % 128;
            int i1 = i % 2;
            AdNetwork next = it.next();
            if (runCheck(next)) {
                checks.add(next);
                int i2 = index + 113;
                counter = i2 % 128;
                int i3 = i2 % 2;
            }
            int i4 = index + 21;
            counter = i4 % 128;
            int i5 = i4 % 2;
        }
        int i = index + 91;
        counter = i % 128;
        int i8 = i % 2;
        return checks;
    }

    // Either asks the check itself or looks up its class by name, depending on Prode's setting.
    private static boolean runCheck(AdNetwork verifier) {
        int i = counter + 59;
        index = i % 128;
        int i2 = i % 2;
        boolean adClassCheck;
        try {
            adClassCheck = Prode.isAdClassCheckEnabled();
            if (!adClassCheck) {
                Class.forName(verifier.getName());
            }
        } catch (Throwable unused) {
            return false;
        }
        if (!adClassCheck) {
            int i3 = index + 51;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }
        int i5 = counter + 93;
        index = i5 % 128;
        int i6 = i5 % 2;
        try {
            verifier.getAdClass();
            return true;
        } catch (Throwable unused2) {
            return false;
        }
    }

    static {
        index = 1;
        initKeys();
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(decode(8, '\ub7ec', 0).intern(), Arrays.asList(new AdNetwork[]{new AdColonyInfo()}));
        linkedHashMap.put(decode(8, '\u0000', 8).intern(), null);
        linkedHashMap.put(decode(5, '\u0000', 16).intern(), Arrays.asList(new AdNetwork[]{new AdMobAdapter()}));
        linkedHashMap.put(decode(7, '\u178c', 21).intern(), Arrays.asList(new AdNetwork[]{new AerServInfo()}));
        linkedHashMap.put(decode(9, '\u889d', 28).intern(), Arrays.asList(new AdNetwork[]{new AmazonProvider()}));
        linkedHashMap.put(decode(8, '\u0000', 37).intern(), Arrays.asList(new AdNetwork[]{new Tracker.AppLovinAdapter(), new Tracker.MediationAdapter()}));
        linkedHashMap.put(decode(7, '\ubc89', 45).intern(), null);
        linkedHashMap.put(decode(8, '\u7833', 52).intern(), null);
        linkedHashMap.put(decode(9, '\u955c', 60).intern(), Arrays.asList(new AdNetwork[]{new TikTokAdapterFactory()}));
        linkedHashMap.put(decode(10, '\u781e', 69).intern(), Arrays.asList(new AdNetwork[]{new ChartboostAdapterFactory()}));
        linkedHashMap.put(decode(10, '\u0000', 79).intern(), null);
        linkedHashMap.put(decode(12, '\ue7aa', 89).intern(), null);
        linkedHashMap.put(decode(11, '\u6cfe', 101).intern(), null);
        linkedHashMap.put(decode(8, '\u2fe0', 112).intern(), Arrays.asList(new AdNetwork[]{new FacebookAdapterFactory()}));
        linkedHashMap.put(decode(6, '\u3748', 120).intern(), Arrays.asList(new AdNetwork[]{new FlurryAdapterFactory()}));
        linkedHashMap.put(decode(5, '\u0000', 126).intern(), Arrays.asList(new AdNetwork[]{new FyberProvider()}));
        linkedHashMap.put(decode(4, '\ub918', 131).intern(), Arrays.asList(new AdNetwork[]{new FuseAdapterFactory()}));
        linkedHashMap.put(decode(6, '\u0000', 135).intern(), Arrays.asList(new AdNetwork[]{new HeyzapProvider()}));
        linkedHashMap.put(decode(6, '\u010e', 141).intern(), Arrays.asList(new AdNetwork[]{new Counters.HyprMxOfferProvider(), new Counters.HyprMxPlacementProvider()}));
        linkedHashMap.put(decode(6, '\ua373', 147).intern(), Arrays.asList(new AdNetwork[]{new InMobiProvider()}));
        linkedHashMap.put(decode(11, '\ucf0a', 153).intern(), Arrays.asList(new AdNetwork[]{new SdkAdapters.InneractiveLegacyAdapterSpec(), new SdkAdapters.InneractiveAdapterSpec()}));
        linkedHashMap.put(decode(10, '\uce83', 164).intern(), Arrays.asList(new AdNetwork[]{new IronSourceProvider()}));
        linkedHashMap.put(decode(4, '\u0000', 174).intern(), null);
        linkedHashMap.put(decode(8, '\u2777', 178).intern(), Arrays.asList(new AdNetwork[]{new AppTrackerProvider()}));
        linkedHashMap.put(decode(10, '\uf546', 186).intern(), Arrays.asList(new AdNetwork[]{new SlotControllerProvider()}));
        linkedHashMap.put(decode(6, '\u0000', 196).intern(), null);
        linkedHashMap.put(decode(9, '\u0000', 202).intern(), Arrays.asList(new AdNetwork[]{new MediaBrixProvider()}));
        linkedHashMap.put(decode(10, '\u0000', 211).intern(), Arrays.asList(new AdNetwork[]{new MillennialAdapterSpec()}));
        linkedHashMap.put(decode(7, '\u0000', 221).intern(), null);
        linkedHashMap.put(decode(6, '\u0000', 228).intern(), Arrays.asList(new AdNetwork[]{new MobFoxDescriptor()}));
        linkedHashMap.put(decode(10, '\u48df', 234).intern(), null);
        linkedHashMap.put(decode(8, '\u0000', 244).intern(), null);
        linkedHashMap.put(decode(5, '\u0000', 252).intern(), Arrays.asList(new AdNetwork[]{new ExtraAdapterSpec()}));
        linkedHashMap.put(decode(7, '\ub7bd', 257).intern(), null);
        linkedHashMap.put(decode(5, '\u1f05', 264).intern(), Arrays.asList(new AdNetwork[]{new PresageAdapterSpec()}));
        linkedHashMap.put(decode(5, '\u0000', 269).intern(), Arrays.asList(new AdNetwork[]{new OpenXAdapterSpec()}));
        linkedHashMap.put(decode(9, '\u4e6f', 274).intern(), null);
        linkedHashMap.put(decode(9, '\u0000', 283).intern(), null);
        linkedHashMap.put(decode(6, '\uc2fe', 292).intern(), null);
        linkedHashMap.put(decode(7, '\u63aa', 298).intern(), Arrays.asList(new AdNetwork[]{new RfmAdapterProvider()}));
        linkedHashMap.put(decode(6, '\u5912', 305).intern(), Arrays.asList(new AdNetwork[]{new ValuesDescriptor()}));
        linkedHashMap.put(decode(8, '\u0000', 311).intern(), null);

        linkedHashMap.put(decode(6, '\u9507', 319).intern(), Arrays.asList(new AdNetwork[]{new TapjoyProvider()}));
        linkedHashMap.put(decode(8, '\u0000', 325).intern(), null);

        linkedHashMap.put(decode(8, '\u3938', 333).intern(), Arrays.asList(new AdNetwork[]{new UnityProviders.UnityAdUnitProvider(), new UnityProviders.UnityServicesProvider(), new UnityProviders.UnityAdsProvider()}));
        linkedHashMap.put(decode(6, '\u39ee', 341).intern(), Arrays.asList(new AdNetwork[]{new VungleDescriptors.VunglePubDescriptor(), new VungleDescriptors.VungleNetworkDescriptor(), new VungleDescriptors.VungleApiDescriptor()}));

        linkedHashMap.put(decode(5, '\u1248', 347).intern(), null);
        linkedHashMap.put(decode(6, '\u1e60', 352).intern(), null);

        linkedHashMap.put(decode(8, '\u1ce3', 358).intern(), Arrays.asList(new AdNetwork[]{new CloudTechAdapter()}));
        linkedHashMap.put(decode(7, '\u0000', 366).intern(), Arrays.asList(new AdNetwork[]{new YouAppiAdapter()}));
        linkedHashMap.put(decode(7, '\uece4', 373).intern(), null);
        data = Collections.unmodifiableMap(linkedHashMap);
        int i = counter + 79;
        index = i % 128;
        int i2 = i % 2;
    }

    // Builds a string from the key table, xor-ing each char with its position and the given key.
    private static String decode(int length, char destOffset, int param) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; ) {
            int i2 = counter + 125;
            index = i2 % 128;
            if (i2 % 2 != 0) {
                cArr[i] = (char) ((int) ((((long) keyChars[param + i]) ^ (keyLong * ((long) i))) ^ ((long) destOffset)));
                i++;
            } else {
                cArr[i] = (char) ((int) ((keyChars[param - i] * (i - keyLong)) + destOffset));
                i += 98;
            }
            int i3 = counter + 5;
            index = i3 % 128;
            if (!(i3 % 2 != 0)) {

            }
        }
        String str = new String(cArr);
        int i4 = counter + 77;
        index = i4 % 128;
        int i5 = i4 % 2;
        return str;
    }

    static void initKeys() {
        keyChars = new char[]{};
        keyLong = (long) (-3924075034293259907L);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
