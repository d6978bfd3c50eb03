package com.dralatec.traceback.ads;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

public final class StringTable {
    private static long TRANSFORM_MASK = -5469120253422094377L;
    private static char[] CHAR_TABLE;
    private static int toggleState = 1;
    static {
        loadCharTable();
        decodedText01 = decodeSlice(
                        47, '\u0000', 0)
                .intern();
        decodedText02 = decodeSlice(
                        48, '\u2d8f', 47)
                .intern();
        decodedText03 = decodeSlice(
                        48, '\u0000', 95)
                .intern();
        decodedText04 = decodeSlice(
                        48, '\ud4b6', 143)
                .intern();
        decodedText05 = decodeSlice(
                        48, '\u0000', 191)
                .intern();
        decodedText06 = decodeSlice(
                        50, '\ub557', 239)
                .intern();
        decodedText07 = decodeSlice(
                        58, '\ud444', 289)
                .intern();
        decodedText08 = decodeSlice(
                        44, '\u0000', 347)
                .intern();
        decodedText09 = decodeSlice(
                        49, '\u0000', 391)
                .intern();
        decodedText10 = decodeSlice(
                        43, '\ucc0f', 440)
                .intern();
        decodedText11 = decodeSlice(
                        42, '\ude40', 483)
                .intern();
        decodedText12 = decodeSlice(
                        41, '\u0000', 525)
                .intern();
        decodedText13 = decodeSlice(
                        48, '\u0000', 566)
                .intern();
        decodedText14 = decodeSlice(
                        48, '\u1e33', 614)
                .intern();
        decodedText15 = decodeSlice(
                        48, '\u0000', 662)
                .intern();
        decodedText16 = decodeSlice(
                        13, '\u0000', 710)
                .intern();
        decodedText17 = decodeSlice(
                        8, '\ud17d', 723)
                .intern();
        decodedText18 = decodeSlice(
                        10, '\u0000', 731)
                .intern();
        decodedText19 = decodeSlice(
                        8, '\u0000', 741)
                .intern();
        decodedText20 = decodeSlice(
                        11, '\u0000', 749)
                .intern();
        decodedText21 = decodeSlice(
                        4, '\u9c5f', 760)
                .intern();
        decodedText22 = decodeSlice(
                        4, '\u0000', 764)
                .intern();
        decodedText23 = decodeSlice(
                        4, '\ub3d3', 768)
                .intern();
        decodedText24 = decodeSlice(
                        2, '\u0000', 772)
                .intern();
        decodedText25 = decodeSlice(
                        2, '\u03d1', 774)
                .intern();
        decodedText26 = decodeSlice(
                        3, '\u5f86', 776)
                .intern();
        decodedText27 = decodeSlice(
                        13, '\uc8e5', 779)
                .intern();
        decodedText28 = decodeSlice(
                        13, '\u0000', 792)
                .intern();
        decodedText29 = decodeSlice(
                        9, '\u5c26', 805)
                .intern();
        decodedText30 = decodeSlice(
                        8, '\ua3ce', 814)
                .intern();
        decodedText31 = decodeSlice(
                        7, '\u8e79', 822)
                .intern();
        decodedText32 = decodeSlice(
                        8, '\u0000', 829)
                .intern();
        decodedText33 = decodeSlice(
                        8, '\uf46e', 837)
                .intern();
        decodedText34 = decodeSlice(
                        9, '\u0000', 845)
                .intern();
        decodedText35 = decodeSlice(
                        6, '\u0396', 854)
                .intern();
        decodedText36 = decodeSlice(
                        7, '\uf6fa', 860)
                .intern();
        decodedText37 = decodeSlice(
                        6, '\u0000', 867)
                .intern();
        decodedText38 = decodeSlice(
                        7, '\u0000', 873)
                .intern();
        decodedText39 = decodeSlice(
                        6, '\u8edd', 880)
                .intern();
        decodedText40 = decodeSlice(
                        7, '\u0000', 886)
                .intern();
        decodedText41 = decodeSlice(
                        6, '\ud244', 893)
                .intern();
        decodedText42 = decodeSlice(
                        7, '\u0000', 899)
                .intern();
        decodedText43 = decodeSlice(
                        6, '\u5bd8', 906)
                .intern();
        decodedText44 = decodeSlice(
                        6, '\u0000', 912)
                .intern();
        decodedText45 = decodeSlice(
                        6, '\u0000', 918)
                .intern();
        decodedText46 = decodeSlice(
                        6, '\u0000', 924)
                .intern();
        decodedText47 = decodeSlice(
                        14, '\u0000', 930)
                .intern();
        decodedText48 = decodeSlice(
                        14, '\ua72d', 944)
                .intern();
        decodedText49 = decodeSlice(
                        11, '\u0000', 958)
                .intern();
        decodedText50 = decodeSlice(
                        2, '\u4feb', 969)
                .intern();
        decodedText51 = decodeSlice(
                        6, '\u0000', 971)
                .intern();
        decodedText52 = decodeSlice(
                        6, '\u29f3', 977)
                .intern();
        decodedText53 = decodeSlice(
                        8, '\u6823', 983)
                .intern();
        decodedText54 = decodeSlice(
                        6, '\u0000', 991)
                .intern();
        decodedText55 = decodeSlice(
                        6, '\u0000', 997)
                .intern();
        decodedText56 = decodeSlice(
                        5, '\u0000', 1003)
                .intern();
        decodedText57 = decodeSlice(
                        5, '\u9af7', 1008)
                .intern();
        decodedText58 = decodeSlice(
                        5, '\u0000', 1013)
                .intern();
        decodedText59 = decodeSlice(
                        5, '\u0000', 1018)
                .intern();
        decodedText60 = decodeSlice(
                        9, '\uef75', 1023)
                .intern();
        decodedText61 = decodeSlice(
                        7, '\u0000', 1032)
                .intern();
        decodedText62 = decodeSlice(
                        6, '\u518c', 1039)
                .intern();
        decodedText63 = decodeSlice(
                        4, '\u0000', 1045)
                .intern();
        decodedText64 = decodeSlice(
                        4, '\u38ce', 1049)
                .intern();
        decodedText65 = decodeSlice(
                        10, '\u0000', 1053)
                .intern();
        decodedText66 = decodeSlice(
                        5, '\u2d85', 1063)
                .intern();
        decodedText67 = decodeSlice(
                        7, '\u0000', 1068)
                .intern();
        decodedText68 = decodeSlice(
                        7, '\u0000', 1075)
                .intern();
        decodedText69 = decodeSlice(
                        3, '\ua2b2', 1082)
                .intern();
        decodedText70 = decodeSlice(
                        5, '\u0000', 1085)
                .intern();
        decodedText71 = decodeSlice(
                        17, '\u0000', 1090)
                .intern();
        decodedText72 = decodeSlice(
                        23, '\u3f62', 1107)
                .intern();
        decodedText73 = decodeSlice(
                        17, '\ub18f', 1130)
                .intern();
        decodedText74 = decodeSlice(
                        23, '\u0000', 1147)
                .intern();
        decodedText75 = decodeSlice(
                        22, '\u0000', 1170)
                .intern();
        decodedText76 = decodeSlice(
                        14, '\u0000', 1192)
                .intern();
        decodedText77 = decodeSlice(
                        15, '\u2b07', 1206)
                .intern();
        decodedText78 = decodeSlice(
                        18, '\u0000', 1221)
                .intern();
        decodedText79 = decodeSlice(
                        17, '\u0000', 1239)
                .intern();
        decodedText80 = decodeSlice(
                        16, '\u7537', 1256)
                .intern();
        decodedText81 = decodeSlice(
                        14, '\u16b8', 1272)
                .intern();
        decodeSlice(
                        13, '\u0000', 1286)
                .intern();
        decodedText82 = decodeSlice(
                        16, '\u0000', 1299)
                .intern();
        decodedText83 = decodeSlice(
                        14, '\u00e1', 1315)
                .intern();
        decodedText84 = decodeSlice(
                        16, '\u0000', 1329)
                .intern();
        decodedText85 = decodeSlice(
                        16, '\u0000', 1345)
                .intern();
        decodeSlice(
                        18, '\u0000', 1361)
                .intern();
        decodeSlice(
                        18, '\u0000', 1379)
                .intern();
        decodedText86 = decodeSlice(
                        18, '\u1922', 1397)
                .intern();
        decodedText87 = decodeSlice(
                        18, '\udcc5', 1415)
                .intern();
        decodedText88 = decodeSlice(
                        20, '\u5d1f', 1433)
                .intern();
        decodedText89 = decodeSlice(
                        16, '\u6974', 1453)
                .intern();
        decodedText90 = decodeSlice(
                        21, '\u0000', 1469)
                .intern();
        decodedText91 = decodeSlice(
                        18, '\u05b1', 1490)
                .intern();
        decodedText92 = decodeSlice(
                        20, '\u5d1f', 1433)
                .intern();
        decodedText93 = decodeSlice(
                        22, '\u0000', 1508)
                .intern();
        decodedText94 = decodeSlice(
                        20, '\u0000', 1530)
                .intern();
        decodedText95 = decodeSlice(
                        19, '\ubfdf', 1550)
                .intern();
        decodedText96 = decodeSlice(
                        10, '\u0000', 1569)
                .intern();
        decodedText97 = decodeSlice(
                        11, '\ubba1', 1579)
                .intern();
        decodedText98 = decodeSlice(
                        11, '\u0000', 1590)
                .intern();
        decodedText99 = decodeSlice(
                        11, '\ua814', 1601)
                .intern();
        decodedText100 = decodeSlice(
                        11, '\u0000', 1612)
                .intern();
        decodedText101 = decodeSlice(
                        13, '\u211b', 1623)
                .intern();
        decodedText102 = decodeSlice(
                        14, '\u196c', 1636)
                .intern();
        decodedText103 = decodeSlice(
                        5, '\ud27e', 1650)
                .intern();
        decodedText104 = decodeSlice(
                        12, '\u0000', 1655)
                .intern();
        decodedText105 = decodeSlice(
                        3, '\u0000', 1667)
                .intern();
        decodedText106 = decodeSlice(
                        8, '\uccf6', 1670)
                .intern();
        decodedText107 = decodeSlice(
                        19, '\u4193', 1678)
                .intern();
        decodedText108 = decodeSlice(
                        9, '\u0000', 1697)
                .intern();
        decodedText109 = decodeSlice(
                        20, '\u0000', 1706)
                .intern();
        decodedText110 = decodeSlice(
                        4, '\u0000', 1726)
                .intern();
        decodedText111 = decodeSlice(
                        5, '\u1d21', 1730)
                .intern();
        decodedText112 = decodeSlice(
                        4, '\u0000', 1735)
                .intern();
        decodedText113 = decodeSlice(
                        5, '\u0000', 1739)
                .intern();
        decodedText114 = decodeSlice(
                        12, '\u0000', 1744)
                .intern();
        decodedText115 = decodeSlice(
                        4, '\u0000', 1756)
                .intern();
        decodedText116 = decodeSlice(
                        7, '\u3b87', 1760)
                .intern();
    }

