// Stand-in for Vungle: only the members this project uses.
package com.vungle.publisher;

public class VideoFullScreenAdActivity {
}
