// Stand-in for Vungle: only the members this project uses.
package com.vungle.warren.ui.contract;

public interface AdContract {

    interface AdView {
    }

    interface AdvertisementPresenter {

        interface EventListener {
        }
    }
}
