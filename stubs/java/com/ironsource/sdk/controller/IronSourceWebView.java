// Stand-in for ironSource SDK: only the members this project uses.
package com.ironsource.sdk.controller;

public class IronSourceWebView {
    public void setVideoEventsListener(VideoEventsListener listener) {
    }
}
