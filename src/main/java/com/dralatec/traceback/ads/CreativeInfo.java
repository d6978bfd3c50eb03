/*
 * Collects the asset URLs of one ad creative into seven ordered, duplicate-free string lists, plus
 * an optional creative type, and turns them into a JSONObject. Each single-URL add method drops
 * null or empty strings and strings already present. Each list add method hands its input to
 * mergeUrls, which applies the same filter to every element. callMethod reaches these operations
 * by name: it matches the name against strings decoded from a static character table, reads the
 * first argument, and returns the JSON only for the serialization entry. The static initializer
 * must set up the table and key before TAG or any name is decoded.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.ICreativeInfo;
import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创意信息：收集创意的各类素材链接，可序列化为 JSON，并支持按方法名调用
 */
public class CreativeInfo extends ArgumentHelper implements ICreativeInfo, MethodCaller {

    /**
     * XOR key for decodeString, multiplied by each character's position before use; assigned by
     * initStringTable.
     */
    private static long decryptKey;
    /**
     * Rolling counters kept in 0..127 by the modulo after every update; their parity picks between
     * the paired branches used throughout this class.
     */
    private static int counterA = 1;
    /**
     * Character table that decodeString reads from, starting at a caller-given offset.
     */
    private static char[] encodedChars;
    /**
     * Log tag decoded once at class load and passed to LogUtils.LogError when serialization fails.
     */
    private static String TAG;
    private static int counterB;

    /**
     * Stays null until setCreativeType receives a non-null value; while it is null, toJSONObject
     * writes no creative type key.
     */
    private Advertising.CreativeType creativeType;

    /**
     * 源地址
     */
    private List<String> sourceUrls = new ArrayList<>();

    /**
     * 跳转目标地址
     */
    private List<String> destUrls = new ArrayList<>();

    /**
     * 最终落地页地址
     */
    private List<String> finalUrls = new ArrayList<>();

    /**
     * 图片类素材地址
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * 结束卡片图片地址
     */
    private List<String> endCardImageUrls = new ArrayList<>();

    /**
     * 创意ICON
     */
    private List<String> iconUrls = new ArrayList<>();

    /**
     * 视频素材地址
     */
    private List<String> videoUrls = new ArrayList<>();

    static {
        // Must come first: decodeString reads encodedChars and decryptKey, which only
        // initStringTable assigns, so decoding TAG earlier would read a null table.
        initStringTable();
        // intern() makes equal decoded strings share one instance, so repeated decodes of the same
        // name do not pile up copies.
        TAG = decodeString(27, '\u1d28', 253).intern();
        int i = counterA + 1;
        counterB = i % 128;
        int i1 = i % 2;
    }