    public static String decodedText01;

    public static String decodedText02;

    public static String decodedText03;

    public static String decodedText04;

    public static String decodedText05;

    public static String decodedText06;

    public static String decodedText07;

    public static String decodedText08;

    public static String decodedText09;

    public static String decodedText10;

    public static String decodedText11;

    public static String decodedText12;

    public static String decodedText13;

    public static String decodedText14;

    public static String decodedText15;

    public static String decodedText16;

    public static String decodedText17;

    public static String decodedText18;

    public static String decodedText19;

    public static String decodedText20;

    public static String decodedText21;

    public static String decodedText22;

    public static String decodedText23;

    public static String decodedText24;

    public static String decodedText25;

    public static String decodedText26;

    public static String decodedText27;

    public static String decodedText28;

    public static String decodedText29;

    public static String decodedText30;

    public static String decodedText31;

    public static String decodedText32;

    public static String decodedText33;

    public static String decodedText34;

    public static String decodedText35;

    public static String decodedText36;

    public static String decodedText37;

    public static String decodedText38;

    public static String decodedText39;

    public static String decodedText40;

    public static String decodedText41;

    public static String decodedText42;

    public static String decodedText43;

    public static String decodedText44;

    public static String decodedText45;

    public static String decodedText46;

    public static String decodedText47;

