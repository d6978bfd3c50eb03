package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.dralatec.traceback.IAgent;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.listener.MraidViewListener;
import com.tapjoy.mraid.listener.Player;
import com.tapjoy.mraid.util.MraidPlayer;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.BasicWebView;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyBridge extends AdapterBase {
    private static int stepA = 1;
    private static int stepB;
    private static char[] stringTable;
    private static long stringKey;

    static {
        try {
            char[] table = new char[990];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(table, 0, 990);
            stringTable = table;
            stringKey = 18614720015350679L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public TapjoyBridge(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    final Class loadClass(String key) {
        int index = 0;
        lookup: {
            switch (key.hashCode()) {
                case -2068051531:
                    if (key.equals(decodeString(21, '\0', 487).intern())) {
                        index = 28;
                        break lookup;
                    }
                    break;
                case -1983375197:
                    if (key.equals(decodeString(15, '\0', 403).intern())) {
                        index = 22;
                        break lookup;
                    }
                    break;
                case -1982331486:
                    if (key.equals(decodeString(25, '\ube64', 525).intern())) {
                        int step = stepB + 1;
                        stepA = step % 128;
                        int parity = step % 2;
                        index = 30;
                        break lookup;
                    }
                    break;
                case -1901885695:
                    if (key.equals(decodeString(6, '\0', 464).intern())) {
                        index = 26;
                        break lookup;
                    }
                    break;
                case -1822800104:
                    if (key.equals(decodeString(11, '\u0d6c', 453).intern())) {
                        index = 25;
                        break lookup;
                    }
                    break;
                case -1687314074:
                    if (key.equals(decodeString(29, '\u841e', 158).intern())) {
                        index = 8;
                        break lookup;
                    }
                    break;
                case -1640254126:
                    if (key.equals(decodeString(17, '\u229a', 43).intern())) {
                        index = 2;
                        break lookup;
                    }
                    break;
                case -1628534628:
                    if (key.equals(decodeString(9, '\uee85', 187).intern())) {
                        index = 9;
                        break lookup;
                    }
                    break;
                case -1429063965:
                    if (key.equals(decodeString(19, '\0', 264).intern())) {
                        index = 14;
                        break lookup;
                    }
                    break;
                case -1414965228:
                    if (key.equals(decodeString(13, '\0', 103).intern())) {
                        int step = stepB + 99;
                        stepA = step % 128;
                        if (step % 2 == 0) {
                            index = 3;
                            break lookup;
                        }
                        index = 5;
                        break lookup;
                    }
                    break;
                case -1147119309:
                    if (key.equals(decodeString(20, '\0', 236).intern())) {
                        int step = stepB + 109;
                        stepA = step % 128;
                        if (step % 2 == 0) {
                            index = 114;
                            break lookup;
                        }
                        index = 12;
                        break lookup;
                    }
                    break;
                case -1018346002:
                    if (key.equals(decodeString(26, '\0', 573).intern())) {
                        int step = stepB + 125;
                        stepA = step % 128;
                        if (step % 2 == 0) {
                            index = 44;
                            break lookup;
                        }
                        index = 32;
                        break lookup;
                    }
                    break;
                case -876783573:
                    if (key.equals(decodeString(12, '\0', 441).intern())) {
                        index = 24;
                        break lookup;
                    }
                    break;
                case -872754855:
                    if (key.equals(decodeString(15, '\0', 88).intern())) {
                        index = 4;
                        break lookup;
                    }
                    break;
                case -721136035:
                    if (key.equals(decodeString(8, '\ue00c', 256).intern())) {
                        index = 13;
                        break lookup;
                    }
                    break;
                case -714673333:
                    if (key.equals(decodeString(17, '\ue147', 508).intern())) {
                        int step = stepA + 15;
                        stepB = step % 128;
                        int parity = step % 2;
                        index = 29;
                        break lookup;
                    }
                    break;
                case -668579974:
                    if (key.equals(decodeString(31, '\u23ab', 196).intern())) {
                        index = 10;
                        break lookup;
                    }
                    break;
                case -642689680:
                    if (key.equals(decodeString(17, '\0', 470).intern())) {
                        index = 27;
                        break lookup;
                    }
                    break;
                case -593336436:
                    if (key.equals(decodeString(23, '\0', 418).intern())) {
                        index = 23;
                        break lookup;
                    }
                    break;
                case -217417742:
                    if (key.equals(decodeString(35, '\ubb73', 116).intern())) {
                        index = 6;
                        break lookup;
                    }
                    break;
                case 53851330:
                    if (key.equals(decodeString(19, '\u508d', 641).intern())) {
                        index = 35;
                        break lookup;
                    }
                    break;
                case 206635148:
                    if (key.equals(decodeString(16, '\u890f', 0).intern())) {
                        break lookup;
                    }
                    break;
                case 268330895:
                    if (key.equals(decodeString(16, '\0', 366).intern())) {
                        index = 19;
                        break lookup;
                    }
                    break;
                case 327820672:
                    if (key.equals(decodeString(24, '\0', 342).intern())) {
                        int step = stepA + 41;
                        stepB = step % 128;
                        int parity = step % 2;
                        index = 18;
                        break lookup;
                    }
                    break;
                case 689972341:
                    if (key.equals(decodeString(17, '\u6962', 599).intern())) {
                        index = 33;
                        break lookup;
                    }
                    break;
                case 705136807:
                    if (key.equals(decodeString(10, '\ua869', 382).intern())) {
                        index = 20;
                        break lookup;
                    }
                    break;
                case 741045788:
                    if (key.equals(decodeString(27, '\u8d09', 16).intern())) {
                        index = 1;
                        break lookup;
                    }
                    break;
                case 832039888:
                    if (key.equals(decodeString(23, '\0', 298).intern())) {
                        int step = stepA + 17;
                        stepB = step % 128;
                        int parity = step % 2;
                        index = 16;
                        break lookup;
                    }
                    break;
                case 887259486:
                    if (key.equals(decodeString(25, '\u6744', 616).intern())) {
                        index = 34;
                        break lookup;
                    }
                    break;
                case 906946425:
                    if (key.equals(decodeString(15, '\u4bcb', 283).intern())) {
                        index = 15;
                        break lookup;
                    }
                    break;
                case 1205962479:
                    if (key.equals(decodeString(8, '\0', 660).intern())) {
                        int step = stepB + 25;
                        stepA = step % 128;
                        if (step % 2 == 0) {
                            index = 1;
                            break lookup;
                        }
                        index = 36;
                        break lookup;
                    }
                    break;
                case 1504750787:
                    if (key.equals(decodeString(9, '\ucf79', 227).intern())) {
                        int step = stepA + 51;
                        stepB = step % 128;
                        if (step % 2 == 0) {
                            index = 11;
                            break lookup;
                        }
                        index = 29;
                        break lookup;
                    }
                    break;
                case 1519750415:
                    if (key.equals(decodeString(11, '\u92c4', 392).intern())) {
                        index = 21;
                        break lookup;
                    }
                    break;
                case 1815593736:
                    if (key.equals(decodeString(7, '\u37d7', 151).intern())) {
                        index = 7;
                        break lookup;
                    }
                    break;
                case 1891461874:
                    if (key.equals(decodeString(21, '\0', 321).intern())) {
                        index = 17;
                        break lookup;
                    }
                    break;
                case 2004734276:
                    if (key.equals(decodeString(23, '\u4861', 550).intern())) {
                        index = 31;
                        break lookup;
                    }
                    break;
                case 2041573826:
                    if (key.equals(decodeString(28, '\0', 60).intern())) {
                        index = 3;
                        int step = stepA + 91;
                        stepB = step % 128;
                        int parity = step % 2;
                        break lookup;
                    }
                    break;
                default:
                    break;
            }
            index = -1;
        }
        switch (index) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8:
                return Browser.class;
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                return TJWebView.class;
            case 13:
                return TJAdUnit.class;
            case 14:
                return TJPlacementListener.class;
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                return TJAdUnit.TJAdUnitVideoListener.class;
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                return TJActionRequest.class;
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
                return BasicWebView.class;
            case 25:
                return MraidPlayer.class;
            case 26:
                return Player.class;
            case 27:
                return MraidViewListener.class;
            case 28:
                return PlacementWrapper.class;
            case 29:
                return VideoWrapper.class;
            case 30:
                return AdUnitWebViewWrapper.class;
            case 31:
                return AdUnitVideoWrapper.class;
            case 32:
                return PlacementVideoWrapper.class;
            case 33:
                return ActionRequestWrapper.class;
            case 34:
                return AwardCurrencyWrapper.class;
            case 35:
                return MraidListenerWrapper.class;
            case 36:
                return PlayerListenerWrapper.class;
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        int step = stepA + 17;
        stepB = step % 128;
        String version;
        if (step % 2 != 0) {
            version = Tapjoy.getVersion();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            version = Tapjoy.getVersion();
        }
        int next = stepA + 3;
        stepB = next % 128;
        int parity = next % 2;
        return version;
    }

    @Override
    final Map<String, AdapterBase.MethodHandler> createHandlers() {
        Map<String, AdapterBase.MethodHandler> handlers = new HashMap<>();
        TapjoyBridge br = this;
        handlers.put(decodeString(16, '\ud51d', 668).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return placementNameOf((TJPlacementData) list.get(0));
            }
        });
        handlers.put(decodeString(6, '\u953f', 684).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return urlOf((TJPlacementData) list.get(0));
            }
        });
        handlers.put(decodeString(15, '\ua8ca', 690).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return httpResponseOf((TJPlacementData) list.get(0));
            }
        });
        handlers.put(decodeString(7, '\0', 705).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return nameOf((TJPlacement) list.get(0));
            }
        });
        handlers.put(decodeString(11, '\u43c9', 712).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return listenerOf((TJPlacement) list.get(0));
            }
        });
        handlers.put(decodeString(16, '\u415e', 723).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return videoListenerOf((TJPlacement) list.get(0));
            }
        });
        handlers.put(decodeString(16, '\u049d', 739).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                applyVideoListener((TJPlacement) list.get(0), (TJPlacementVideoListener) list.get(1));
                return null;
            }
        });
        handlers.put(decodeString(27, '\0', 755).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapPlacementListener(br, (TJPlacementListener) list.get(0), handler);
            }
        });
        handlers.put(decodeString(23, '\u43df', 782).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapVideoListener(br, (TJVideoListener) list.get(0), handler);
            }
        });
        handlers.put(decodeString(31, '\u8b20', 805).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapAdUnitWebViewListener(br, (TJAdUnit.TJAdUnitWebViewListener) list.get(0), handler);
            }
        });
        handlers.put(decodeString(29, '\u1888', 836).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapAdUnitVideoListener(br, (TJAdUnit.TJAdUnitVideoListener) list.get(0), handler);
            }
        });
        handlers.put(decodeString(32, '\u463a', 865).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapPlacementVideoListener(br, (TJPlacementVideoListener) list.get(0), handler);
            }
        });
        handlers.put(decodeString(23, '\u1ac1', 897).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapActionRequest(br, (TJActionRequest) list.get(0), handler);
            }
        });
        handlers.put(decodeString(31, '\ud71b', 920).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapAwardCurrencyListener(br, (TJAwardCurrencyListener) list.get(0), handler);
            }
        });
        handlers.put(decodeString(25, '\0', 951).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapMraidViewListener(br, (MraidViewListener) list.get(0), handler);
            }
        });
        handlers.put(decodeString(14, '\0', 976).intern(), new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, AdConnector handler) {
                return wrapPlayer(br, (Player) list.get(0), handler);
            }
        });
        int step = stepB + 121;
        stepA = step % 128;
        int parity = step % 2;
        return handlers;
    }

    static String placementNameOf(TJPlacementData data) {
        int step = stepB + 63;
        stepA = step % 128;
        String placementName;
        if (step % 2 != 0) {
            placementName = data.getPlacementName();
        } else {
            placementName = data.getPlacementName();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = stepB + 15;
        stepA = next % 128;
        if (next % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return placementName;
            } catch (Throwable e) {
                throw e;
            }
        }
        return placementName;
    }

    static String urlOf(TJPlacementData data) {
        int step = stepB + 115;
        stepA = step % 128;
        int parity = step % 2;
        String url = data.getUrl();
        int next = stepB + 21;
        stepA = next % 128;
        if (next % 2 != 0) {
            return url;
        }
        try {
            ((TapjoyBridge) null).superHashCode();
            return url;
        } catch (Throwable e) {
            throw e;
        }
    }

    static String httpResponseOf(TJPlacementData data) {
        int step = stepB + 89;
        stepA = step % 128;
        String httpResponse;
        if (step % 2 == 0) {
            httpResponse = data.getHttpResponse();
            try {
                int result = 68 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            httpResponse = data.getHttpResponse();
        }
        int next = stepB + 93;
        stepA = next % 128;
        if (next % 2 == 0) {
            try {
                int result = 27 / 0;
                return httpResponse;
            } catch (Throwable e) {
                throw e;
            }
        }
        return httpResponse;
    }

    static String nameOf(TJPlacement placement) {
        int step = stepB + 71;
        stepA = step % 128;
        String name;
        if (step % 2 == 0) {
            name = placement.getName();
            try {
                int result = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            name = placement.getName();
        }
        int next = stepB + 95;
        stepA = next % 128;
        if (next % 2 != 0) {
            return name;
        }
        try {
            int result = 82 / 0;
            return name;
        } catch (Throwable e) {
            throw e;
        }
    }

    static TJPlacementListener listenerOf(TJPlacement placement) {
        int step = stepB + 123;
        stepA = step % 128;
        int parity = step % 2;
        TJPlacementListener listener = placement.getListener();
        int next = stepB + 45;
        stepA = next % 128;
        int nextParity = next % 2;
        return listener;
    }

    static TJPlacementVideoListener videoListenerOf(TJPlacement placement) {
        int step = stepA + 7;
        stepB = step % 128;
        TJPlacementVideoListener videoListener;
        if (step % 2 == 0) {
            videoListener = placement.getVideoListener();
        } else {
            videoListener = placement.getVideoListener();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return videoListener;
    }

    static void applyVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int step = stepA + 105;
        stepB = step % 128;
        if (step % 2 == 0) {
            placement.setVideoListener(listener);
        } else {
            placement.setVideoListener(listener);
            try {
                ((TapjoyBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = stepA + 113;
        stepB = next % 128;
        int parity = next % 2;
    }

    static PlacementWrapper wrapPlacementListener(TapjoyBridge bridge, TJPlacementListener listener, AdConnector handler) {
        PlacementWrapper wrapper = bridge.new PlacementWrapper(listener, handler);
        int step = stepB + 95;
        stepA = step % 128;
        if (step % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return wrapper;
            } catch (Throwable e) {
                throw e;
            }
        }
        return wrapper;
    }

    static VideoWrapper wrapVideoListener(TapjoyBridge bridge, TJVideoListener listener, AdConnector handler) {
        VideoWrapper wrapper = bridge.new VideoWrapper(listener, handler);
        int step = stepA + 39;
        stepB = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    static AdUnitWebViewWrapper wrapAdUnitWebViewListener(TapjoyBridge bridge, TJAdUnit.TJAdUnitWebViewListener listener, AdConnector handler) {
        AdUnitWebViewWrapper wrapper = bridge.new AdUnitWebViewWrapper(listener, handler);
        int step = stepB + 109;
        stepA = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    static AdUnitVideoWrapper wrapAdUnitVideoListener(TapjoyBridge bridge, TJAdUnit.TJAdUnitVideoListener listener, AdConnector handler) {
        AdUnitVideoWrapper wrapper = bridge.new AdUnitVideoWrapper(listener, handler);
        int step = stepA + 57;
        stepB = step % 128;
        if (step % 2 == 0) {
            return wrapper;
        }
        try {
            int result = 92 / 0;
            return wrapper;
        } catch (Throwable e) {
            throw e;
        }
    }

    static PlacementVideoWrapper wrapPlacementVideoListener(TapjoyBridge bridge, TJPlacementVideoListener listener, AdConnector handler) {
        PlacementVideoWrapper wrapper = bridge.new PlacementVideoWrapper(listener, handler);
        int step = stepA + 35;
        stepB = step % 128;
        if (step % 2 != 0) {
            try {
                int result = 82 / 0;
                return wrapper;
            } catch (Throwable e) {
                throw e;
            }
        }
        return wrapper;
    }

    static ActionRequestWrapper wrapActionRequest(TapjoyBridge bridge, TJActionRequest request, AdConnector handler) {
        ActionRequestWrapper wrapper = bridge.new ActionRequestWrapper(request, handler);
        int step = stepB + 63;
        stepA = step % 128;
        if (step % 2 != 0) {
            return wrapper;
        }
        try {
            int result = 17 / 0;
            return wrapper;
        } catch (Throwable e) {
            throw e;
        }
    }

    static AwardCurrencyWrapper wrapAwardCurrencyListener(TapjoyBridge bridge, TJAwardCurrencyListener listener, AdConnector handler) {
        AwardCurrencyWrapper wrapper = bridge.new AwardCurrencyWrapper(listener, handler);
        int step = stepB + 7;
        stepA = step % 128;
        if (step % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return wrapper;
            } catch (Throwable e) {
                throw e;
            }
        }
        return wrapper;
    }

    static MraidListenerWrapper wrapMraidViewListener(TapjoyBridge bridge, MraidViewListener listener, AdConnector handler) {
        MraidListenerWrapper wrapper = bridge.new MraidListenerWrapper(listener, handler);
        int step = stepA + 37;
        stepB = step % 128;
        if (step % 2 == 0) {
            return wrapper;
        }
        try {
            int length = ((Object[]) null).length;
            return wrapper;
        } catch (Throwable e) {
            throw e;
        }
    }

    static PlayerListenerWrapper wrapPlayer(TapjoyBridge bridge, Player player, AdConnector handler) {
        PlayerListenerWrapper wrapper = bridge.new PlayerListenerWrapper(player, handler);
        int step = stepA + 89;
        stepB = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    private static String decodeString(int length, char mask, int offset) {
        int step = stepB + 3;
        stepA = step % 128;
        int parity = step % 2;
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            int next = stepA + 23;
            stepB = next % 128;
            if (next % 2 != 0) {
                chars[i] = (char) (int) ((stringTable[offset >> i] ^ i & stringKey) + mask);
                i += 13;
                continue;
            }
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ mask);
            i++;
        }
        return new String(chars);
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class PlayerListenerWrapper implements Supplier, Player {
        private static int stepA;
        private static int stepB = 1;
        private static char gridKey = '\u0005';
        private static char[] alphabet = {};
        private TapjoyBridge owner = TapjoyBridge.this;
        private Player listener;
        private AdConnector context;

        public PlayerListenerWrapper(Player player, AdConnector handler) {
            listener = player;
            context = handler;
        }

        @Override
        public void onComplete() {
            int step = stepA + 65;
            stepB = step % 128;
            if (step % 2 != 0) {
                owner.dispatchEvent(this, context,
                        decodeString("",
                        (byte) 11, 19).intern());
                if (listener != null) {
                    listener.onComplete();
                }
            } else {
                owner.dispatchEvent(this, context,
                        decodeString("",
                        (byte) 76, 43).intern());
                if (listener != null) {
                    listener.onComplete();
                }
            }
            int next = stepA + 45;
            stepB = next % 128;
            if (next % 2 == 0) {
                try {
                    int result = 4 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onPrepared() {
            int step = stepA + 109;
            stepB = step % 128;
            if (step % 2 == 0) {
                owner.dispatchEvent(this, context,
                        decodeString("", (byte) 0,
                        107).intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            } else {
                owner.dispatchEvent(this, context,
                        decodeString("", (byte) 1,
                        19).intern());
                if (listener == null) {
                    return;
                }
            }
            listener.onPrepared();
            int next = stepA + 73;
            stepB = next % 128;
            if (next % 2 == 0) {}
        }

        @Override
        public void onError() {
            int step = stepA + 65;
            stepB = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString("", (byte) 85, 16)
                    .intern());
            if (listener != null) {
                listener.onError();
                int next = stepA + 41;
                stepB = next % 128;
                if (next % 2 == 0) {}
            }
        }

        @Override
        public final Object getValue() {
            int step = stepA + 75;
            stepB = step % 128;
            int parity = step % 2;
            Player player = listener;
            int next = stepA + 39;
            stepB = next % 128;
            int nextParity = next % 2;
            return player;
        }

        private static String decodeString(String text, byte delta, int length) {
            char[] source = null;
            int step = stepA + 37;
            stepB = step % 128;
            int parity = step % 2;
            int i = 0;
            convert: {
                if (parity != 0) {
                    if (text == null) {
                        break convert;
                    }
                } else {
                    try {
                        ((PlayerListenerWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (text == null) {
                        break convert;
                    }
                }
                int next = stepA + 125;
                stepB = next % 128;
                int nextParity = next % 2;
                source = text.toCharArray();
            }
            char[] table = alphabet;
            char key = gridKey;
            char[] result = new char[length];
            if (length % 2 != 0) {
                int odd = stepB + 105;
                stepA = odd % 128;
                int oddParity = odd % 2;
                length--;
                result[length] = (char) (source[length] - delta);
            }
            if (length > 1) {
                int pairs = stepB + 53;
                stepA = pairs % 128;
                int pairsParity = pairs % 2;
                for (; i < length; i += 2) {
                    int round = stepB + 73;
                    stepA = round % 128;
                    int roundParity = round % 2;
                    char first = source[i];
                    int secondIndex = i + 1;
                    char second = source[secondIndex];
                    if (first == second) {
                        result[i] = (char) (first - delta);
                        result[secondIndex] = (char) (second - delta);
                    } else {
                        int firstColumn = MathUtils.divide(first, key);
                        int firstRow = MathUtils.remainder(first, key);
                        int secondColumn = MathUtils.divide(second, key);
                        int secondRow = MathUtils.remainder(second, key);
                        if (firstRow == secondRow) {
                            int shiftedFirst = MathUtils.wrapIndex(firstColumn, key);
                            int shiftedSecond = MathUtils.wrapIndex(secondColumn, key);
                            int firstCell = MathUtils.linearIndex(shiftedFirst, firstRow, key);
                            int secondCell = MathUtils.linearIndex(shiftedSecond, secondRow, key);
                            result[i] = table[firstCell];
                            result[secondIndex] = table[secondCell];
                        } else if (firstColumn == secondColumn) {
                            int same = stepA + 105;
                            stepB = same % 128;
                            int sameParity = same % 2;
                            int shiftedFirst = MathUtils.wrapIndex(firstRow, key);
                            int shiftedSecond = MathUtils.wrapIndex(secondRow, key);
                            int firstCell = MathUtils.linearIndex(firstColumn, shiftedFirst, key);
                            int secondCell = MathUtils.linearIndex(secondColumn, shiftedSecond, key);
                            result[i] = table[firstCell];
                            result[secondIndex] = table[secondCell];
                        } else {
                            int firstCell = MathUtils.linearIndex(firstColumn, secondRow, key);
                            int secondCell = MathUtils.linearIndex(secondColumn, firstRow, key);
                            result[i] = table[firstCell];
                            result[secondIndex] = table[secondCell];
                        }
                    }
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class MraidListenerWrapper implements Supplier, MraidViewListener {
        private static int stepA;
        private static int stepB = 1;
        private static char[] chars = {};
        private static long keyl = -4664303245210221646L;
        private TapjoyBridge owner = TapjoyBridge.this;
        private MraidViewListener listener;
        private AdConnector context;

        public MraidListenerWrapper(MraidViewListener mraidViewListener, AdConnector handler) {
            this.listener = mraidViewListener;
            this.context = handler;
        }

        @Override
        public boolean onReady() {
            int step = stepA + 19;
            stepB = step % 128;
            int parity = step % 2;
            ready: {
                if (parity == 0) {
                    owner.dispatchEvent(this, context, decodeString(64, '\0', 0).intern());
                    if (listener == null) {
                        break ready;
                    }
                } else {
                    owner.dispatchEvent(this, context, decodeString(25, '\0', 0).intern());
                    if (listener == null) {
                        break ready;
                    }
                }
                boolean result = listener.onReady();
                int next = stepA + 35;
                stepB = next % 128;
                int nextParity = next % 2;
                return result;
            }
            int last = stepB + 9;
            stepA = last % 128;
            if (last % 2 == 0) {
                return false;
            }
            try {
                int result = 63 / 0;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public boolean onClose() {
            int step = stepA + 125;
            stepB = step % 128;
            if (step % 2 == 0) {
                owner.dispatchEvent(this, context, decodeString(77, '\0', 126).intern());
                if (listener == null) {
                    int missing = stepA + 121;
                    stepB = missing % 128;
                    int missingParity = missing % 2;
                    return false;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(25, '\0', 25).intern());
                if (listener == null) {
                    int missing = stepA + 121;
                    stepB = missing % 128;
                    int missingParity = missing % 2;
                    return false;
                }
            }
            int next = stepB + 95;
            stepA = next % 128;
            if (next % 2 == 0) {
                return listener.onClose();
            }
            boolean closed = listener.onClose();
            try {
                int result = 67 / 0;
                return closed;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public boolean onResize() {
            int step = stepA + 35;
            stepB = step % 128;
            int parity = step % 2;
            if (parity == 0) {
                owner.dispatchEvent(this, context, decodeString(69, '\0', 67).intern());
                if (listener == null) {
                    return false;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(26, '\0', 50).intern());
                if (listener == null) {
                    return false;
                }
            }
            int next = stepB + 89;
            stepA = next % 128;
            int nextParity = next % 2;
            return listener.onResize();
        }

        @Override
        public boolean onExpand() {
            int step = stepB + 113;
            stepA = step % 128;
            int parity = step % 2;
            if (parity != 0) {
                owner.dispatchEvent(this, context, decodeString(115, '\u7fbc', 30).intern(), new Object[1]);
                if (listener == null) {
                    return false;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(26, '\u7fbc', 76).intern());
                if (listener == null) {
                    return false;
                }
            }
            int next = stepB + 121;
            stepA = next % 128;
            if (next % 2 == 0) {
                return listener.onExpand();
            }
            boolean expanded = listener.onExpand();
            try {
                int length = ((Object[]) null).length;
                return expanded;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public boolean onExpandClose() {
            int step = stepA + 51;
            stepB = step % 128;
            int parity = step % 2;
            if (parity == 0) {
                owner.dispatchEvent(this, context, decodeString(23, '\0', 100).intern(), new Object[1]);
                if (listener == null) {
                    return false;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(31, '\0', 102).intern());
                if (listener == null) {
                    return false;
                }
            }
            boolean closed = listener.onExpandClose();
            int next = stepB + 111;
            stepA = next % 128;
            if (next % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return closed;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return closed;
        }

        @Override
        public boolean onResizeClose() {
            int step = stepA + 111;
            stepB = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context, decodeString(31, '\u3a00', 133).intern());
            if (listener == null) {
                return false;
            }
            boolean closed = listener.onResizeClose();
            int next = stepA + 63;
            stepB = next % 128;
            int nextParity = next % 2;
            return closed;
        }

        @Override
        public boolean onEventFired() {
            int step = stepB + 85;
            stepA = step % 128;
            if (step % 2 != 0) {
                owner.dispatchEvent(this, context, decodeString(59, '\uad2b', 29201).intern(), new Object[1]);
                if (listener == null) {
                    return false;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(30, '\uad2b', 164).intern());
                if (listener == null) {
                    return false;
                }
            }
            int next = stepB + 53;
            stepA = next % 128;
            int nextParity = next % 2;
            return listener.onEventFired();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            int step = stepA + 9;
            stepB = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context, decodeString(33, '\u1f52', 194).intern(), view,
                    Integer.valueOf(errorCode), description, failingUrl);
            if (listener != null) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
                int next = stepA + 63;
                stepB = next % 128;
                int nextParity = next % 2;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            int step = stepA + 107;
            stepB = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context, decodeString(31, '\uf553', 227).intern(), view, url, favicon);
            if (listener != null) {
                int before = stepB + 41;
                stepA = before % 128;
                int beforeParity = before % 2;
                listener.onPageStarted(view, url, favicon);
                int after = stepB + 45;
                stepA = after % 128;
                int afterParity = after % 2;
            }
            int last = stepB + 67;
            stepA = last % 128;
            int lastParity = last % 2;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            int step = stepB + 57;
            stepA = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context, decodeString(32, '\u6b3a', 258).intern(), view, url);
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
            int next = stepB + 39;
            stepA = next % 128;
            if (next % 2 == 0) {
                return;
            }
            try {
                ((MraidListenerWrapper) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            int step = stepA + 115;
            stepB = step % 128;
            int parity = step % 2;
            if (parity == 0) {
                TapjoyBridge bridge = owner;
                AdConnector handler = context;
                String event = decodeString(86, '\0', 13396).intern();
                Object[] args = new Object[5];
                args[1] = view;
                args[1] = url;
                bridge.dispatchEvent(this, handler, event, args);
                if (listener == null) {
                    return false;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(42, '\0', 290).intern(), view, url);
                if (listener == null) {
                    return false;
                }
            }
            int next = stepA + 3;
            stepB = next % 128;
            boolean shouldOverride;
            if (next % 2 != 0) {
                shouldOverride = listener.shouldOverrideUrlLoading(view, url);
            } else {
                shouldOverride = listener.shouldOverrideUrlLoading(view, url);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return shouldOverride;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            TapjoyBridge bridge = owner;
            AdConnector handler = context;
            String event = decodeString(34, '\uabf8', 332).intern();
            bridge.dispatchEvent(this, handler, event, message);
            if (listener == null) {
                int missing = stepB + 19;
                stepA = missing % 128;
                if (missing % 2 == 0) {
                    return false;
                }
                try {
                    ((MraidListenerWrapper) null).superHashCode();
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next = stepB + 77;
            stepA = next % 128;
            int nextParity = next % 2;
            return listener.onConsoleMessage(message);
        }

        @Override
        public final Object getValue() {
            int step = stepB + 43;
            stepA = step % 128;
            MraidViewListener mraidViewListener;
            if (step % 2 == 0) {
                mraidViewListener = listener;
            } else {
                mraidViewListener = listener;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next = stepB + 3;
            stepA = next % 128;
            int nextParity = next % 2;
            return mraidViewListener;
        }

        private static String decodeString(int length, char mask, int offset) {
            int step = stepB + 53;
            stepA = step % 128;
            int parity = step % 2;
            char[] decoded = new char[length];
            int i = 0;
            while (i < length) {
                int round = stepB + 27;
                stepA = round % 128;
                if (round % 2 != 0) {
                    decoded[i] = (char) (int) (chars[offset % i] % (i * keyl) & mask);
                    i += 82;
                    continue;
                }
                decoded[i] = (char) (int) (chars[offset + i] ^ i * keyl ^ mask);
                i++;
            }
            String str = new String(decoded);
            int last = stepB + 43;
            stepA = last % 128;
            int lastParity = last % 2;
            return str;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AwardCurrencyWrapper implements Supplier, TJAwardCurrencyListener {
        private static int stepB = 1;
        private static int stepA;
        private static char[] table = {};
        private TapjoyBridge owner = TapjoyBridge.this;
        private TJAwardCurrencyListener listener;
        private AdConnector context;

        public AwardCurrencyWrapper(TJAwardCurrencyListener listener, AdConnector handler) {
            this.listener = listener;
            context = handler;
        }

        @Override
        public void onAwardCurrencyResponse(String currencyName, int amount) {
            owner.dispatchEvent(this, context,
                    decodeString(new int[]{}, true,
                    "")
                    .intern(), currencyName, Integer.valueOf(amount));
            if (listener != null) {
                int step = stepA + 75;
                stepB = step % 128;
                int parity = step % 2;
                listener.onAwardCurrencyResponse(currencyName, amount);
                int next = stepB + 19;
                stepA = next % 128;
                if (next % 2 != 0) {}
            }
            int last = stepA + 5;
            stepB = last % 128;
            int lastParity = last % 2;
        }

        @Override
        public void onAwardCurrencyResponseFailure(String error) {
            owner.dispatchEvent(this, context,
                    decodeString(new int[]{}, false,
                    "")
                    .intern(), error);
            if (listener != null) {
                listener.onAwardCurrencyResponseFailure(error);
                int step = stepB + 41;
                stepA = step % 128;
                if (step % 2 != 0) {}
            }
            int last = stepB + 113;
            stepA = last % 128;
            if (last % 2 == 0) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Object getValue() {
            int step = stepB + 45;
            stepA = step % 128;
            TJAwardCurrencyListener currencyListener;
            if (step % 2 == 0) {
                currencyListener = listener;
            } else {
                currencyListener = listener;
                try {
                    int result = 89 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next = stepA + 123;
            stepB = next % 128;
            int nextParity = next % 2;
            return currencyListener;
        }

        private static String decodeString(int[] data, boolean reverse, String flags) {
            byte[] bits = null;
            if (flags != null) {
                int step = stepB + 45;
                stepA = step % 128;
                int parity = step % 2;
                try {
                    bits = flags.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            int i = 0;
            int start = data[0];
            int length = data[1];
            int shift = data[2];
            int rotation = data[3];
            char[] source = AwardCurrencyWrapper.table;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            char[] unpacked;
            if (bits != null) {
                unpacked = new char[length];
                char previous = '\0';
                for (int k = 0; k < length; k++) {
                    if (bits[k] == 1) {
                        unpacked[k] = (char) ((chars[k] << 1) + 1 - previous);
                    } else {
                        unpacked[k] = (char) ((chars[k] << 1) - previous);
                        int round = stepA + 17;
                        stepB = round % 128;
                        int roundParity = round % 2;
                    }
                    previous = unpacked[k];
                }
                int after = stepA + 9;
                stepB = after % 128;
                int afterParity = after % 2;
            } else {
                unpacked = chars;
            }
            if (rotation > 0) {
                int rotate = stepA + 67;
                stepB = rotate % 128;
                int rotateParity = rotate % 2;
                char[] copy = new char[length];
                System.arraycopy(unpacked, 0, copy, 0, length);
                int rest = length - rotation;
                System.arraycopy(copy, 0, unpacked, rest, rotation);
                System.arraycopy(copy, rotation, unpacked, 0, rest);
            }
            char[] ordered;
            if (reverse) {
                ordered = new char[length];
                for (int k = 0; k < length; k++) {
                    ordered[k] = unpacked[length - k - 1];
                }
            } else {
                ordered = unpacked;
            }
            if (shift > 0) {
                for (; i < length; i++) {
                    ordered[i] -= data[2];
                }
            }
            return new String(ordered);
        }
    }

    class ActionRequestWrapper implements Supplier, TJActionRequest {
        private static int stepA = 1;
        private static int stepB;
        private static int[] ints = {};
        private TapjoyBridge owner = TapjoyBridge.this;
        private TJActionRequest listener;
        private AdConnector context;

        public ActionRequestWrapper(TJActionRequest request, AdConnector handler) {
            this.listener = request;
            context = handler;
        }

        @Override
        public String getRequestId() {
            int step = stepB + 117;
            stepA = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString(new int[]{}, 28)
                    .intern());
            if (listener != null) {
                int next = stepB + 95;
                stepA = next % 128;
                String requestId;
                if (next % 2 != 0) {
                    requestId = listener.getRequestId();
                } else {
                    requestId = listener.getRequestId();
                    try {
                        int result = 92 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return requestId;
            }
            return null;
        }

        @Override
        public String getToken() {
            int step = stepA + 29;
            stepB = step % 128;
            int parity = step % 2;
            if (parity == 0) {
                owner.dispatchEvent(this, context,
                        decodeString(new int[]{}, 24).intern());
                if (listener == null) {
                    return null;
                }
            } else {
                owner.dispatchEvent(this, context,
                        decodeString(new int[]{}, 68).intern(), new Object[1]);
                if (listener == null) {
                    return null;
                }
            }
            String token = listener.getToken();
            int next = stepA + 121;
            stepB = next % 128;
            if (next % 2 != 0) {
                try {
                    int result = 58 / 0;
                    return token;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return token;
        }

        @Override
        public void completed() {
            int step = stepA + 87;
            stepB = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString(new int[]{}, 25)
                    .intern());
            if (listener != null) {
                int next = stepB + 115;
                stepA = next % 128;
                int nextParity = next % 2;
                listener.completed();
            }
        }

        @Override
        public void cancelled() {
            int step = stepB + 97;
            stepA = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString(new int[]{}, 25).intern());
            if (listener != null) {
                int before = stepB + 103;
                stepA = before % 128;
                int beforeParity = before % 2;
                listener.cancelled();
                int after = stepB + 123;
                stepA = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public final Object getValue() {
            int step = stepA + 115;
            stepB = step % 128;
            TJActionRequest listener2;
            if (step % 2 == 0) {
                listener2 = this.listener;
            } else {
                listener2 = this.listener;
                try {
                    int result = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next = stepB + 43;
            stepA = next % 128;
            if (next % 2 != 0) {
                return listener2;
            }
            try {
                int result = 94 / 0;
                return listener2;
            } catch (Throwable e) {
                throw e;
            }
        }

        private static String decodeString(int[] data, int length) {
            int step = stepB + 119;
            stepA = step % 128;
            char[] block;
            char[] decoded;
            int[] keySchedule;
            int i;
            if (step % 2 == 0) {
                block = new char[3];
                decoded = new char[data.length + 0];
                keySchedule = (int[]) ints.clone();
                i = 1;
            } else {
                block = new char[4];
                decoded = new char[data.length << 1];
                keySchedule = (int[]) ints.clone();
                i = 0;
            }
            int next = stepA + 13;
            stepB = next % 128;
            if (next % 2 != 0) {}
            for (; i < data.length; i += 2) {
                int round = stepA + 89;
                stepB = round % 128;
                int roundParity = round % 2;
                block[0] = (char) (data[i] >> 16);
                block[1] = (char) data[i];
                int second = i + 1;
                block[2] = (char) (data[second] >> 16);
                block[3] = (char) data[second];
                XteaCipher.cipherBlock(block, keySchedule, false);
                int position = i << 1;
                decoded[position] = block[0];
                decoded[position + 1] = block[1];
                decoded[position + 2] = block[2];
                decoded[position + 3] = block[3];
            }
            String str = new String(decoded, 0, length);
            int last = stepB + 29;
            stepA = last % 128;
            if (last % 2 == 0) {
                try {
                    int result = 12 / 0;
                    return str;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return str;
        }
    }

    class PlacementVideoWrapper implements Supplier, TJPlacementVideoListener {
        private static int stepA;
        private static short[] shorts;
        private static int stepB = 1;
        private static byte[] bytes = {};
        private static int charBase = 328214745;
        private static int lengthBias = 100;
        private static int indexBias = -47148887;
        private TapjoyBridge owner = TapjoyBridge.this;
        private TJPlacementVideoListener listener;
        private AdConnector context;

        public PlacementVideoWrapper(TJPlacementVideoListener listener, AdConnector handler) {
            this.listener = listener;
            context = handler;
        }

        @Override
        public void onVideoStart(TJPlacement placement) {
            int step = stepB + 109;
            stepA = step % 128;
            int parity = step % 2;
            notify: {
                if (parity == 0) {
                    owner.dispatchEvent(this, context, decodeString(47148887, -63, (short) 0, (byte) 0, -328214661).intern(), placement);
                    if (listener == null) {
                        break notify;
                    }
                } else {
                    TapjoyBridge bridge = owner;
                    AdConnector handler = context;
                    String event = decodeString(47148887, 4, (short) 0, (byte) 1, -328214661).intern();
                    Object[] args = new Object[0];
                    args[1] = placement;
                    bridge.dispatchEvent(this, handler, event, args);
                    if (listener == null) {
                        break notify;
                    }
                }
                listener.onVideoStart(placement);
                int next = stepA + 47;
                stepB = next % 128;
                int nextParity = next % 2;
            }
            int last = stepA + 97;
            stepB = last % 128;
            if (last % 2 == 0) {
                try {
                    int result = 40 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onVideoError(TJPlacement placement, String error) {
            TapjoyBridge bridge = owner;
            AdConnector handler = context;
            bridge.dispatchEvent(this, handler, decodeString(47148923, -63, (short) 0, (byte) 0, -328214661).intern(), placement, error);
            if (listener != null) {
                int before = stepA + 47;
                stepB = before % 128;
                int beforeParity = before % 2;
                listener.onVideoError(placement, error);
                int after = stepB + 99;
                stepA = after % 128;
                int afterParity = after % 2;
            }
            int last = stepA + 35;
            stepB = last % 128;
            if (last % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            owner.dispatchEvent(this, context, decodeString(47148959, -60, (short) 0, (byte) 0, -328214661).intern(), placement);
            if (listener != null) {
                int step = stepB + 3;
                stepA = step % 128;
                if (step % 2 != 0) {
                    listener.onVideoComplete(placement);
                    try {
                        ((PlacementVideoWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    listener.onVideoComplete(placement);
                }
            }
            int last = stepA + 75;
            stepB = last % 128;
            if (last % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public final Object getValue() {
            int step = stepB + 59;
            stepA = step % 128;
            TJPlacementVideoListener videoListener;
            if (step % 2 != 0) {
                videoListener = listener;
                try {
                    int result = 10 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                videoListener = listener;
            }
            return videoListener;
        }

        private static String decodeString(int index, int lengthOffset, short adjust, byte mask, int first) {
            StringBuilder builder = new StringBuilder();
            int count = lengthOffset + lengthBias;
            int extra;
            if (count != -1) {
                extra = 0;
            } else {
                extra = 1;
            }
            if (extra != 0) {
                if (bytes == null) {
                    count = (short) (shorts[indexBias + index] + lengthBias);
                } else {
                    int step = stepA + 35;
                    stepB = step % 128;
                    int parity = step % 2;
                    count = (byte) (bytes[indexBias + index] + lengthBias);
                }
            }
            if (count > 0) {
                int step = stepA + 65;
                stepB = step % 128;
                int parity = step % 2;
                int position = index + count - 2 + indexBias + (extra != 0 ? 1 : 0);
                char current = (char) (first + charBase);
                builder.append(current);
                for (int i = 1; i < count; i++) {
                    int nextPosition;
                    if (bytes != null) {
                        byte[] source = bytes;
                        nextPosition = position - 1;
                        current += (byte) (source[position] + adjust) ^ mask;
                    } else {
                        short[] source = shorts;
                        nextPosition = position - 1;
                        current += (short) (source[position] + adjust) ^ mask;
                    }
                    position = nextPosition;
                    builder.append(current);
                }
            }
            return builder.toString();
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AdUnitVideoWrapper implements Supplier, TJAdUnit.TJAdUnitVideoListener {
        private static int stepB = 1;
        private static char key3 = '\u9912';
        private static int stepA;
        private static char key2 = '\ua83c';
        private static char key0 = '\u2928';
        private static char key1 = '\ub3b6';
        private TapjoyBridge owner = TapjoyBridge.this;
        private TJAdUnit.TJAdUnitVideoListener listener;
        private AdConnector context;

        public AdUnitVideoWrapper(TJAdUnit.TJAdUnitVideoListener listener, AdConnector handler) {
            this.listener = listener;
            context = handler;
        }

        @Override
        public void onVideoStart() {
            owner.dispatchEvent(this, context,
                    decodeString("")
                    .intern());
            if (listener != null) {
                int step = stepA + 107;
                stepB = step % 128;
                if (step % 2 != 0) {
                    listener.onVideoStart();
                } else {
                    listener.onVideoStart();
                    try {
                        ((AdUnitVideoWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int last = stepB + 15;
            stepA = last % 128;
            if (last % 2 != 0) {
                try {
                    int result = 74 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onVideoCompleted() {
            int step = stepB + 107;
            stepA = step % 128;
            if (step % 2 == 0) {
                owner.dispatchEvent(this, context,
                        decodeString("")
                        .intern());
                if (listener == null) {
                    return;
                }
            } else {
                owner.dispatchEvent(this, context,
                        decodeString("")
                        .intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            }
            int before = stepA + 37;
            stepB = before % 128;
            int beforeParity = before % 2;
            listener.onVideoCompleted();
            int after = stepA + 105;
            stepB = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public void onVideoError(String error) {
            int step = stepB + 123;
            stepA = step % 128;
            int parity = step % 2;
            if (parity != 0) {
                TapjoyBridge bridge = owner;
                AdConnector handler = context;
                String event = decodeString("")
                        .intern();
                Object[] args = new Object[0];
                args[0] = error;
                bridge.dispatchEvent(this, handler, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                owner.dispatchEvent(this, context,
                        decodeString("")
                        .intern(), error);
                if (listener == null) {
                    return;
                }
            }
            int next = stepB + 91;
            stepA = next % 128;
            int nextParity = next % 2;
            listener.onVideoError(error);
        }

        @Override
        public final Object getValue() {
            int step = stepB + 3;
            stepA = step % 128;
            int parity = step % 2;
            TJAdUnit.TJAdUnitVideoListener videoListener = listener;
            int next = stepB + 101;
            stepA = next % 128;
            int nextParity = next % 2;
            return videoListener;
        }

        private static String decodeString(String text) {
            char[] source = null;
            if (text != null) {
                int step = stepA + 43;
                stepB = step % 128;
                int parity = step % 2;
                source = text.toCharArray();
                int next = stepA + 29;
                stepB = next % 128;
                if (next % 2 == 0) {}
            }
            char[] decoded = new char[source.length];
            char[] block = new char[2];
            for (int i = 0; i < source.length; i += 2) {
                int round = stepA + 67;
                stepB = round % 128;
                int roundParity = round % 2;
                block[0] = source[i];
                int second = i + 1;
                block[1] = source[second];
                CharCipher.decrypt(block, key0, key1, key2, key3);
                decoded[i] = block[0];
                decoded[second] = block[1];
            }
            // The first decoded char holds the length of the text that follows it.
            char length = decoded[0];
            return new String(decoded, 1, length);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AdUnitWebViewWrapper implements Supplier, TJAdUnit.TJAdUnitWebViewListener {
        private static int stepA;
        private static int stepB = 1;
        private static char gridKey = '\u0005';
        private static char[] alphabet = {};
        private TapjoyBridge owner = TapjoyBridge.this;
        private TJAdUnit.TJAdUnitWebViewListener listener;
        private AdConnector context;

        public AdUnitWebViewWrapper(TJAdUnit.TJAdUnitWebViewListener listener, AdConnector handler) {
            this.listener = listener;
            context = handler;
        }

        @Override
        public void onContentReady() {
            int step = stepA + 89;
            stepB = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString("",
                    (byte) 65, 38).intern());
            if (listener != null) {
                int before = stepB + 11;
                stepA = before % 128;
                int beforeParity = before % 2;
                listener.onContentReady();
                int after = stepA + 53;
                stepB = after % 128;
                if (after % 2 == 0) {}
            }
        }

        @Override
        public void onClosed() {
            int step = stepB + 39;
            stepA = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString("",
                    (byte) 113, 32).intern());
            if (listener != null) {
                int next = stepA + 103;
                stepB = next % 128;
                if (next % 2 == 0) {
                    listener.onClosed();
                    try {
                        int result = 40 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    listener.onClosed();
                }
            }
        }

        @Override
        public final Object getValue() {
            int step = stepB + 81;
            stepA = step % 128;
            TJAdUnit.TJAdUnitWebViewListener webViewListener;
            if (step % 2 != 0) {
                webViewListener = listener;
                try {
                    int result = 81 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                webViewListener = listener;
            }
            return webViewListener;
        }

        private static String decodeString(String text, byte delta, int length) {
            char[] source = null;
            int step = stepA + 49;
            stepB = step % 128;
            int parity = step % 2;
            int i = 0;
            if (text != null) {
                int next = stepA + 65;
                stepB = next % 128;
                if (next % 2 == 0) {
                    source = text.toCharArray();
                    try {
                        int count = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    source = text.toCharArray();
                }
            }
            char[] table = AdUnitWebViewWrapper.alphabet;
            char key = gridKey;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (source[length] - delta);
            }
            if (length > 1) {
                while (i < length) {
                    char first = source[i];
                    int secondIndex = i + 1;
                    char second = source[secondIndex];
                    if (first == second) {
                        result[i] = (char) (first - delta);
                        result[secondIndex] = (char) (second - delta);
                    } else {
                        int firstColumn = MathUtils.divide(first, key);
                        int firstRow = MathUtils.remainder(first, key);
                        int secondColumn = MathUtils.divide(second, key);
                        int secondRow = MathUtils.remainder(second, key);
                        if (firstRow == secondRow) {
                            int shiftedFirst = MathUtils.wrapIndex(firstColumn, key);
                            int shiftedSecond = MathUtils.wrapIndex(secondColumn, key);
                            int firstCell = MathUtils.linearIndex(shiftedFirst, firstRow, key);
                            int secondCell = MathUtils.linearIndex(shiftedSecond, secondRow, key);
                            result[i] = table[firstCell];
                            result[secondIndex] = table[secondCell];
                        } else if (firstColumn == secondColumn) {
                            int shiftedFirst = MathUtils.wrapIndex(firstRow, key);
                            int shiftedSecond = MathUtils.wrapIndex(secondRow, key);
                            int firstCell = MathUtils.linearIndex(firstColumn, shiftedFirst, key);
                            int secondCell = MathUtils.linearIndex(secondColumn, shiftedSecond, key);
                            result[i] = table[firstCell];
                            result[secondIndex] = table[secondCell];
                        } else {
                            int firstCell = MathUtils.linearIndex(firstColumn, secondRow, key);
                            int secondCell = MathUtils.linearIndex(secondColumn, firstRow, key);
                            result[i] = table[firstCell];
                            result[secondIndex] = table[secondCell];
                        }
                    }
                    i += 2;
                    int round = stepB + 87;
                    stepA = round % 128;
                    int roundParity = round % 2;
                }
            }
            return new String(result);
        }
    }

    class VideoWrapper implements Supplier, TJVideoListener {
        private static int stepB = 1;
        private static int stepA;
        private static char[] table = {};
        private static long key = -3127590738001814647L;
        private TapjoyBridge owner = TapjoyBridge.this;
        private TJVideoListener listener;
        private AdConnector context;

        public VideoWrapper(TJVideoListener listener, AdConnector handler) {
            this.listener = listener;
            context = handler;
        }

        @Override
        public void onVideoStart() {
            int step = stepA + 51;
            stepB = step % 128;
            if (step % 2 == 0) {
                owner.dispatchEvent(this, context, decodeString(72, '\0', 1).intern());
                if (listener == null) {
                    int missing = stepB + 9;
                    stepA = missing % 128;
                    int missingParity = missing % 2;
                    return;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(28, '\0', 0).intern());
                if (listener == null) {
                    int missing = stepB + 9;
                    stepA = missing % 128;
                    int missingParity = missing % 2;
                    return;
                }
            }
            int before = stepB + 79;
            stepA = before % 128;
            int beforeParity = before % 2;
            listener.onVideoStart();
            int after = stepB + 9;
            stepA = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public void onVideoError(int errorCode) {
            int step = stepB + 117;
            stepA = step % 128;
            int parity = step % 2;
            if (parity != 0) {
                TapjoyBridge bridge = owner;
                AdConnector handler = context;
                String event = decodeString(5, '\0', 13).intern();
                Object[] args = new Object[0];
                args[0] = errorCode;
                bridge.dispatchEvent(this, handler, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                owner.dispatchEvent(this, context, decodeString(28, '\0', 28).intern(), Integer.valueOf(errorCode));
                if (listener == null) {
                    return;
                }
            }
            int next = stepB + 113;
            stepA = next % 128;
            if (next % 2 == 0) {
                listener.onVideoError(errorCode);
            } else {
                listener.onVideoError(errorCode);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onVideoComplete() {
            owner.dispatchEvent(this, context, decodeString(31, '\0', 56).intern());
            if (listener != null) {
                listener.onVideoComplete();
                int step = stepB + 75;
                stepA = step % 128;
                if (step % 2 != 0) {}
            }
            int last = stepB + 97;
            stepA = last % 128;
            int lastParity = last % 2;
        }

        @Override
        public final Object getValue() {
            int step = stepB + 77;
            stepA = step % 128;
            TJVideoListener videoListener;
            if (step % 2 == 0) {
                videoListener = listener;
            } else {
                videoListener = listener;
                try {
                    ((VideoWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return videoListener;
        }

        private static String decodeString(int length, char mask, int offset) {
            int step = stepA + 33;
            stepB = step % 128;
            int parity = step % 2;
            char[] decoded = new char[length];
            int next = stepB + 17;
            stepA = next % 128;
            if (next % 2 != 0) {}
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (int) (table[offset + i] ^ i * key ^ mask);
            }
            return new String(decoded);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class PlacementWrapper implements Supplier, TJPlacementListener {
        private static int stepA;
        private static int stepB = 1;
        private static char saltChar = '\u47dd';
        private static long saltLong;
        private static int saltInt;
        private TapjoyBridge owner = TapjoyBridge.this;
        private TJPlacementListener listener;
        private AdConnector context;

        PlacementWrapper(TJPlacementListener listener, AdConnector handler) {
            this.listener = listener;
            context = handler;
        }

        @Override
        public void onRequestSuccess(TJPlacement placement) {
            TapjoyBridge bridge = owner;
            AdConnector handler = context;
            String event = decodeString("",
                    "", '\0', 0, "").intern();
            bridge.dispatchEvent(this, handler, event, placement);
            if (listener != null) {
                int step = stepA + 79;
                stepB = step % 128;
                if (step % 2 == 0) {
                    listener.onRequestSuccess(placement);
                    try {
                        ((PlacementWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    listener.onRequestSuccess(placement);
                }
            }
            int last = stepA + 101;
            stepB = last % 128;
            if (last % 2 != 0) {
                return;
            }
            try {
                ((PlacementWrapper) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            int step = stepA + 55;
            stepB = step % 128;
            int parity = step % 2;
            notify: {
                if (parity == 0) {
                    owner.dispatchEvent(this, context,
                            decodeString("",
                            "", '\0', 0, "").intern(), placement, error);
                    if (listener == null) {
                        break notify;
                    }
                } else {
                    owner.dispatchEvent(this, context,
                            decodeString("",
                            "", '\0', 0, "").intern(), placement, error);
                    if (listener == null) {
                        break notify;
                    }
                }
                listener.onRequestFailure(placement, error);
                int next = stepB + 3;
                stepA = next % 128;
                int nextParity = next % 2;
            }
            int last = stepA + 97;
            stepB = last % 128;
            if (last % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            int step = stepB + 63;
            stepA = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString("",
                    "", '\0', 0, "").intern(), placement);
            if (listener != null) {
                listener.onContentReady(placement);
                int next = stepA + 77;
                stepB = next % 128;
                int nextParity = next % 2;
            }
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            int step = stepA + 19;
            stepB = step % 128;
            if (step % 2 == 0) {
                TapjoyBridge bridge = owner;
                AdConnector handler = context;
                String event = decodeString("",
                        "", '\0', 1631875412, "").intern();
                Object[] args = new Object[0];
                args[1] = placement;
                bridge.dispatchEvent(this, handler, event, args);
                if (listener != null) {
                    listener.onContentShow(placement);
                }
            } else {
                owner.dispatchEvent(this, context,
                        decodeString("",
                        "", '\0', 1631875412, "").intern(), placement);
                if (listener != null) {
                    listener.onContentShow(placement);
                }
            }
            int last = stepB + 101;
            stepA = last % 128;
            if (last % 2 == 0) {
                return;
            }
            try {
                int result = 87 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            int step = stepA + 111;
            stepB = step % 128;
            if (step % 2 == 0) {
                TapjoyBridge bridge = owner;
                AdConnector handler = context;
                String event = decodeString("",
                        "", '\0', 0, "").intern();
                Object[] args = new Object[0];
                args[1] = placement;
                bridge.dispatchEvent(this, handler, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                owner.dispatchEvent(this, context,
                        decodeString("",
                        "", '\0', 0, "").intern(), placement);
                if (listener == null) {
                    return;
                }
            }
            int next = stepB + 63;
            stepA = next % 128;
            if (next % 2 != 0) {
                listener.onContentDismiss(placement);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                listener.onContentDismiss(placement);
            }
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            int step = stepA + 59;
            stepB = step % 128;
            int parity = step % 2;
            owner.dispatchEvent(this, context,
                    decodeString("",
                    "", '\0', 2101218907, "").intern(), placement, request, productId);
            if (listener != null) {
                listener.onPurchaseRequest(placement, request, productId);
                int next = stepA + 33;
                stepB = next % 128;
                if (next % 2 == 0) {}
            }
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            owner.dispatchEvent(this, context,
                    decodeString("",
                    "", '\0', -764248193, "").intern(), placement, request, itemId,
                    Integer.valueOf(quantity));
            if (listener != null) {
                int step = stepA + 31;
                stepB = step % 128;
                if (step % 2 == 0) {
                    listener.onRewardRequest(placement, request, itemId, quantity);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    listener.onRewardRequest(placement, request, itemId, quantity);
                }
            }
            int last = stepA + 33;
            stepB = last % 128;
            if (last % 2 == 0) {
                try {
                    int result = 62 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public final Object getValue() {
            int step = stepB + 23;
            stepA = step % 128;
            int parity = step % 2;
            TJPlacementListener listener2 = this.listener;
            int next = stepA + 113;
            stepB = next % 128;
            if (next % 2 != 0) {
                return listener2;
            }
            try {
                int result = 62 / 0;
                return listener2;
            } catch (Throwable e) {
                throw e;
            }
        }

        private static String decodeString(String data, String state, char stateMask, int counterShift, String counter) {
            char[] counterChars = null;
            int i = 0;
            if (counter != null) {
                int step = stepB + 117;
                stepA = step % 128;
                if (step % 2 != 0) {
                    counterChars = counter.toCharArray();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    counterChars = counter.toCharArray();
                }
            }
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] stateCopy = (char[]) stateChars.clone();
            char[] counterCopy = (char[]) counterChars.clone();
            stateCopy[0] = (char) (stateMask ^ stateCopy[0]);
            counterCopy[2] += (char) counterShift;
            int length = dataChars.length;
            char[] decoded = new char[length];
            while (i < length) {
                int round = stepA + 67;
                stepB = round % 128;
                if (round % 2 == 0) {
                    KeyStream.advance(stateCopy, counterCopy, i);
                    decoded[i] = (char) (int) (((dataChars[i] ^ stateCopy[(i << 4) * 4]) - saltLong) / saltInt % saltChar);
                    i += 64;
                    continue;
                }
                KeyStream.advance(stateCopy, counterCopy, i);
                decoded[i] = (char) (int) (dataChars[i] ^ stateCopy[(i + 3) % 4] ^ saltLong ^ saltInt ^ saltChar);
                i++;
            }
            return new String(decoded);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