    /**
     * 添加源地址
     *
     * @param url 源地址
     */
    @Override
    public void addSourceUrl(String url) {
        int i = counterA + 13;
        counterB = i % 128;
        int i1 = i % 2;
        // Works on the live field list, which this method changes in place.
        List<String> list = sourceUrls;
        if ((list != null ? 1 : 0) == 1) {
            int i2 = counterA + 17;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            // TextUtils.isEmpty is true for both null and "", so either one is ignored.
            if (!TextUtils.isEmpty(url)) {
                int i4 = counterB + 103;
                counterA = i4 % 128;
                int i5 = i4 % 2;
                // A URL already in the list is skipped, so entries stay unique and keep the order
                // they were first added in; contains is a linear scan of the list.
                if ((!list.contains(url) ? 5 : 52) == 5) {
                    int i6 = counterA + 13;
                    counterB = i6 % 128;
                    if (i6 % 2 != 0) {
                        list.add(url);
                        try {
                            ((CreativeInfo) null).superHashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                    } else {
                        list.add(url);
                    }
                }
            }
        }
    }

    /**
     * 添加源地址
     *
     * @param list 源地址列表
     */
    @Override
    public void addSourceUrlList(List<String> list) {
        int i = counterA + 75;
        counterB = i % 128;
        int i1 = i % 2;
        // mergeUrls applies the single-URL filter to each element, e.g. ["a", "a", ""] added to an
        // empty list leaves just ["a"].
        mergeUrls(list, sourceUrls);
        int i2 = counterB + 53;
        counterA = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * 添加跳转的目标地址
     *
     * @param url 目标地址
     */
    @Override
    public void addDestUrl(String url) {
        int i = counterB + 105;
        counterA = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        List<String> list;
        if ((i1 == 0 ? 1 : 0) != 0) {
            list = destUrls;
            int i3;
            try {
                int length = ((Object[]) null).length;
                i3 = list == null ? 1 : i2;
            } catch (Throwable th) {
                throw th;
            }
            if (i3 == 1) {
                return;
            }
        } else {
            list = destUrls;
            if (list == null) {
                return;
            }
        }
        // Same rule as addSourceUrl: the URL is appended only if it is non-empty and not yet
        // listed.
        if ((!TextUtils.isEmpty(url) ? 41 : 62) != 62) {
            int i3 = counterB + 119;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            // Appending at the end matters, because toJSONObject treats the first destination URL
            // specially.
            if ((!list.contains(url) ? 52 : 63) == 52) {
                list.add(url);
                int i5 = counterB + 81;
                counterA = i5 % 128;
                int i6 = i5 % 2;
            }
        }
    }

    /**
     * 添加跳转的目标地址
     *
     * @param list 目标地址列表
     */
    @Override
    public void addDestUrlList(List<String> list) {
        int i = counterB + 99;
        counterA = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            // The same merge rule as every other list method, aimed at destUrls.
            mergeUrls(list, destUrls);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            mergeUrls(list, destUrls);
        }
        int i1 = counterA + 17;
        counterB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * 添加最终落地页地址
     *
     * @param url 最终落地页URL地址
     */
    @Override
    public void addFinalUrl(String url) {
        int i = counterB + 13;
        counterA = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        List<String> list;
        if (i1 == 0) {
            list = finalUrls;
            int i3;
            try {
                ((CreativeInfo) null).superHashCode();
                i3 = list == null ? 0 : i2;
            } catch (Throwable th) {
                throw th;
            }
            if (i3 == 0) {
                return;
            }
        } else {
            list = finalUrls;
            if ((list != null ? 0 : i2) != 0) {
                return;
            }
        }
        // Both conditions must hold: a non-empty string that is not already a final URL; the first
        // one added becomes the FINAL_URL value in toJSONObject.
        if ((!TextUtils.isEmpty(url) ? 45 : 42) != 42 && !list.contains(url)) {
            int i3 = counterB + 11;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            list.add(url);
        }
    }

    /**
     * 添加最终落地页地址
     *
     * @param list 最终落地页URL地址列表
     */
    @Override
    public void addFinalUrlList(List<String> list) {
        int i = counterA + 99;
        counterB = i % 128;
        if ((i % 2 != 0 ? 87 : 59) != 87) {
            // Filters and appends through the shared merge helper.
            mergeUrls(list, finalUrls);
        } else {
            mergeUrls(list, finalUrls);
            try {
                ((CreativeInfo) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * 添加图片类素材地址
     *
     * @param url 图片素材URL地址
     */
    @Override
    public void addImageUrl(String url) {
        int i = counterA + 109;
        counterB = i % 128;
        int i1 = i % 2;
        List<String> list = imageUrls;
        if (list != null) {
            // Null and "" are rejected before the duplicate check runs.
            boolean empty = TextUtils.isEmpty(url);
            int i2 = 0;
            if ((!empty ? 0 : 1) == 0) {
                int i3 = counterA + 5;
                counterB = i3 % 128;
                if ((i3 % 2 != 0 ? 0 : 1) != 1) {
                    boolean contains = list.contains(url);
                    int i4;
                    try {
                        ((CreativeInfo) null).superHashCode();
                        i4 = !contains ? 1 : i2;
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (i4 == 0) {
                        return;
                    }
                } else if (list.contains(url)) {
                    return;
                }
                // Reached only for a non-empty URL that is not yet in the list.
                list.add(url);
            }
        }
    }

    /**
     * 添加图片类素材地址列表
     *
     * @param list 图片类素材地址列表
     */
    @Override
    public void addImageUrlList(List<String> list) {
        int i = counterA + 99;
        counterB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            // Element-wise merge into imageUrls, skipping blanks and repeats.
            mergeUrls(list, imageUrls);
        } else {
            mergeUrls(list, imageUrls);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = counterA + 55;
        counterB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * 添加结束卡片图片地址
     *
     * @param url 结束卡片图片地址
     */
    @Override
    public void addEndCardImageUrl(String url) {
        List<String> list = endCardImageUrls;
        int i = 0;
        // Proceeds only when the target list exists and the URL is non-empty; the duplicate check
        // follows.
        if ((list != null ? 0 : 1) != 1 && (!TextUtils.isEmpty(url) ? 1 : 0) == 1) {
            int i1 = counterA + 63;
            counterB = i1 % 128;
            if (i1 % 2 != 0) {
                boolean contains = list.contains(url);
                int i2;
                try {
                    int i3 = 36 / 0;
                    i2 = !contains ? 1 : i;
                } catch (Throwable th) {
                    throw th;
                }
                if (i2 != 0) {
                    list.add(url);
                }
            } else if ((!list.contains(url) ? 1 : i) != 0) {
                // End-card images keep first-seen order with no repeats.
                list.add(url);
            }
        }
        int i1 = counterB + 45;
        counterA = i1 % 128;
        if (i1 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * 添加结束卡片图片地址
     *
     * @param list 结束卡片图片地址列表
     */
    @Override
    public void addEndCardImageUrlList(List<String> list) {
        int i = counterB + 43;
        counterA = i % 128;
        int i1 = i % 2;
        // Merges into endCardImageUrls with the usual null, empty and duplicate filter.
        mergeUrls(list, endCardImageUrls);
        int i2 = counterA + 83;
        counterB = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * 添加创意ICON数据
     *
     * @param url ICON素材地址
     */
    @Override
    public void addIconUrl(String url) {
        int i = counterB + 13;
        counterA = i % 128;
        int i1 = i % 2 == 0 ? 49 : 79;
        int i2 = 0;
        List<String> list;
        if (i1 != 49) {
            list = iconUrls;
            if ((list != null ? 99 : 27) != 99) {
                return;
            }
        } else {
            list = iconUrls;
            try {
                int i3 = 91 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (list == null) {
                return;
            }
        }
        // The URL is added only when it is non-empty and not already among the icon URLs.
        if (!TextUtils.isEmpty(url) && (!list.contains(url) ? 1 : i2) == 1) {
            int i3 = counterA + 25;
            counterB = i3 % 128;
            if (i3 % 2 != 0) {
                list.add(url);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                list.add(url);
            }
        }
    }

    /**
     * 添加创意ICON列表
     *
     * @param list ICON素材列表
     */
    @Override
    public void addIconUrlList(List<String> list) {
        int i = counterA + 63;
        counterB = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            // Icon lists merge element by element into iconUrls.
            mergeUrls(list, iconUrls);
            try {
                ((CreativeInfo) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            mergeUrls(list, iconUrls);
        }
    }

    /**
     * 添加视频素材地址
     *
     * @param url 视频素材地址
     */
    @Override
    public void addVideoUrl(String url) {
        int i = counterA + 91;
        counterB = i % 128;
        List<String> list;
        if (i % 2 != 0) {
            list = videoUrls;
            try {
                int i1 = 39 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (list == null) {
                return;
            }
        } else {
            list = videoUrls;
            if ((list != null ? 34 : 66) == 66) {
                return;
            }
        }
        // Video URLs follow the same non-empty and unique rule, appended in arrival order.
        if ((!TextUtils.isEmpty(url) ? 60 : 21) != 21 && !list.contains(url)) {
            int i1 = counterB + 105;
            counterA = i1 % 128;
            int i2 = i1 % 2;
            list.add(url);
        }
    }

    /**
     * 添加视频素材列表
     *
     * @param list 视频素材列表
     */
    @Override
    public void addVideoUrlList(List<String> list) {
        int i = counterB + 45;
        counterA = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            // Element-wise merge into videoUrls.
            mergeUrls(list, videoUrls);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            mergeUrls(list, videoUrls);
        }
    }

    /**
     * 设置创意类型
     *
     * @param type 创意类型枚举
     */
    @Override
    public void setCreativeType(Advertising.CreativeType type) {
        int i = counterA + 23;
        counterB = i % 128;
        int i1 = i % 2;
        // A null type is ignored, so an earlier value survives; a non-null type replaces any
        // earlier one, so the last call wins.
        if ((type != null ? 27 : 5) != 5) {
            int i2 = counterB + 93;
            counterA = i2 % 128;
            if ((i2 % 2 == 0 ? 86 : 1) != 1) {
                creativeType = type;
                try {
                    ((CreativeInfo) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                creativeType = type;
            }
        }
    }

    /**
     * 将 list 中非空且不重复的地址追加到 target
     */
    private static void mergeUrls(List<String> list, List<String> target) {
        // A null source list is a no-op.
        if ((list != null ? 0 : 1) != 1) {
            int i = counterA + 3;
            counterB = i % 128;
            int i1 = i % 2;
            Iterator<String> iterator = list.iterator();
            // Iterates in source order, so the target gains new URLs in the order of their first
            // appearance.
            while ((iterator.hasNext() ? 0 : 1) != 1) {
                String url = iterator.next();
                // contains is checked against the growing target, so duplicates inside the source
                // list collapse too: with target [a] and source [a, "", b, null, b] the target
                // ends as [a, b]. A null target accepts nothing but is still iterated. Each
                // contains call is linear, so a merge costs about source size times target size.
                if (target != null && !TextUtils.isEmpty(url) && !target.contains(url)) {
                    target.add(url);
                }
                int i2 = counterB + 7;
                counterA = i2 % 128;
                int i3 = i2 % 2;
            }
        }
    }

    /**
     * 序列化为 JSON 对象
     */
    @Override
    public JSONObject toJSONObject() {
        // Keys are written only for data that is present, so an instance with no type and no URLs
        // serializes to an empty object.
        JSONObject json = new JSONObject();
        done: {
            JSONException e;
            failed: {
                destDone: {
                    try {
                        if ((creativeType != null ? 1 : 0) != 0) {
                            // Stores the enum's getValue result, not the enum itself.
                            json.put(JsonKeys.CREATIVE_TYPE, creativeType.getValue());
                        }
                        if (sourceUrls.size() > 0) {
                            json.put(JsonKeys.SOURCE_URLS, new JSONArray(sourceUrls));
                        }
                        // With no destination URLs the whole destination step is skipped by
                        // jumping past it to the final-URL step.
                        if (destUrls.size() <= 0) {
                            break destDone;
                        }
                    } catch (JSONException e1) {
                        e = e1;
                        break failed;
                    }
                    int i = counterB + 97;
                    counterA = i % 128;
                    int i1 = i % 2;
                    try {
                        if ((i1 == 0 ? 5 : 76) != 76) {
                            json.put(JsonKeys.DEST_URL, destUrls.get(0));
                            if (destUrls.size() <= 0) {
                                break destDone;
                            }
                        } else {
                            // The first destination goes under DEST_URL, and the full array
                            // follows only when there are more: [a] writes DEST_URL=a alone, while
                            // [a, b] also writes DEST_URLS=[a, b].
                            json.put(JsonKeys.DEST_URL, destUrls.get(0));
                            if (destUrls.size() <= 1) {
                                break destDone;
                            }
                        }
                        json.put(JsonKeys.DEST_URLS, new JSONArray(destUrls));
                    } catch (JSONException e1) {
                        e = e1;
                        break failed;
                    }
                }
                try {
                    // Final URLs follow the same pattern: the first under FINAL_URL, and the whole
                    // list under FINAL_URLS only when it has two or more entries.
                    if (finalUrls.size() > 0) {
                        json.put(JsonKeys.FINAL_URL, finalUrls.get(0));
                        if (finalUrls.size() > 1) {
                            json.put(JsonKeys.FINAL_URLS, new JSONArray(finalUrls));
                        }
                    }
                    // The remaining lists are written whole as JSONArray values, each only when
                    // non-empty.
                    if (imageUrls.size() > 0) {
                        json.put(JsonKeys.IMAGE_URLS, new JSONArray(imageUrls));
                    }
                    if (endCardImageUrls.size() > 0) {
                        json.put(JsonKeys.END_CARD_IMAGE_URLS, new JSONArray(endCardImageUrls));
                    }
                    if (iconUrls.size() > 0) {
                        json.put(JsonKeys.ICON_URLS, new JSONArray(iconUrls));
                    }
                    if (videoUrls.size() > 0) {
                        json.put(JsonKeys.VIDEO_URLS, new JSONArray(videoUrls));
                    }
                    // Leaving through done skips the error log below.
                    break done;
                } catch (JSONException e1) {
                    e = e1;
                }
            }
            // Any JSONException from put lands here. It is logged with TAG and a decoded message,
            // and the partly filled object is still returned, holding every key written before the
            // failure.
            LogUtils.LogError(TAG, decodeString(32, '\0', 0).intern(), e);
        }
        int i = counterB + 21;
        counterA = i % 128;
        int i1 = i % 2;
        // Always returns an object, never null, even after a logged failure.
        return json;
    }

    /**
     * 按方法名分发调用
     *
     * @param method             需要调用的方法名称
     * @param list            调用方法的所需参数数据
     * @param responseHandler 调用结果回调
     * @param scope           调用作用域
     */
    @Override
    public Object callMethod(String method, List<Object> list, AdConnector responseHandler, ActionList scope) {
        int index = -1;
        // Dispatch runs in two steps. The name's hashCode narrows the match to one case, and
        // equals against the decoded name confirms it, so a different name that shares a hash does
        // not match. A null method throws NullPointerException here.
        int hashCode = method.hashCode();
        int i1 = 40;
        int i2 = 1;
        int i3 = 2;
        // Each matching case sets the index that the second switch turns into a call; a name with
        // no match leaves index at -1.
        switch (hashCode) {
            case -1836320845:
                if ((method.equals(decodeString(12, '\0', 32).intern()) ? 0 : 1) != 1) {
                    int i4 = counterB + 101;
                    counterA = i4 % 128;
                    int i5 = i4 % 2;
                    index = 0;
                }
                break;
            case -1833890347:
                if (method.equals(decodeString(11, '\u18bd', 110).intern())) {
                    int i4 = counterA + 5;
                    counterB = i4 % 128;
                    index = i4 % 2 != 0 ? 41 : 6;
                }
                break;
            case -1790951405:
                if (method.equals(decodeString(15, '\0', 121).intern())) {
                    int i4 = counterB + 39;
                    counterA = i4 % 128;
                    index = i4 % 2 == 0 ? 43 : 7;
                }
                break;
            case -1655555110:
                if (method.equals(decodeString(11, '\ubc98', 84).intern())) {
                    index = 4;
                }
                break;
            case -1255404982:
                {
                    if ((method.equals(decodeString(14, '\0', 70).intern()) ? 0 : i2) != 0) {
                        break;
                    }
                    int i4 = counterA + 67;
                    counterB = i4 % 128;
                    int i5 = i4 % 2;
                    index = 3;
                    break;
                }
            case -1071125348:
                if (method.equals(decodeString(22, '\0', 154).intern())) {
                    index = 9;
                }
                break;
            case -829387892:
                if (method.equals(decodeString(10, '\u4561', 60).intern())) {
                    index = 2;
                }
                break;
            case -747967915:
                if ((!method.equals(decodeString(10, '\uc247', 176).intern()) ? 36 : i1) != 36) {
                    index = 10;
                }
                break;
            case -270474344:
                if (method.equals(decodeString(15, '\u2210', 95).intern())) {
                    int i4 = counterA + 117;
                    counterB = i4 % 128;
                    int i5 = i4 % 2;
                    index = 5;
                }
                break;
            case -189277037:
                if (method.equals(decodeString(14, '\0', 186).intern())) {
                    index = 11;
                }
                break;
            case -138999055:
                if (method.equals(decodeString(16, '\0', 44).intern())) {
                    index = 1;
                }
                break;
            case 20418827:
                if (method.equals(decodeString(15, '\0', 226).intern())) {
                    index = 14;
                }
                break;
            case 177098421:
                if ((!method.equals(decodeString(11, '\0', 200).intern()) ? 40 : i3) != 40) {
                    index = 12;
                }
                break;
            case 1758597363:
                if (method.equals(decodeString(15, '\0', 211).intern())) {
                    index = 13;
                }
                break;
            case 1947965186:
                if (method.equals(decodeString(12, '\0', 241).intern())) {
                    int i4 = counterB + 63;
                    counterA = i4 % 128;
                    int i5 = i4 % 2;
                    index = 15;
                }
                break;
            case 2104387294:
                if ((method.equals(decodeString(18, '\0', 136).intern()) ? 7 : 49) != 7) {
                    break;
                }
                index = 8;
                break;
            default:
                break;
        }
        // Each index maps to one public operation and takes the first element of list through the
        // inherited getArgument with the expected type. Any index without a case, including -1,
        // reaches default.
        switch (index) {
            case 0:
                addSourceUrl(getArgument(list, 0, String.class));
                break;
            case 1:
                // The raw List argument is passed on unchecked; mergeUrls reads its elements as
                // String, so a non-String element fails with ClassCastException there.
                addSourceUrlList(getArgument(list, 0, List.class));
                break;
            case 2:
                addDestUrl(getArgument(list, 0, String.class));
                break;
            case 3:
                addDestUrlList(getArgument(list, 0, List.class));
                break;
            case 4:
                addFinalUrl(getArgument(list, 0, String.class));
                break;
            case 5:
                addFinalUrlList(getArgument(list, 0, List.class));
                break;
            case 6:
                addImageUrl(getArgument(list, 0, String.class));
                break;
            case 7:
                addImageUrlList(getArgument(list, 0, List.class));
                break;
            case 8:
                addEndCardImageUrl(getArgument(list, 0, String.class));
                break;
            case 9:
                addEndCardImageUrlList(getArgument(list, 0, List.class));
                break;
            case 10:
                addIconUrl(getArgument(list, 0, String.class));
                break;
            case 11:
                addIconUrlList(getArgument(list, 0, List.class));
                break;
            case 12:
                addVideoUrl(getArgument(list, 0, String.class));
                break;
            case 13:
                addVideoUrlList(getArgument(list, 0, List.class));
                break;
            case 14:
                // A null argument leaves the previous type in place, as setCreativeType ignores
                // null.
                setCreativeType(getArgument(list, 0, Advertising.CreativeType.class));
                break;
            case 15:
                // The only branch with a result; every other path, including unknown names,
                // returns null.
                return toJSONObject();
            default:
                break;
        }
        // Mutating operations report nothing back; callers see null whether or not a URL was
        // actually added.
        return null;
    }

    /**
     * 从内置字符表解码字符串
     */
    private static String decodeString(int length, char key, int offset) {
        int i2 = counterB + 65;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        char[] chars;
        if ((i3 == 0 ? 1 : 0) != 1) {
            // The output buffer always has exactly length characters.
            chars = new char[length];
        } else {
            chars = new char[length];
            i4 = 1;
        }
        int i5 = counterA + 87;
        counterB = i5 % 128;
        int i6 = i5 % 2;
        // Each pass decodes one position into chars.
        for (; (i4 < length ? 57 : 64) == 57; i4++) {
            int i7 = counterB + 89;
            counterA = i7 % 128;
            int i8 = i7 % 2;
            // Each output char is the table char at offset + i, XORed with i * decryptKey and with
            // key, then cut to 16 bits by the char cast. At i = 0 the product is 0, so that char
            // is just encodedChars[offset] ^ key. offset + length must stay within encodedChars,
            // or the read throws ArrayIndexOutOfBoundsException.
            chars[i4] = (char) (int) (encodedChars[offset + i4] ^ i4 * decryptKey ^ key);
        }
        return new String(chars);
    }

    static void initStringTable() {
        // Supplies the table and key that decodeString XORs against; it is called once from the
        // static initializer before any decoding.
        encodedChars = new char[]{};
        decryptKey = -8341891753242304313L;
    }

    /**
     * Exposes the inherited hashCode under a private name.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
