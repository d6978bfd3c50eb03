/*
 * Abstract public surface of the SDK. The app first calls initialize with an Application or
 * Activity and its SDK key, optionally with a DralatecConfig; the other calls then set consent,
 * user id, tags, country, purchases, cross-promotion ad events and listeners, and shutdown ends
 * it.
 */
package com.dralatec.traceback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * The SDK's public calls; the app reaches them through {@code TracebackManager.getInstance()}.
 */
public abstract class DralatecTraceback {
    public abstract void initialize(Application app, String sdkKey);

    public abstract void initialize(Application app, String sdkKey, DralatecConfig config);

    public abstract void initialize(Activity activity, String sdkKey);

    public abstract void initialize(Activity activity, String sdkKey, DralatecConfig config);

    public abstract void shutdown();

    public abstract void setUserConsent(boolean userConsent);

    /**
     * The id is not returned; it is delivered later to the UidReadyCallback.
     */
    public abstract void getGAIDWithFallbackAsync(Context context, UidReadyCallback callback);

    public abstract void changeUserId(String userId);

    public abstract void setAdListener(AdListener listener);

    public abstract void overrideCountryCode(String countryCode);

    public abstract void addTags(List<String> tags);

    public abstract void removeTags(List<String> tags);

    /**
     * The amount is given as a double with its currency and a separate unit string.
     */
    public abstract void onInAppPurchaseCompleted(String currency, double value, String valueUnit);

    /**
     * The three cross-promotion calls take the same arguments: campaign info, ad type and display
     * mode.
     */
    public abstract void onCrossPromotionAdDisplayed(Object campaignInfo, Advertising.AdType adType, String displayMode);

    public abstract void onCrossPromotionAdClicked(Object campaignInfo, Advertising.AdType adType, String displayMode);

    public abstract void onCrossPromotionAdClosed(Object campaignInfo, Advertising.AdType adType, String displayMode);

    public abstract void setConnectorStatusListener(ConnectorStatusListener listener);
}