    public static String decodedText48;

    public static String decodedText49;

    public static String decodedText50;

    public static String decodedText51;

    public static String decodedText52;

    public static String decodedText53;

    public static String decodedText54;

    public static String decodedText55;

    public static String decodedText56;

    public static String decodedText57;

    public static String decodedText58;

    public static String decodedText59;

    public static String decodedText60;

    public static String decodedText61;

    public static String decodedText62;

    public static String decodedText63;

    public static String decodedText64;

    public static String decodedText65;

    public static String decodedText66;

    public static String decodedText67;

    public static String decodedText68;

    public static String decodedText69;

    public static String decodedText70;

    public static String decodedText71;

    public static String decodedText72;

    public static String decodedText73;

    public static String decodedText74;

    public static String decodedText75;

    public static String decodedText76;

    public static String decodedText77;

    public static String decodedText78;

    public static String decodedText79;

    public static String decodedText80;

    public static String decodedText81;

    public static String decodedText82;

    public static String decodedText83;

    public static String decodedText84;

    public static String decodedText85;

    public static String decodedText86;

    public static String decodedText87;

    public static String decodedText88;

    public static String decodedText89;

    public static String decodedText90;

    public static String decodedText91;

    public static String decodedText92;

    public static String decodedText93;

    public static String decodedText94;

