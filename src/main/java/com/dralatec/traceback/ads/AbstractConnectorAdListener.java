package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.ActivityAdListener;
import com.dralatec.traceback.CallbackSafeRunnable;
import com.dralatec.traceback.ConnectorEventExpander;
import com.dralatec.traceback.FieldDefinition;
import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.IActivityAdListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IConnectorAdListener;
import com.dralatec.traceback.IViewAdListener;
import com.dralatec.traceback.IWindowViewAdListener;
import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventConsts;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecConnector;
import com.dralatec.traceback.ViewAdListener;
import com.dralatec.traceback.ViewFilter;
import com.dralatec.traceback.WindowViewAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the full {@link IConnectorAdListener} interface
 * while making it easy for connectors to override only the methods they want.
 * <p>
 * In addition, this class receives activity lifecycle callbacks through
 * {@link ActivityListener}.
 * <p>
 * Connectors can use this class as their implementation of the
 * {@link IConnectorAdListener} interface provided by {@link DralatecConnector}.
 * <p>
 * Another key feature of this class is connector event handling, allowing
 * specific connectors to track specific local events through the
 * {@link #registerForEvent(String, LocalEvent)} method.
 */
public abstract class AbstractConnectorAdListener extends LocalEventConsts implements IConnectorAdListener, ActivityListener {

    private DralatecConnector connector;
    private AdEventHandler adEventSender;
    private AdEventDispatcher adHandlers;

    /**
     * Initializes a connector ad listener.
     *
     * @param connector the calling connector.
     */
    protected AbstractConnectorAdListener(DralatecConnector connector) {
        this.connector = connector;
        adEventSender = connector.getAgent().getAdEventSender();
        eventListeners = new HashMap<String, LocalEvent>();
        adHandlers = new AdEventDispatcher();
        ActivityTracker.getInstance().addListener(this);
        setupListeners();
        register();
    }

    /**
     * @return the calling connector.
     */
    @Override
    public DralatecConnector getConnector() {
        return connector;
    }

    /**
     * Returns the Android context from the calling connector.
     *
     * @return the Android context.
     */
    @Override
    public Context getContext() {
        return getConnector().getContext();
    }

    /**
     * Returns the agent of the calling connector.
     *
     * @return the agent.
     */
    @Override
    public IAgent getAgent() {
        return getConnector().getAgent();
    }

    /**
     * Adds an event expander to the event sender.
     *
     * @param expander the expander to add.
     */
    @Override
    public void addEventExpander(ConnectorEventExpander expander) {
        getAgent().getAdEventSender().addExpander(expander);
    }

    /**
     * Sets up an activity listener events according to the provided JSON.
     *
     * @param json the JSON from which to extract event definitions.
     */
    @Override
    @Deprecated
    public void setupActivityListener(JSONObject json) {
        String eventToPublish = json.optString(decode(0, 14, '\u05cd').intern());
        setupActivityAdHandler(json, null, new IActivityAdListener() {
            @Override
            public void onActivityShown(JSONObject ad, Activity activity, Bundle savedInstanceState) {
                JSONObject copiedAd = getAgent().copyJSONObject(ad);
                sendEvent(eventToPublish, copiedAd);
            }

            @Override
            public void onActivityDestroyed(JSONObject ad, Object extra, Activity activity) {
                JSONObject copiedAd = getAgent().copyJSONObject(ad);
                sendEvent(eventToPublish, copiedAd);
            }

            @Override
            public void onActivityPaused(JSONObject ad, Object extra, Activity activity) {
                JSONObject copiedAd = getAgent().copyJSONObject(ad);
                sendEvent(eventToPublish, copiedAd);
            }

            @Override
            public void onActivityResumed(JSONObject ad, Object extra, Activity activity) {
                JSONObject copiedAd = getAgent().copyJSONObject(ad);
                sendEvent(eventToPublish, copiedAd);
            }
        });
    }

    /**
     * Clears all activity ad handlers.
     *
     * @param json the JSON from which to extract event definitions.
     */
    @Override
    @Deprecated
    public void removeActivityListener(JSONObject json) {
        clearActivityAdHandlers();
    }

    /**
     * Sets up a window view listener according to the provided JSON.
     *
     * @param json the JSON from which to extract event definitions.
     */
    @Override
    @Deprecated
    public void setupWindowViewListener(JSONObject json) {
        String eventToPublish = json.optString(decode(0, 14, '\u05cd').intern());

        setupWindowViewAdHandler(json, null, new IWindowViewAdListener() {
            @Override
            public void onFocusGained(JSONObject ad, Context context) {
                sendEvent(eventToPublish, getAgent().copyJSONObject(ad));
            }

            @Override
            public void onFocusLost(JSONObject ad, Context context) {
                sendEvent(eventToPublish, getAgent().copyJSONObject(ad));
            }
        });
    }

    /**
     * Clears all window view ad handlers.
     *
     * @param json the JSON from which to extract event definitions.
     */
    @Override
    @Deprecated
    public void removeWindowViewListener(JSONObject json) {
        clearWindowViewAdHandlers();
    }

    /**
     * Sets up view listeners according to the provided JSON.
     * See {@link #setupViewListeners(org.json.JSONObject, ViewFilter)}
     * for more details.
     *
     * @param json the JSON from which to extract event definitions.
     */
    @Override
    @Deprecated
    public void setupViewListeners(JSONObject json) {
        setupViewListeners(json, null);
    }

    /**
     * Sets up view listeners according to the provided JSON, publishing
     * the defined event when a matching ad is clicked.
     *
     * @param json       the JSON from which to extract event definitions.
     * @param viewFilter a view filter to use for each scanned view
     */
    @Override
    @Deprecated
    public void setupViewListeners(final JSONObject json, final ViewFilter viewFilter) {
        final String eventToPublish = json.optString(decode(0, 14, '\u05cd').intern());
        setupViewAdsHandler(json, null, new IViewAdListener() {

            @Override
            public void onAdClickedFromJs(JSONObject ad, Object viewObj, Object propertiesObj, Object activityObj) {
                JSONObject copiedMatch = getAgent().copyJSONObject(ad);
                sendEvent(eventToPublish, copiedMatch);
            }

            @Override
            public void onAdClicked(JSONObject ad, Object viewObj, Object propertiesObj, Object activityObj) {
                JSONObject copiedMatch = getAgent().copyJSONObject(ad);
                sendEvent(eventToPublish, copiedMatch);
            }

            // Only clicks are published; the remaining callbacks are ignored.
            @Override
            public void onAdClosed(JSONObject ad, Object viewObj, Object activityObj) {
            }

            @Override
            public void onAdDisplayed(JSONObject ad, Object viewObj, Object activityObj) {
            }

            @Override
            public void onAdDisplayedExtra(JSONObject ad, Object viewObj, Object activityObj) {
            }

            @Override
            public void onCustomEvent(JSONObject ad, Object viewObj, Object activityObj) {
            }

            @Override
            public void onViewAttached(JSONObject ad, Object viewObj, Object activityObj) {
            }

            @Override
            public void onWebChromeClientEvent(JSONObject ad, Object viewObj, Object eventObj, Object activityObj) {
            }
        }, viewFilter);
    }

    /**
     * Clears all view ad handlers.
     *
     * @param json the JSON from which to extract event definitions.
     */
    @Override
    @Deprecated
    public void removeViewListeners(JSONObject json) {
        clearViewAdsHandlers();
    }

    /**
     * Sets the given frame listener up on the agent.
     *
     * @param listener the listener.
     */
    @Override
    public void setupFrameListener(FrameListener listener) {
        getAgent().setupFrameListener(listener);
    }

    /**
     * Removes the provided frame listener from the agent.  See
     * {@link #setupFrameListener(FrameListener)} for more details.
     *
     * @param listener the listener to remove.
     */
    @Override
    public void removeFrameListener(FrameListener listener) {
        getAgent().removeFrameListener(listener);
    }

    @Override
    public void setupActivityAdHandler(JSONObject definition, IActivityAdListener adListener) {
        setupActivityAdHandler(definition, adListener, null);
    }

    @Override
    public void setupActivityAdHandler(JSONObject definition, IActivityAdListener adListener, IActivityAdListener originalAdListener) {
        if(adListener == null) {
            adListener = new ActivityAdListener();
        }
        if(originalAdListener == null) {
            originalAdListener = new ActivityAdListener();
        }

        final IActivityAdListener firstListener = adListener;
        final IActivityAdListener originalListener = originalAdListener;

        adHandlers.onActivityAd(definition, new IActivityAdListener() {

            @Override
            public void onActivityShown(JSONObject ad, Activity activity, Bundle savedInstanceState) {
                originalListener.onActivityShown(ad, activity, savedInstanceState);
                firstListener.onActivityShown(ad, activity, savedInstanceState);
            }

            @Override
            public void onActivityDestroyed(JSONObject ad, Object extra, Activity activity) {
                originalListener.onActivityDestroyed(ad, extra, activity);
                firstListener.onActivityDestroyed(ad, extra, activity);
            }

            @Override
            public void onActivityPaused(JSONObject ad, Object extra, Activity activity) {
                originalListener.onActivityPaused(ad, extra, activity);
                firstListener.onActivityPaused(ad, extra, activity);
            }

            @Override
            public void onActivityResumed(JSONObject ad, Object extra, Activity activity) {
                originalListener.onActivityResumed(ad, extra, activity);
                firstListener.onActivityResumed(ad, extra, activity);
            }
        }, new IActivityAdListener() {

            // Adds the integration and activity details to the ad JSON.
            @Override
            public void onActivityShown(JSONObject ad, Activity activity, Bundle savedInstanceState) {
                getAgent().copyJSONEntries(ad, buildActivityJson(activity));
            }

            @Override
            public void onActivityDestroyed(JSONObject ad, Object extra, Activity activity) {
                getAgent().copyJSONEntries(ad, buildActivityJson(activity));
            }

            @Override
            public void onActivityPaused(JSONObject ad, Object extra, Activity activity) {
                getAgent().copyJSONEntries(ad, buildActivityJson(activity));
            }

            @Override
            public void onActivityResumed(JSONObject ad, Object extra, Activity activity) {
                getAgent().copyJSONEntries(ad, buildActivityJson(activity));
            }
        });
    }

    @Override
    public void clearActivityAdHandlers() {
        adHandlers.flushActivityAds();
    }

    @Override
    public void setupWindowViewAdHandler(JSONObject definition, IWindowViewAdListener adListener) {
        setupWindowViewAdHandler(definition, adListener, null);
    }

    @Override
    public void setupWindowViewAdHandler(JSONObject definition, IWindowViewAdListener adListener, IWindowViewAdListener originalAdListener) {
        if(adListener == null) {
            adListener = new WindowViewAdListener();
        }
        if(originalAdListener == null) {
            originalAdListener = new WindowViewAdListener();
        }

        final IWindowViewAdListener firstListener = adListener;
        final IWindowViewAdListener originalListener = originalAdListener;

        adHandlers.onWindowAd(definition, new IWindowViewAdListener() {

            @Override
            public void onFocusLost(JSONObject ad, Context context) {
                originalListener.onFocusLost(ad, context);
                firstListener.onFocusLost(ad, context);
            }

            @Override
            public void onFocusGained(JSONObject ad, Context context) {
                originalListener.onFocusGained(ad, context);
                firstListener.onFocusGained(ad, context);
            }
        });
    }

    @Override
    public void clearWindowViewAdHandlers() {
        adHandlers.flushWindowAds();
    }

    @Override
    public void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener) {
        setupViewAdsHandler(definition, adListener, (IViewAdListener)null);
    }

    @Override
    public void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener, IViewAdListener originalAdListener) {
        adHandlers.onViewAdNoFilter(definition, createViewAdListener(adListener, originalAdListener));
    }

    @Override
    public void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener, ViewFilter viewFilter) {
        setupViewAdsHandler(definition, adListener, null, viewFilter);
    }

    @Override
    public void setupViewAdsHandler(JSONObject definition, IViewAdListener adListener, IViewAdListener originalAdListener, ViewFilter viewFilter) {
        adHandlers.onViewAd(definition, createViewAdListener(adListener, originalAdListener), viewFilter);
    }

    @Override
    public void clearViewAdsHandlers() {
        adHandlers.flushViewAds();
    }

    private IViewAdListener createViewAdListener(IViewAdListener adListener, IViewAdListener originalAdListener) {
        if(adListener == null) {
            adListener = new ViewAdListener();
        }
        if(originalAdListener == null) {
            originalAdListener = new ViewAdListener();
        }

        final IViewAdListener secondListener = originalAdListener;
        final IViewAdListener firstListener = adListener;

        return new IViewAdListener() {

            @Override
            public void onWebChromeClientEvent(JSONObject ad, Object viewObj, Object webChromeEventObj, Object activityObj) {
                View view = (View)viewObj;
                Object webChromeEvent = webChromeEventObj;
                Activity activity = (Activity)activityObj;
                secondListener.onWebChromeClientEvent(ad, view, webChromeEvent, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Object currentWebChromeEvent = webChromeEvent;
                final Activity currentActivity = activity;

                final class WebChromeEventRelay {
                     WebChromeEventRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Object otherEvent, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childWebEvent = otherEvent;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Object childWebEvent;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        WebChromeEventRelay relay = new WebChromeEventRelay(currentListener, currentAd, currentView, currentWebChromeEvent, currentActivity);
                        relay.childListener.onWebChromeClientEvent(relay.childAd, relay.childView, relay.childWebEvent, relay.childActivity);
                    }
                });

            }

            @Override
            public void onViewAttached(JSONObject ad, Object viewObj, Object activityObj) {
                View view = (View)viewObj;
                Activity activity = (Activity)activityObj;
                secondListener.onViewAttached(ad, view, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Activity currentActivity = activity;

                final class ViewAttachedRelay {
                     ViewAttachedRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        ViewAttachedRelay relay = new ViewAttachedRelay(currentListener, currentAd, currentView, currentActivity);
                        relay.childListener.onViewAttached(relay.childAd, relay.childView, relay.childActivity);
                    }
                });

            }

            @Override
            public void onCustomEvent(JSONObject ad, Object viewObj, Object activityObj) {
                View view = (View)viewObj;
                Activity activity = (Activity)activityObj;
                secondListener.onCustomEvent(ad, view, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Activity currentActivity = activity;

                final class CustomEventRelay {
                     CustomEventRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        CustomEventRelay relay = new CustomEventRelay(currentListener, currentAd, currentView, currentActivity);
                        relay.childListener.onCustomEvent(relay.childAd, relay.childView, relay.childActivity);
                    }
                });

            }

            @Override
            public void onAdDisplayedExtra(JSONObject ad, Object viewObj, Object activityObj) {
                View view = (View)viewObj;
                Activity activity = (Activity)activityObj;
                secondListener.onAdDisplayedExtra(ad, view, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Activity currentActivity = activity;

                final class AdDisplayedExtraRelay {
                     AdDisplayedExtraRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        AdDisplayedExtraRelay relay = new AdDisplayedExtraRelay(currentListener, currentAd, currentView, currentActivity);
                        relay.childListener.onAdDisplayedExtra(relay.childAd, relay.childView, relay.childActivity);
                    }
                });

            }

            @Override
            public void onAdDisplayed(JSONObject ad, Object viewObj, Object activityObj) {
                View view = (View)viewObj;
                Activity activity = (Activity)activityObj;
                secondListener.onAdDisplayed(ad, view, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Activity currentActivity = activity;

                final class AdDisplayedRelay {
                     AdDisplayedRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        AdDisplayedRelay relay = new AdDisplayedRelay(currentListener, currentAd, currentView, currentActivity);
                        relay.childListener.onAdDisplayed(relay.childAd, relay.childView, relay.childActivity);
                    }
                });

            }

            @Override
            public void onAdClosed(JSONObject ad, Object viewObj, Object activityObj) {
                View view = (View)viewObj;
                Activity activity = (Activity)activityObj;
                secondListener.onAdClosed(ad, view, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Activity currentActivity = activity;

                final class AdClosedRelay {
                     AdClosedRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        AdClosedRelay relay = new AdClosedRelay(currentListener, currentAd, currentView, currentActivity);
                        relay.childListener.onAdClosed(relay.childAd, relay.childView, relay.childActivity);
                    }
                });

            }

            @Override
            public void onAdClickedFromJs(JSONObject ad, Object viewObj, Object matchObj, Object activityObj) {
                View view = (View)viewObj;
                Object match = matchObj;
                Activity activity = (Activity)activityObj;
                secondListener.onAdClickedFromJs(ad, view, match, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Object currentMatch = match;
                final Activity currentActivity = activity;

                final class AdClickedFromJsRelay {
                     AdClickedFromJsRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Object otherMatch, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childMatch = otherMatch;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Object childMatch;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        AdClickedFromJsRelay relay = new AdClickedFromJsRelay(currentListener, currentAd, currentView, currentMatch, currentActivity);
                        relay.childListener.onAdClickedFromJs(relay.childAd, relay.childView, relay.childMatch, relay.childActivity);
                    }
                });

            }

            @Override
            public void onAdClicked(JSONObject ad, Object viewObj, Object urlMatchObj, Object activityObj) {
                View view = (View)viewObj;
                Object urlMatch = urlMatchObj;
                Activity activity = (Activity)activityObj;
                secondListener.onAdClicked(ad, view, urlMatch, activity);

                final IViewAdListener currentListener = firstListener;
                final JSONObject currentAd = ad;
                final View currentView = view;
                final Object currentUrlMatch = urlMatch;
                final Activity currentActivity = activity;

                final class AdClickedRelay {
                     AdClickedRelay(IViewAdListener otherListener, JSONObject otherAd, View otherView, Object otherUrlMatch, Activity otherActivity) {
                         childListener = otherListener;
                         childAd = otherAd;
                         childView = otherView;
                         childUrlMatch = otherUrlMatch;
                         childActivity = otherActivity;
                     }

                     final IViewAdListener childListener;
                     final JSONObject childAd;
                     final View childView;
                     final Object childUrlMatch;
                     final Activity childActivity;
                }

                runOnConnectorThread(new SafeRunnable(){

                    @Override
                    public void safeRun() {
                        AdClickedRelay relay = new AdClickedRelay(currentListener, currentAd, currentView, currentUrlMatch, currentActivity);
                        relay.childListener.onAdClicked(relay.childAd, relay.childView, relay.childUrlMatch, relay.childActivity);
                    }
                });

            }
        };
    }

    /**
     * Cached copy of the current JSON definition.
     */
    private JSONObject currentJson;

    /**
     * Returns a copy of the cached current JSON definition.
     *
     * @return the copied current json object.
     */
    @Override
    public JSONObject getCurrentJson() {
        return getAgent().copyJSONObject(currentJson);
    }

    /**
     * Sets the currently cached JSON.
     *
     * @param json the JSON to cache.
     */
    @Override
    public void setCurrentJson(JSONObject json) {
        currentJson = getAgent().copyJSONObject(json, true);
    }

    /**
     * Builds an event JSON holding the integration details and the entries
     * of the initial JSON.
     *
     * @param initialJson the initial JSON.
     * @return the event JSON.
     */
    protected JSONObject buildEventJson(JSONObject initialJson) {
        JSONObject extraPartJson = new JSONObject();
        try {
            extraPartJson.put(EVENT_KEY_INTEGRATION, getConnector().getConnectorName());
            extraPartJson.put(EVENT_KEY_IV, getConnector().getConnectorVersion());
            extraPartJson.put(EVENT_KEY_SIV, getConnector().getFullSdkVersion());
        } catch (JSONException e) {
            LogUtils.LogError(decode(14, 34, '\u89b8').intern(),
                    decode(48, 27, '\uc394').intern() + e.getLocalizedMessage());
        }

        getAgent().copyJSONEntries(extraPartJson, initialJson);
        return extraPartJson;
    }

    /**
     * Sends the given event with the provided json as extras for the event.
     *
     * @param event   the event to send.
     * @param extraIn the extras for the event.
     */
    @Override
    public void sendEvent(final String event, JSONObject extraIn) {
        JSONObject extra = getAgent().copyJSONObject(buildEventJson(extraIn));

        if (event.equals(AdEvents.EVENT_AD_AGENT_START)) {
            adEventSender.resetActivityTime();
        } else if (event.equals(AdEvents.EVENT_AD_LOADED_CHECK)) {
            adEventSender.handleAdEvent(extra);
        } else if (event.equals(AdEvents.EVENT_AD_LOADED)) {
            adEventSender.onAdLoaded(extra);
        } else if (event.equals(AdEvents.EVENT_AD_REQUESTED)) {
            adEventSender.onAdRequested(extra);
        } else if (event.equals(AdEvents.EVENT_AD_DELAY_CHECK)) {
            adEventSender.scheduleDelayedCheck(extra);
        } else if (event.equals(AdEvents.EVENT_AD_STARTED)) {
            adEventSender.onAdStarted(extra);
        } else if (event.equals(AdEvents.EVENT_AD_TAPPED)) {
            adEventSender.onAdTapped(extra);
        } else if (event.equals(AdEvents.EVENT_AD_CLICKED)) {
            adEventSender.processAdClick(extra);
        } else if (event.equals(AdEvents.EVENT_AD_EXPIRED)) {
            adEventSender.onAdExpired(extra);
        } else if (event.equals(AdEvents.EVENT_CLICK_CHECK)) {
            adEventSender.onAdImpressionCheck(extra);
        } else if (event.equals(AdEvents.EVENT_AD_REWARDED)) {
            adEventSender.onAdReward(extra);
        } else if (event.equals(AdEvents.EVENT_AD_PLAYED)) {
            adEventSender.onAdPlayed(extra);
        } else if (event.equals(AdEvents.EVENT_AD_TIMESTAMP_CHECK)) {
            adEventSender.markAdTimestamp(extra);
        } else if (event.equals(AdEvents.EVENT_AD_DISMISSED)) {
            adEventSender.onAdDismissed(extra);
        } else if (event.equals(AdEvents.EVENT_AD_PLAY_COUNT)) {
            adEventSender.countAdShown(extra);
        } else if (event.equals(AdEvents.EVENT_AD_CLICK_COUNT)) {
            adEventSender.countAdRequests(extra);
        } else if (event.equals(AdEvents.EVENT_AD_ATTACHED_VIEW)) {
            adEventSender.onAdViewAttached(extra);
        } else if (event.equals(AdEvents.EVENT_AD_DETACHED_VIEW)) {
            adEventSender.onAdViewDetached(extra);
        } else if (event.equals(AdEvents.EVENT_AD_DISPLAYED)) {
            adEventSender.onAdDisplayed(extra);
        } else if (event.equals(AdEvents.EVENT_AD_EXTRA_DISPLAYED)) {
            adEventSender.onAdExtraDisplayed(extra);
        } else if (event.equals(AdEvents.EVENT_AD_STOPPED)) {
            adEventSender.onAdStopped(extra);
        } else if (event.equals(AdEvents.EVENT_AD_PAUSED)) {
            adEventSender.onAdPaused(extra);
        } else if (event.equals(AdEvents.EVENT_AD_RESUMED)) {
            adEventSender.onAdResumed(extra);
        } else if (event.equals(AdEvents.EVENT_AD_COMPLETED)) {
            adEventSender.onAdCompleted(extra);
        } else if (event.equals(AdEvents.EVENT_AD_BUFFERED)) {
            adEventSender.onAdBuffered(extra);
        } else if (event.equals(AdEvents.EVENT_AD_SKIPPED)) {
            adEventSender.onAdSkipped(extra);
        } else if (event.equals(AdEvents.EVENT_AD_CACHED)) {
            adEventSender.onAdCached(extra);
        } else if (event.equals(AdEvents.EVENT_AD_PRELOADED)) {
            adEventSender.onAdPreloaded(extra);
        } else if (event.equals(AdEvents.EVENT_AD_REFRESHED)) {
            adEventSender.onAdRefreshed(extra);
        } else if (event.equals(AdEvents.EVENT_AD_STARTING)) {
            adEventSender.onAdStarting(extra);
        }
    }

    /**
     * Handlers for events as registered with this local event aggregator.
     */
    Map<String, LocalEvent> eventListeners;

    /**
     * Registers the given event handler to the provided event name.
     *
     * @param event    The event name.
     * @param listener The event handler.
     */
    @Override
    public void registerForEvent(final String event, final LocalEvent listener) {
        registerForEventOnMainThread(event, new LocalEvent() {
            @Override
            public void onEvent(JSONObject extra, Object... args) {
                listener.onEvent(extra, args);
            }
        });
    }

    /**
     * Registers the given local event handler on the main thread.
     *
     * @param event    the event name.
     * @param listener the event handler.
     */
    @Override
    public synchronized void registerForEventOnMainThread(final String event, final LocalEvent listener) {
        eventListeners.put(event, listener);
    }

    /**
     * Unregisters all events and stops listening to activity callbacks.
     */
    public synchronized void unregisterFromAllEvents() {
        eventListeners.clear();
        ActivityTracker.getInstance().removeListener(this);
    }

    /**
     * Posts a callback on the connector thread.
     *
     * @param callback the runnable to run.
     */
    @Override
    public void onCallbackReceived(CallbackSafeRunnable callback) {
        onCallbackReceived(callback, false);
    }

    /**
     * Posts a callback on the connector thread, optionally going through
     * the main thread first.
     *
     * @param callback     the runnable to run.
     * @param forceOnMttom TRUE to post through the main thread first, FALSE otherwise.
     */
    @Override
    public void onCallbackReceived(final CallbackSafeRunnable callback, boolean forceOnMttom) {
        try {
            if (!forceOnMttom) {
                postOnConnectorThread(callback);
            } else {
                final AbstractConnectorAdListener self = this;
                postOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        self.postOnConnectorThread(callback);
                    }
                });
            }
        } catch (Throwable ignored) {
            // Scheduling failures are swallowed so the caller is not affected.
        }
    }

    /**
     * Runs a {@link SafeRunnable} on the main thread.
     *
     * @param safeRunnable the runnable to run.
     */
    @Override
    public void runOnMainThread(SafeRunnable safeRunnable) {
        MainThreadHelper.runOnMainThread(safeRunnable);
    }

    /**
     * Posts a {@link SafeRunnable} on the main thread.
     *
     * @param safeRunnable the runnable to post.
     */
    @Override
    public void postOnMainThread(SafeRunnable safeRunnable) {
        MainThreadHelper.postToMainThread(safeRunnable);
    }

    /**
     * Posts a {@link SafeRunnable} on the main thread with a fixed delay.
     *
     * @param safeRunnable the runnable to post.
     * @param delayMillis  the delay to run in milliseconds.
     */
    @Override
    @Deprecated
    public void postDeplayedOnMainThread(SafeRunnable safeRunnable, long delayMillis) {
        MainThreadHelper.postToMainThreadDelayed(safeRunnable, delayMillis);
    }

    /**
     * Posts a {@link SafeRunnable} on the main thread with a fixed delay.
     *
     * @param safeRunnable the runnable to post.
     * @param delayMillis  the delay to run in milliseconds.
     */
    @Override
    public void postDelayedOnMainThread(SafeRunnable safeRunnable, long delayMillis) {
        MainThreadHelper.postToMainThreadDelayed(safeRunnable, delayMillis);
    }

    /**
     * Runs a {@link SafeRunnable} on the connector thread.
     *
     * @param safeRunnable the runnable to run.
     */
    @Override
    public void runOnConnectorThread(final SafeRunnable safeRunnable) {
        if (Looper.myLooper() == getAgent().getConnectorHandler().getLooper()) {
            safeRunnable.run();
        } else {
            postOnConnectorThread(safeRunnable);
        }
    }

    /**
     * Posts a {@link SafeRunnable} on the connector thread.
     *
     * @param safeRunnable the runnable to post.
     */
    @Override
    public void postOnConnectorThread(SafeRunnable safeRunnable) {
        getAgent().getConnectorHandler().post(safeRunnable);
    }

    /**
     * Posts a {@link SafeRunnable} on the connector thread with a fixed delay.
     *
     * @param safeRunnable the runnable to post.
     * @param delayMillis  the delay to run in milliseconds.
     */
    @Override
    public void postDelayedOnConnectorThread(SafeRunnable safeRunnable, long delayMillis) {
        getAgent().getConnectorHandler().postDelayed(safeRunnable, delayMillis);
    }

    /**
     * Retrieves the utils JavaScript provided by the connector.
     *
     * @return the utils JavaScript.
     */
    @Override
    public String getWebViewJs() {
        return getConnector().getUtilsJs();
    }

    /**
     * Calls a function of the utils JavaScript through the connector.
     */
    @Override
    public void callUtilsJsFunction(JsCallback callback, String functionName, Object... args) {
        getConnector().callUtilsJsFunction(new JsCallbackForwarder(this, callback), functionName, args);
    }

    /**
     * Retrieves the remote configuration from the connector.
     *
     * @return the JSON object that has the received remote configuration.
     */
    @Override
    public JSONObject getRemoteConfig() {
        return getConnector().getRemoteConfig();
    }

    /**
     * Retrieves the regex JSON configuration.
     *
     * @return the regex JSON configuration.
     */
    @Override
    public JSONObject getConfigRegexJson() {
        return getRemoteConfig().has(REMOTE_CONF_REGEX_KEY) ?
                getRemoteConfig().optJSONObject(REMOTE_CONF_REGEX_KEY) :
                new JSONObject();
    }

    /**
     * Retrieves the regex JSON configuration for the given key.
     *
     * @param key the regex JSON configuration key.
     * @return the regex JSON configuration for the given key.
     */
    @Override
    public JSONArray getConfigRegexArray(String key) {
        return getConfigRegexJson().has(key) ?
                getConfigRegexJson().optJSONArray(key) :
                new JSONArray();
    }

    /**
     * Retrieves the query parameters JSON configuration.
     *
     * @return the query parameters JSON configuration.
     */
    @Override
    public JSONObject getConfigQueryParamsJson() {
        return getRemoteConfig().has(REMOTE_CONF_QUERY_PARAMS_KEY) ?
                getRemoteConfig().optJSONObject(REMOTE_CONF_QUERY_PARAMS_KEY) :
                new JSONObject();
    }

    /**
     * Retrieves the query parameter JSON array configuration for the given key.
     *
     * @param key the query parameter JSON configuration key.
     * @return the query parameter JSON configuration for the given key.
     */
    @Override
    public JSONArray getConfigQueryParamArray(String key) {
        return getConfigQueryParamsJson().has(key) ?
                getConfigQueryParamsJson().optJSONArray(key) :
                new JSONArray();
    }

    /**
     * Retrieves the keys JSON configuration.
     *
     * @return the keys JSON configuration.
     */
    @Override
    public JSONObject getConfigKeysJson() {
        return getRemoteConfig().has(REMOTE_CONF_KEY_KEYS) ?
                getRemoteConfig().optJSONObject(REMOTE_CONF_KEY_KEYS) :
                new JSONObject();
    }

    /**
     * Retrieves the keys JSON array configuration for the given key.
     *
     * @param key the keys JSON configuration key.
     * @return the keys JSON configuration for the given key.
     */
    @Override
    public JSONArray getConfigKeyArray(String key) {
        return getConfigKeysJson().has(key) ?
                getConfigKeysJson().optJSONArray(key) :
                new JSONArray();
    }

    /**
     * Gets the first value from the given JSON object.
     *
     * @param jsonObject the JSON object to retrieve a string for.
     * @param arrayKey   the key to retrieve this value from the object.
     * @return the first match or empty string <pre>""</pre>
     */
    @Override
    public String getFirstValueForArrayKey(JSONObject jsonObject, String arrayKey) {
        return jsonObject.optString(getAgent().getFirstKey(jsonObject, getConfigKeyArray(arrayKey)));
    }

    /**
     * Gets the first occurrence of the given regular expression key
     * inside the given input string.
     *
     * @param regexArrayKey the key used to search for regular expressions in the remote
     *                      configuration.
     * @param inputStr      the string to attempt to match.
     */
    @Override
    public String getFirstMatchForRegexArrayKey(final String inputStr, String regexArrayKey) {
        return getAgent().getFirstRegexMatch(inputStr, getConfigRegexArray(regexArrayKey));
    }

    /**
     * Determines if any of the given regular expressions matches the provided string.
     *
     * @param string           the URL string to compare with.
     * @param regexArrayJsonKey the JSON array key to find in RegEx JSON object.
     * @return TRUE, if a match exists, FALSE otherwise.
     */
    @Override
    public boolean matchesOneFromRegexJson(String string, String regexArrayJsonKey) {
        return getAgent().matchesOne(string, getConfigRegexJson().optJSONArray(regexArrayJsonKey));
    }

    /**
     * Gets the first occurrence of the given query parameter key
     * from the given URL.
     *
     * @param url the URL to query.
     * @param key the key to retrieve from the URL.
     * @return the first key association with the given URL.
     */
    @Override
    public String getFirstQueryParamForArrayKey(final String url, String key) {
        return getAgent().getFirstQueryParam(url, getConfigQueryParamArray(key));
    }

    /**
     * Replaces the on click listener and saves a reference to the old
     * one.  The reference can be retreived through
     * {@link View#getTag() the view's tag}.
     *
     * @param view the view to replace the on click listener in.
     * @param l    the listener to replace with.
     */
    @Override
    public void replaceOnClickListener(final View view, final View.OnClickListener l) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                Object listenerInfo = getAgent().getField("mListenerInfo".intern(), view);
                if (listenerInfo != null) {
                    Object oldListener = getAgent().getField("mOnClickListener".intern(), listenerInfo);
                    view.setTag(oldListener);
                }
                if (l != null) {
                    view.setOnClickListener(l);
                }
            }
        });
    }

    /**
     * Replaces the on touch listener and saves a reference to the old
     * one.  The reference can be retreived through
     * {@link View#getTag() the view's tag}.
     *
     * @param view the view to replace the on touch listener in.
     * @param l    the listener to replace with.
     */
    @Override
    public void replaceOnTouchListener(final View view, final View.OnTouchListener l) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                Object listenerInfo = getAgent().getField("mListenerInfo".intern(), view);
                if (listenerInfo != null) {
                    Object oldListener = getAgent()
                            .getField("mOnTouchListener".intern(), listenerInfo);
                    view.setTag(oldListener);
                }
                if (l != null) {
                    view.setOnTouchListener(l);
                }
            }
        });
    }

    /**
     * Replaces the on media completion listener and saves a reference to the old
     * one.  The reference can be retreived through
     * {@link View#getTag() the view's tag}.
     *
     * @param view the view to replace the on media completion listener
     *             <code>MediaPlayer.OnCompletionListener</code> in.
     * @param l    the listener to replace with.
     */
    @Override
    @Deprecated
    public void replaceOnMediaCompletionListener(final View view, final MediaPlayer.OnCompletionListener l) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                MediaPlayer mp = view instanceof VideoView ? getAgent().getMediaPlayer((VideoView) view) : null;
                if (mp != null) {
                    Object mCompletionListener = getAgent().getField("mCompletionListener".intern(), mp);
                    view.setTag(mCompletionListener);
                    if (l != null) {
                        mp.setOnCompletionListener(l);
                    }

                }
            }
        });
    }

    /**
     * Replaces the on media completion listener of the given media player.
     *
     * @param mediaPlayer the media player to replace the on media completion listener
     *             <code>MediaPlayer.OnCompletionListener</code> in.
     * @param l    the listener to replace with.
     */
    @Override
    public void replaceOnMediaCompletionListener(final MediaPlayer mediaPlayer, final MediaPlayer.OnCompletionListener l) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (mediaPlayer != null) {
                    if (l != null) {
                        mediaPlayer.setOnCompletionListener(l);
                    }
                }
            }
        });
    }

    /**
     * Replaces the on media prepared listener and saves a reference to the old
     * one.  The reference can be retreived through
     * {@link View#getTag() the view's tag}.
     *
     * @param view the view to replace the on media prepared listener
     *             <code>MediaPlayer.OnPreparedListener</code> in.
     * @param l    the listener to replace with.
     */
    @Override
    @Deprecated
    public void replaceOnMediaPreparedListener(final View view, final MediaPlayer.OnPreparedListener l) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                MediaPlayer mp = view instanceof VideoView ? getAgent().getMediaPlayer((VideoView) view) : null;
                if (mp != null) {
                    Object oldListener = getAgent().getField("mOnPreparedListener".intern(), mp);
                    view.setTag(oldListener);
                    if (l != null) {
                        mp.setOnPreparedListener(l);
                    }
                }
            }
        });
    }

    /**
     * Replaces the on media prepared listener of the given media player.
     *
     * @param mediaPlayer the media player to replace the on media prepared listener
     *             <code>MediaPlayer.OnPreparedListener</code> in.
     * @param l    the listener to replace with.
     */
    @Override
    public void replaceOnMediaPreparedListener(final MediaPlayer mediaPlayer, final MediaPlayer.OnPreparedListener l) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (mediaPlayer != null) {
                    if (l != null) {
                        mediaPlayer.setOnPreparedListener(l);
                    }
                }
            }
        });
    }

    /**
     * Replaces the on media info listener of the given media player.
     *
     * @param mediaPlayer the media player to replace the on media info listener
     *             <code>MediaPlayer.OnInfoListener</code> in.
     * @param l    the listener to replace with.
     */
    @Override
    public void replaceOnMediaInfoListener(final MediaPlayer mediaPlayer, final MediaPlayer.OnInfoListener l) {
        runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (mediaPlayer != null) {
                    if (l != null) {
                        mediaPlayer.setOnInfoListener(l);
                    }
                }
            }
        });
    }

    /**
     * Attempts to extract the media player from the given videoview.
     *
     * @param videoView the videoview.
     * @return the mediaplayer if it exists, null otherwise.
     */
    @Override
    public MediaPlayer getMediaPlayer(final VideoView videoView) {
        return getAgent().getMediaPlayer(videoView);
    }

    /**
     * Gets the object that matches the given field defintiion.
     *
     * @param clazz           the class to scan the fields from.
     * @param fieldDefinition the field defintion to match.
     * @return the field of the associated type, null if none is found.
     */
    @Override
    public <T> T getObject(Class clazz, FieldDefinition fieldDefinition) {
        return getObject(clazz, fieldDefinition, (T) null);
    }

    /**
     * Gets the object that matches the given field defintiion.
     *
     * @param clazz           the class to scan the fields from.
     * @param fieldDefinition the field defintion to match.
     * @return the field of the associated type, null if none is found.
     */
    @Override
    public <T> T getObject(Class clazz, FieldDefinition fieldDefinition, T defaultObject) {
        return getObject(clazz, null, fieldDefinition, defaultObject);
    }

    /**
     * Gets the object field from the given object that matches the given field defintition.
     *
     * @param clazz           the class to scan the fields from.
     * @param object          the object to get the fields for.
     * @param fieldDefinition the field definition to match.
     */
    @Override
    public <T> T getObject(Class clazz, Object object, FieldDefinition fieldDefinition) {
        return getObject(clazz, object, fieldDefinition, null);
    }

    /**
     * Gets the object field from the given object that matches the given field defintition.
     *
     * @param clazz           the class to scan the fields from.
     * @param object          the object to get the fields for.
     * @param fieldDefinition the field definition to match
     * @param defaultValue    The default value to return if the lookup fails.
     * @return the field of the associated type, or the default value on failure.
     */
    @Override
    public <T> T getObject(Class clazz, Object object, FieldDefinition fieldDefinition, T defaultValue) {
        T finalValue = defaultValue;
        try {
            return getAgent().getObject(clazz, object, fieldDefinition, defaultValue);
        } catch (Exception ex) {
            getAgent().sendErrorForIntegration(decode(14, 34, '\u89b8').intern(),
                    decode(75, 14, '\udc06').intern() + fieldDefinition.getTypeToFind() + decode(89, 11, '\u31ac').intern() + clazz + decode(100, 6, '\u6326').intern(),
                    getConnector().getConnectorDisplayName(),
                    ex);
        }
        return finalValue;
    }

    /**
     * Builds a JSON object holding the integration details and the
     * class name of the given activity.
     *
     * @return the activity JSON.
     */
    private JSONObject buildActivityJson(Activity activity) {
        JSONObject extraPartJson = new JSONObject();
        try {
            extraPartJson.put(EVENT_KEY_INTEGRATION, getConnector().getConnectorName());
            extraPartJson.put(EVENT_KEY_IV, getConnector().getConnectorVersion());
            extraPartJson.put(EVENT_KEY_SIV, getConnector().getFullSdkVersion());
            extraPartJson.put(decode(107, 7, '\0').intern(), activity.getClass().getName());
        } catch (JSONException e) {
            LogUtils.LogError(decode(14, 34, '\u89b8').intern(),
                    decode(122, 30, '\u3fdc').intern());
        }

        return extraPartJson;
    }

    /**
     * Notifies the local event registered under the combined prefix and suffix.
     */
    private void dispatchViewEvent(String prefix, String suffix, JSONObject data, View view, Object extra) {
        LocalEvent eventListener = eventListeners.get(prefix + decode(106, 1, '\0').intern() + suffix);

        if (eventListener != null) {
            eventListener.onEvent(data, view, extra);
        }
    }

    /**
     * Notifies the local event registered under the combined prefix and suffix.
     */
    private void dispatchViewEvent(String prefix, String suffix, JSONObject data, View view, Object extra, Object activity) {
        LocalEvent eventListener = eventListeners.get(prefix + decode(106, 1, '\0').intern() + suffix);

        if (eventListener != null) {
            eventListener.onEvent(data, view, extra, activity);
        }
    }

    static void dispatchAdEvent(AbstractConnectorAdListener listener, String prefix, String suffix, JSONObject data,
                                View view, Object extra, Activity activity) {
        listener.dispatchViewEvent(prefix, suffix, data, view, extra, activity);
    }

    static void dispatchViewEvent(AbstractConnectorAdListener listener, String prefix, String suffix, JSONObject data,
                                  View view, Activity activity) {
        listener.dispatchViewEvent(prefix, suffix, data, view, activity);
    }

    private void dispatchActivityEvent(String event, Activity activity, Bundle savedInstanceState) {
        LocalEvent eventListener = eventListeners.get(event);

        if (eventListener != null) {
            eventListener.onEvent(new JSONObject(), activity, savedInstanceState);
        }
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
        dispatchActivityEvent(EVENT_APP_TO_BACKGROUND, activity, null);
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
        dispatchActivityEvent(EVENT_APP_TO_FOREGROUND, activity, null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatchActivityEvent(EVENT_ACTIVITY_CREATED, activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_STARTED, activity, null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_RESUMED, activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_PAUSED, activity, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_STOPPED, activity, null);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        dispatchActivityEvent(EVENT_ACTIVITY_SAVE_INSTANCE_STATE, activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatchActivityEvent(EVENT_ACTIVITY_DESTROYED, activity, null);
    }

    /**
     * Decodes a string from the encoded character table.
     */
    private static String decode(int offset, int length, char mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (decodeTable[offset + i] ^ i * decodeKey ^ mask);
        }
        return new String(chars);
    }

    private static long decodeKey = 2173597408939601204L;
    private static char[] decodeTable = {};
}
