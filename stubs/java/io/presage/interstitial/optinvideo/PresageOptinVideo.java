// Stand-in for Presage SDK: only the members this project uses.
package io.presage.interstitial.optinvideo;

public class PresageOptinVideo {
    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
    }
}