    public static String decodedText95;

    public static String decodedText96;

    public static String decodedText97;

    public static String decodedText98;

    public static String decodedText99;

    public static String decodedText100;

    public static String decodedText101;

    public static String decodedText102;

    public static String decodedText103;

    public static String decodedText104;

    public static String decodedText105;

    public static String decodedText106;

    public static String decodedText107;

    public static String decodedText108;

    public static String decodedText109;

    public static String decodedText110;

    public static String decodedText111;

    public static String decodedText112;

    public static String decodedText113;

    public static String decodedText114;

    public static String decodedText115;

    public static String decodedText116;

    // Keys that the code reads by name; their values are hidden.
    public static String timestampKey;
    public static String expiryFlagKey;
    public static String entryIdKey;
    public static String argumentExtraPrefix;
    public static String webConnectorVersionKey;
    public static String connectorVersionKey;
    public static String sdkVersionKey;
    // Keys of the WebView ad events (WebViewAdBridge, WebViewAdBridgeListener); their values are hidden.
    public static String strippedEventKey;
    public static String windowAttachedKey;
    public static String clickUrlKey;
    public static String clickTypeKey;
    public static String originalUrlKey;
    public static String closingFlagKey;
    public static String urlKey;
    public static String eventTypeKey;
    public static String urlChangedEventType;
    public static String eventDataKey;

    private static String decodeSlice(final int length, final char salt, final int offset) {
        char[] buffer = new char[length];
        int seed = rotateState + 105;
        toggleState = seed % 128;
        int seedParity = seed % 2;
        for (int i = 0; i < length; i += 1) {
            int step = toggleState + 125;
            rotateState = step % 128;
            int stepParity = step % 2;
            buffer[i] = (char) ((CHAR_TABLE[offset + i]) ^ (TRANSFORM_MASK * i) ^ salt);
        }
        return new String(buffer);
    }

    static void loadCharTable() {
        try {
            char[] charBuffer = new char[1767];
            byte[] byteTable = "".getBytes("ISO-8859-1");
            CharBuffer charWrapper = ByteBuffer.wrap(byteTable).asCharBuffer();
            charWrapper.get(charBuffer, 0, 1767);
            CHAR_TABLE = charBuffer;
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        int k1 = 85 + toggleState;
        rotateState = k1 % 128;
        int b = k1 % 2;
    }

    private static int rotateState;
}
