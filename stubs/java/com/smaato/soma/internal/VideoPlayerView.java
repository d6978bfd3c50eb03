// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.internal;

public class VideoPlayerView {
}
