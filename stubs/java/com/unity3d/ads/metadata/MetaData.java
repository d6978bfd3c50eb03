// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.ads.metadata;

import android.content.Context;

import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the values set on it and hands them to UnityAds on commit.
 */
public class MetaData {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        UnityAds.commitMetaData(values);
    }
}
