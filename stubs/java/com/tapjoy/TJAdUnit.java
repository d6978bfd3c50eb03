// Stand-in for Tapjoy: only the members this project uses.
package com.tapjoy;

public class TJAdUnit {

    public interface TJAdUnitVideoListener {

        void onVideoStart();

        void onVideoCompleted();

        void onVideoError(String error);
    }

    public interface TJAdUnitWebViewListener {

        void onContentReady();

        void onClosed();
    }
}
