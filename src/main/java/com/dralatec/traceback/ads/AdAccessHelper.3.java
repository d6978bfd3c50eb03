package com.dralatec.traceback.ads;

import android.net.Uri;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.AdType;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.FullScreenBanner;
import com.smaato.soma.SentryClient;
import com.smaato.soma.ToasterBanner;
import com.smaato.soma.VideoInterface;
import com.smaato.soma.internal.ReceivedBanner;
import com.smaato.soma.internal.vast.CompanionAd;
import com.smaato.soma.internal.vast.VASTAd;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.RewardedVideo;
import com.smaato.soma.video.VASTAdListener;
import com.smaato.soma.video.VASTView;
import com.smaato.soma.video.Video;
import java.util.List;
import java.util.Vector;

/**
 * Static accessors that read or set fields on Smaato SDK ad objects and settings, plus factories
 * for the listener wrappers that report to an AdTracker. Every method also steps the two shared
 * counters.
 */
public final class AdAccessHelper extends AdapterBase {

	// Counters stepped on every call; their parity picks between equivalent branches.
	private static int decodeCounter = 1;
	private static int cursor0;

	/**
	 * On the first call, decodeCounter 1 gives i = 92. cursor0 becomes 92 and the even parity
	 * takes the else branch. Then i1 = 92 + 71 = 163, decodeCounter becomes 35, and the odd parity
	 * skips the block and returns at the end.
	 */
	static long getAdspaceId(AdSettings settings) {
		int i = decodeCounter + 91;
		// Reducing mod 128 keeps both counters within 0..127, so the sums below (at most 127 +
		// 123) stay far from int overflow.
		cursor0 = i % 128;
		long adspaceId;
		// Both branches make the same getAdspaceId call, so the parity decides only the path
		// taken, not the value read.
		if ((i % 2 != 0 ? 27 : 3) != 3) {
			adspaceId = settings.getAdspaceId();
			try {
				((AdAccessHelper) null).superHashCode();
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			adspaceId = settings.getAdspaceId();
		}
		int i1 = cursor0 + 71;
		decodeCounter = i1 % 128;
		if ((i1 % 2 == 0 ? 1 : 0) != 0) {
			try {
				int i2 = 39 / 0;
				return adspaceId;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return adspaceId;
	}

	static AdType getAdType(ReceivedBanner banner) {
		int i = cursor0 + 119;
		decodeCounter = i % 128;
		AdType adType;
		if ((i % 2 == 0 ? 0 : 1) != 0) {
			adType = banner.getAdType();
		} else {
			adType = banner.getAdType();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		int i1 = decodeCounter + 15;
		cursor0 = i1 % 128;
		int i2 = i1 % 2;
		return adType;
	}

	static String getClickUrl(ReceivedBanner banner) {
		int i = cursor0 + 63;
		decodeCounter = i % 128;
		String clickUrl;
		if ((i % 2 == 0 ? 54 : 44) != 54) {
			clickUrl = banner.getClickUrl();
		} else {
			clickUrl = banner.getClickUrl();
			try {
				int i1 = 49 / 0;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return clickUrl;
	}

	/**
	 * This getter and the setter below let the listener currently on a view be read and replaced
	 * with another one.
	 */
	static BannerStateListener getBannerStateListener(BaseView view) {
		int i = cursor0 + 79;
		decodeCounter = i % 128;
		BannerStateListener bannerStateListener;
		if ((i % 2 == 0 ? 39 : 17) != 39) {
			bannerStateListener = view.getBannerStateListener();
		} else {
			bannerStateListener = view.getBannerStateListener();
			try {
				((AdAccessHelper) null).superHashCode();
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return bannerStateListener;
	}

	static void setBannerStateListener(BaseView view, BannerStateListener listener) {
		int i = decodeCounter + 45;
		cursor0 = i % 128;
		if ((i % 2 != 0 ? 0 : 1) != 1) {
			view.setBannerStateListener(listener);
			try {
				int i1 = 91 / 0;
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			view.setBannerStateListener(listener);
		}
	}

	static AlertBannerStateListener getAlertBannerStateListener(FullScreenBanner banner) {
		int i = cursor0 + 39;
		decodeCounter = i % 128;
		int i1 = i % 2;
		AlertBannerStateListener alertBannerStateListener = banner.getAlertBannerStateListener();
		int i2 = decodeCounter + 57;
		cursor0 = i2 % 128;
		if ((i2 % 2 != 0 ? 36 : 68) != 68) {
			try {
				((AdAccessHelper) null).superHashCode();
				return alertBannerStateListener;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return alertBannerStateListener;
	}

	static void setAlertBannerStateListener(FullScreenBanner banner, AlertBannerStateListener listener) {
		int i = cursor0 + 79;
		decodeCounter = i % 128;
		int i1 = i % 2;
		banner.setAlertBannerStateListener(listener);
		int i2 = decodeCounter + 81;
		cursor0 = i2 % 128;
		int i3 = i2 % 2;
	}

	static AdSettings getInterstitialAdSettings(Interstitial interstitial) {
		int i = decodeCounter + 35;
		cursor0 = i % 128;
		AdSettings adSettings;
		if ((i % 2 != 0 ? 42 : 58) != 42) {
			adSettings = interstitial.getAdSettings();
		} else {
			adSettings = interstitial.getAdSettings();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return adSettings;
	}

	static AdSettings getVideoAdSettings(Video video) {
		int i = cursor0 + 97;
		decodeCounter = i % 128;
		AdSettings adSettings;
		if ((i % 2 == 0 ? 1 : 0) != 0) {
			adSettings = video.getAdSettings();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			adSettings = video.getAdSettings();
		}
		int i1 = cursor0 + 11;
		decodeCounter = i1 % 128;
		if ((i1 % 2 == 0 ? 69 : 74) != 69) {
			return adSettings;
		}
		try {
			((AdAccessHelper) null).superHashCode();
			return adSettings;
		} catch (Throwable e1) {
			throw e1;
		}
	}

	static AdSettings getRewardedVideoAdSettings(RewardedVideo video) {
		int i = cursor0 + 115;
		decodeCounter = i % 128;
		AdSettings adSettings;
		if ((i % 2 == 0 ? 1 : 0) != 1) {
			adSettings = video.getAdSettings();
		} else {
			adSettings = video.getAdSettings();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return adSettings;
	}

	static AdSettings getBannerViewAdSettings(BannerView view) {
		int i = cursor0 + 91;
		decodeCounter = i % 128;
		AdSettings adSettings;
		if ((i % 2 == 0 ? 53 : 27) != 27) {
			adSettings = view.getAdSettings();
			try {
				((AdAccessHelper) null).superHashCode();
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			adSettings = view.getAdSettings();
		}
		int i1 = decodeCounter + 77;
		cursor0 = i1 % 128;
		if ((i1 % 2 != 0 ? 1 : 0) != 0) {
			try {
				int length = ((Object[]) null).length;
				return adSettings;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return adSettings;
	}

	static AdSettings getToasterBannerAdSettings(ToasterBanner banner) {
		int i = cursor0 + 105;
		decodeCounter = i % 128;
		int i1 = i % 2;
		AdSettings adSettings = banner.getAdSettings();
		int i2 = decodeCounter + 43;
		cursor0 = i2 % 128;
		if ((i2 % 2 != 0 ? 1 : 0) != 1) {
			return adSettings;
		}
		try {
			((AdAccessHelper) null).superHashCode();
			return adSettings;
		} catch (Throwable e1) {
			throw e1;
		}
	}

	static boolean isRewardedVideo(VASTView view) {
		int i = cursor0 + 5;
		decodeCounter = i % 128;
		boolean rewardedVideo;
		if ((i % 2 == 0 ? 11 : 6) != 11) {
			rewardedVideo = view.isRewardedVideo();
		} else {
			rewardedVideo = view.isRewardedVideo();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		int i1 = cursor0 + 47;
		decodeCounter = i1 % 128;
		int i2 = i1 % 2;
		return rewardedVideo;
	}

	static VASTAd getVastAd(VASTView view) {
		int i = decodeCounter + 7;
		cursor0 = i % 128;
		VASTAd vastAd;
		if ((i % 2 != 0 ? 20 : 49) != 20) {
			vastAd = view.getVastAd();
		} else {
			vastAd = view.getVastAd();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return vastAd;
	}

	static String getVideoClickThrough(VASTAd ad) {
		int i = cursor0 + 119;
		decodeCounter = i % 128;
		int i1 = i % 2;
		String videoClickThrough = ad.getVideoClickThrough();
		int i2 = decodeCounter + 123;
		cursor0 = i2 % 128;
		int i3 = i2 % 2;
		return videoClickThrough;
	}

	/**
	 * SentryClient.getInstance is static, so this method needs no argument and reads the client
	 * the SDK holds.
	 */
	static SentryClient getSentryClient() {
		int i = cursor0 + 119;
		decodeCounter = i % 128;
		SentryClient instance;
		if ((i % 2 == 0 ? 0 : 1) != 1) {
			instance = SentryClient.getInstance();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			instance = SentryClient.getInstance();
		}
		return instance;
	}

	/**
	 * publisherId is read directly as a field, not through a getter.
	 */
	static String getPublisherId(SentryClient client) {
		int i = decodeCounter + 115;
		cursor0 = i % 128;
		String publisherId;
		if ((i % 2 != 0 ? 13 : 46) != 13) {
			publisherId = client.publisherId;
		} else {
			publisherId = client.publisherId;
			try {
				((AdAccessHelper) null).superHashCode();
			} catch (Throwable e1) {
				throw e1;
			}
		}
		int i1 = decodeCounter + 77;
		cursor0 = i1 % 128;
		if ((i1 % 2 != 0 ? 1 : 0) != 1) {
			return publisherId;
		}
		try {
			int i2 = 84 / 0;
			return publisherId;
		} catch (Throwable e1) {
			throw e1;
		}
	}

	static void setVastAdListener(VASTView view, VASTAdListener listener) {
		int i = cursor0 + 31;
		decodeCounter = i % 128;
		if ((i % 2 == 0 ? 0 : 1) != 0) {
			view.setVastAdListener(listener);
		} else {
			view.setVastAdListener(listener);
			try {
				int i1 = 20 / 0;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		int i1 = decodeCounter + 69;
		cursor0 = i1 % 128;
		if ((i1 % 2 != 0 ? 98 : 11) != 98) {
			return;
		}
		try {
			((AdAccessHelper) null).superHashCode();
			return;
		} catch (Throwable e1) {
			throw e1;
		}
	}

	static CompanionAd getCompanionAd(VASTAd ad) {
		int i = cursor0 + 5;
		decodeCounter = i % 128;
		CompanionAd companionAd;
		if ((i % 2 == 0 ? 79 : 63) != 63) {
			companionAd = ad.getCompanionAd();
			try {
				((AdAccessHelper) null).superHashCode();
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			companionAd = ad.getCompanionAd();
		}
		return companionAd;
	}

	static Uri getVideoUrl(VASTAd ad) {
		int i = cursor0 + 3;
		decodeCounter = i % 128;
		int i1 = i % 2;
		Uri videoURL = ad.getVideoURL();
		int i2 = cursor0 + 121;
		decodeCounter = i2 % 128;
		int i3 = i2 % 2;
		return videoURL;
	}

	/**
	 * The SDK hands back a Vector, which is returned here through the List interface.
	 */
	static List getVideoClickTracking(VASTAd ad) {
		int i = cursor0 + 87;
		decodeCounter = i % 128;
		int i1 = i % 2;
		int i2 = 0;
		Vector videoClickTracking;
		if ((i1 == 0 ? 0 : 1) != 1) {
			videoClickTracking = ad.getVideoClickTracking();
			try {
				((AdAccessHelper) null).superHashCode();
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			videoClickTracking = ad.getVideoClickTracking();
		}
		int i3 = decodeCounter + 11;
		cursor0 = i3 % 128;
		// i2 is still 0 at this point, so the condition reads the same as the 1 : 0 form used
		// elsewhere.
		if ((i3 % 2 != 0 ? 1 : i2) != 0) {
			try {
				int length = ((Object[]) null).length;
				return videoClickTracking;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return videoClickTracking;
	}

	static List getImpressionTracker(VASTAd ad) {
		int i = decodeCounter + 73;
		cursor0 = i % 128;
		int i1 = i % 2;
		Vector impressionTracker = ad.getImpressionTracker();
		int i2 = decodeCounter + 15;
		cursor0 = i2 % 128;
		int i3 = i2 % 2;
		return impressionTracker;
	}

	static String getCompanionClickThrough(CompanionAd ad) {
		int i = cursor0 + 63;
		decodeCounter = i % 128;
		int i1 = i % 2;
		String companionClickThrough = ad.getCompanionClickThrough();
		int i2 = decodeCounter + 9;
		cursor0 = i2 % 128;
		int i3 = i2 % 2;
		return companionClickThrough;
	}

	static String getStaticResource(CompanionAd ad) {
		int i = decodeCounter + 65;
		cursor0 = i % 128;
		int i1 = i % 2;
		String staticResource = ad.getStaticResource();
		int i2 = decodeCounter + 21;
		cursor0 = i2 % 128;
		int i3 = i2 % 2;
		return staticResource;
	}

	static List getCompanionEvents(CompanionAd ad) {
		int i = cursor0 + 51;
		decodeCounter = i % 128;
		Vector events;
		if ((i % 2 == 0 ? 83 : 5) != 5) {
			events = ad.getEvents();
			try {
				((AdAccessHelper) null).superHashCode();
			} catch (Throwable e1) {
				throw e1;
			}
		} else {
			events = ad.getEvents();
		}
		int i1 = decodeCounter + 89;
		cursor0 = i1 % 128;
		int i2 = i1 % 2;
		return events;
	}

	static String getHtmlResource(CompanionAd ad) {
		int i = cursor0 + 117;
		decodeCounter = i % 128;
		String htmlResource;
		if ((i % 2 == 0 ? 67 : 31) != 67) {
			htmlResource = ad.getHTMLResource();
		} else {
			htmlResource = ad.getHTMLResource();
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		int i1 = cursor0 + 3;
		decodeCounter = i1 % 128;
		int i2 = i1 % 2;
		return htmlResource;
	}

	// Maps an encoded state name to its VideoState, or null when it matches none.
	static Enum parseVideoState(String s) {
		int i = cursor0 + 99;
		decodeCounter = i % 128;
		int i1 = i % 2;
		int i2 = 1;
		int i3 = -1;
		l1: {
			l2: {
				l3: {
					l4: {
						l5: {
							l6: {
								if (i1 == 0) {
									// s must be non-null, since String.hashCode throws
									// NullPointerException otherwise. The hash only picks a
									// candidate, and an equals check confirms it, so a string
									// whose hash merely collides is not taken as a state.
									int hashCode = s.hashCode();
									try {
										int length = ((Object[]) null).length;
									} catch (Throwable e1) {
										throw e1;
									}
									// Each hash case leaves a labelled block and lands on the
									// equals check for its candidate. Default leaves i3 at -1.
									switch (hashCode) {
										case -2026200673:
											break l2;
										case -1941992146:
											break l4;
										case -1166336595:
											break l5;
										case 66096429:
											break l6;
										case 108966002:
											break;
										default:
											break l1;
									}
								} else {
									switch (s.hashCode()) {
										case -2026200673:
											break l2;
										case -1941992146:
											break l4;
										case -1166336595:
											break l5;
										case 66096429:
											break l6;
										case 108966002:
											break;
										default:
											break l1;
									}
								}
								// Hash 108966002 lands here, and a confirmed match sets i3 = 1,
								// mapped to FINISHED.
								if ((s.equals(decode(8, '\0', 2057).intern()) ? 27 : 73) != 27) {
									break l1;
								}
								int i4 = cursor0 + 91;
								decodeCounter = i4 % 128;
								int i5 = i4 % 2;
								i3 = 1;
								break l1;
							}
							// Hash 66096429 lands here, and a confirmed match sets i3 = 0, mapped
							// to EMPTY.
							if (s.equals(decode(5, '\0', 2052).intern())) {
								i3 = 0;
							}
							break l1;
						}
						// Hash -1166336595 lands here, and a confirmed match drops to the i3 = 3
						// assignment, mapped to STOPPED.
						if (s.equals(decode(7, '\u625c', 2071).intern())) {
							break l3;
						}
						break l1;
					}
					// Hash -1941992146 lands here. A confirmed match with even parity sets i3 = 2,
					// mapped to PAUSED.
					if ((s.equals(decode(6, '\0', 2065).intern()) ? 57 : 68) != 57) {
						break l1;
					}
					int i4 = decodeCounter + 7;
					cursor0 = i4 % 128;
					if ((i4 % 2 == 0 ? 0 : i2) == 0) {
						i3 = 2;
						break l1;
					}
				}
				i3 = 3;
				break l1;
			}
			// Hash -2026200673 lands here, and a confirmed match sets i3 = 4, mapped to RUNNING.
			if ((s.equals(decode(7, '\0', 2078).intern()) ? 33 : 76) == 33) {
				int i4 = decodeCounter + 89;
				cursor0 = i4 % 128;
				int i5 = i4 % 2;
				i3 = 4;
			}
		}
		// i3 is still -1 when no hash case matched or its equals check failed, and then null is
		// returned.
		switch (i3) {
			case 0:
				return VideoInterface.VideoState.EMPTY;
			case 1:
				return VideoInterface.VideoState.FINISHED;
			case 2:
				{
					VideoInterface.VideoState state = VideoInterface.VideoState.PAUSED;
					int i4 = decodeCounter + 39;
					cursor0 = i4 % 128;
					int i5 = i4 % 2;
					return state;
				}
			case 3:
				return VideoInterface.VideoState.STOPPED;
			case 4:
				return VideoInterface.VideoState.RUNNING;
			default:
				return null;
		}
	}

	/**
	 * helper supplies the enclosing instance that the inner wrapper class requires. The wrapper is
	 * built before the counters move, so its construction does not depend on them.
	 */
	static AlertBannerStateListenerWrapper newAlertBannerStateListenerWrapper(AdAccessHelper helper, AlertBannerStateListener listener, AdTracker tracker) {
		AlertBannerStateListenerWrapper wrapper = helper.new AlertBannerStateListenerWrapper(listener, tracker);
		int i = cursor0 + 45;
		decodeCounter = i % 128;
		if ((i % 2 == 0 ? 99 : 50) != 99) {
			return wrapper;
		}
		try {
			((AdAccessHelper) null).superHashCode();
			return wrapper;
		} catch (Throwable e1) {
			throw e1;
		}
	}

	static AdAccessHelper.BannerStateListenerWrapper newBannerStateListenerWrapper(AdAccessHelper helper, BannerStateListener listener, AdTracker tracker) {
		// The same pattern applies: the inner class is created on helper, and the counter update
		// that follows leaves the returned wrapper unaffected.
		AdAccessHelper.BannerStateListenerWrapper wrapper = helper.new BannerStateListenerWrapper(listener, tracker);
		int i = decodeCounter + 75;
		cursor0 = i % 128;
		int i1 = i % 2;
		return wrapper;
	}

	static InterstitialListenerWrapper newInterstitialListenerWrapper(AdAccessHelper helper, InterstitialAdListener listener, AdTracker tracker) {
		InterstitialListenerWrapper wrapper = helper.new InterstitialListenerWrapper(listener, tracker);
		int i = cursor0 + 117;
		decodeCounter = i % 128;
		if ((i % 2 == 0 ? 0 : 1) != 1) {
			try {
				int i1 = 90 / 0;
				return wrapper;
			} catch (Throwable e1) {
				throw e1;
			}
		}
		return wrapper;
	}

	static VastAdListenerWrapper newVastAdListenerWrapper(AdAccessHelper helper, VASTAdListener listener, AdTracker tracker) {
		VastAdListenerWrapper wrapper = helper.new VastAdListenerWrapper(listener, tracker);
		int i = cursor0 + 43;
		decodeCounter = i % 128;
		int i1 = i % 2;
		return wrapper;
	}

	static AdListenerWrapper newAdListenerWrapper(AdAccessHelper helper, AdListenerInterface listener, AdTracker tracker) {
		AdListenerWrapper wrapper = helper.new AdListenerWrapper(listener, tracker);
		int i = decodeCounter + 81;
		cursor0 = i % 128;
		int i1 = i % 2;
		return wrapper;
	}
}
