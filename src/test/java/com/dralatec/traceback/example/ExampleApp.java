/*
 * Drives the TracebackManager singleton through its public API, from initialize to shutdown, in a
 * fixed order. Every step goes through call(), which runs it, drains the main looper so that
 * posted work also runs, and prints "ok" or the exception. The test asserts nothing, and a failing
 * step does not stop the steps after it. Listeners are installed before the events that might fire
 * them. shutdown comes last.
 */
package com.dralatec.traceback.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.ads.TracebackManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does an app's part with the SDK under Robolectric: starts it with a config and a user id, sets its listeners,
 * calls each public method once and prints what comes back.
 * Run: mvn -q test -Dtest=ExampleApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    @Test
    public void run() {
        // setup() takes the activity through its lifecycle up to resumed. It serves as the context
        // for initialize and for the GAID lookup.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // User id "user-1" is replaced later by changeUserId("user-2").
        final DralatecConfig config = new DralatecConfig.Builder().setUserId("user-1").setTestMode(true).build();
        // Prints each display and close with the ad's name and type.
        final AdListener adListener = new AdListener() {
            @Override
            public void adDisplayed(String adName, Advertising.AdType adType) {
                System.out.println("ad displayed: " + adName + " " + adType);
            }

            @Override
            public void adClosed(String adName, Advertising.AdType adType) {
                System.out.println("ad closed: " + adName + " " + adType);
            }
        };
        final ConnectorStatusListener statusListener = new ConnectorStatusListener() {
            @Override
            public void onConnectorStatusChanged(String connectorName, boolean ready) {
                // A true flag prints "ready" and a false one prints "failed".
                System.out.println("connector " + connectorName + (ready ? " ready" : " failed"));
            }
        };

        // Runs first, so every later call is made on a manager that was given the activity, key
        // and config.
        call("initialize", () -> TracebackManager.getInstance().initialize(activity, "sdk-key", config));
        call("setAdListener", () -> TracebackManager.getInstance().setAdListener(adListener));
        call("setConnectorStatusListener", () -> TracebackManager.getInstance().setConnectorStatusListener(statusListener));
        call("setUserConsent", () -> TracebackManager.getInstance().setUserConsent(true));
        call("changeUserId", () -> TracebackManager.getInstance().changeUserId("user-2"));
        call("addExtraUserId", () -> TracebackManager.getInstance().addExtraUserId("extra-1"));
        // The id stored here is removed on the next step, so the pair shows both paths.
        call("storeExtraUserId", () -> TracebackManager.getInstance().storeExtraUserId("extra-2"));
        call("removeExtraUserId", () -> TracebackManager.getInstance().removeExtraUserId("extra-2"));
        // The same list is added and then removed.
        call("addTags", () -> TracebackManager.getInstance().addTags(Arrays.asList("vip")));
        call("removeTags", () -> TracebackManager.getInstance().removeTags(Arrays.asList("vip")));
        // Reports a purchase in USD of 1.99 for "coins".
        call("onInAppPurchaseCompleted", () -> TracebackManager.getInstance().onInAppPurchaseCompleted("USD", 1.99, "coins"));
        call("onCrossPromotionAdDisplayed", () -> TracebackManager.getInstance()
                .onCrossPromotionAdDisplayed("campaign", Advertising.AdType.INTERSTITIAL, "fullscreen"));
        call("onCrossPromotionAdClicked", () -> TracebackManager.getInstance()
                .onCrossPromotionAdClicked("campaign", Advertising.AdType.INTERSTITIAL, "fullscreen"));
        call("onCrossPromotionAdClosed", () -> TracebackManager.getInstance()
                .onCrossPromotionAdClosed("campaign", Advertising.AdType.INTERSTITIAL, "fullscreen"));
        call("overrideCountryCode", () -> TracebackManager.getInstance().overrideCountryCode("DE"));
        call("setTestMode", () -> TracebackManager.getInstance().setTestMode(true));
        call("isTestMode", () -> System.out.println("test mode: " + TracebackManager.getInstance().isTestMode()));
        // The callback prints only if it runs before the test ends. call() drains the main looper
        // once after the request.
        call("getGAIDWithFallbackAsync", () -> TracebackManager.getInstance()
                .getGAIDWithFallbackAsync(activity, uid -> System.out.println("uid ready: " + uid)));
        call("shutdown", () -> TracebackManager.getInstance().shutdown());
    }

    /**
     * Catches Throwable, so an Error from a step is printed too and the run goes on.
     */
    private static void call(String name, Runnable call) {
        try {
            call.run();
            // Drains queued main-looper tasks here, so that failures from posted work are caught
            // and reported under this step's name.
            shadowOf(getMainLooper()).idle();
            System.out.println(name + ": ok");
        } catch (Throwable t) {
            // For a wrapping exception, the wrapper's class name is printed along with the inner
            // exception's text. Otherwise the exception itself is printed twice.
            Throwable cause = t.getCause() != null ? t.getCause() : t;
            System.out.println(name + ": " + t.getClass().getSimpleName() + " (" + cause + ")");
        }
    }
}
