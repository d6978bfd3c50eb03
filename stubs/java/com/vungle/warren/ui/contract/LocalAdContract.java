// Stand-in for Vungle: only the members this project uses.
package com.vungle.warren.ui.contract;

import com.vungle.warren.ui.state.OptionsState;

public interface LocalAdContract {

    interface LocalView extends AdContract.AdView {
    }

    interface LocalPresenter {

        void onViewConfigurationChanged();

        void onDownload();

        void onProgressUpdate(int position, float progressPercent);

        void onVideoStart(int length, float volume);

        void onMute(boolean muted);

        boolean handleExit(String action);

        void start();

        void stop(boolean isLocked, boolean isOrientationLocked);

        void onMraidAction(String action);

        void attach(AdContract.AdView view, OptionsState savedInstanceState);

        void detach(boolean completionState);

        boolean onMediaError(String message);

        void onPrivacy();

        void generateSaveState(OptionsState outState);

        void restoreFromSave(OptionsState savedInstanceState);

        void setEventListener(AdContract.AdvertisementPresenter.EventListener eventListener);
    }
}
