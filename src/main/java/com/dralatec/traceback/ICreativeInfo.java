/*
 * Collects an ad's creative URLs in seven groups (source, destination, final, image, end-card
 * image, icon and video). Each group can be added one URL or a list at a time, and with the
 * creative type set, toJSONObject turns everything into JSON.
 */
package com.dralatec.traceback;

import org.json.JSONObject;

import java.util.List;

/**
 * The creative data of an ad: its urls and its type.
 */
public interface ICreativeInfo {
    void addSourceUrl(String url);

    void addSourceUrlList(List<String> urls);

    void addDestUrl(String url);

    void addDestUrlList(List<String> urls);

    void addFinalUrl(String url);

    void addFinalUrlList(List<String> urls);

    void addImageUrl(String url);

    void addImageUrlList(List<String> urls);

    void addEndCardImageUrl(String url);

    void addEndCardImageUrlList(List<String> urls);

    void addIconUrl(String url);

    void addIconUrlList(List<String> urls);

    void addVideoUrl(String url);

    void addVideoUrlList(List<String> urls);

    /**
     * Takes one of Advertising.CreativeType's image, video or HTML constants.
     */
    void setCreativeType(Advertising.CreativeType type);

    JSONObject toJSONObject();
}
