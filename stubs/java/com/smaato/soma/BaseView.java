// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma;

public class BaseView {
    public BannerStateListener getBannerStateListener() {
        return null;
    }

    public void setBannerStateListener(BannerStateListener listener) {
    }
}
