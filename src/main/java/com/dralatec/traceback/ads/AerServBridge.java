package com.dralatec.traceback.ads;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSettings;
import com.aerserv.sdk.AerServTransactionInformation;
import com.aerserv.sdk.AerServVirtualCurrency;
import com.aerserv.sdk.controller.AdManager;
import com.aerserv.sdk.controller.listener.AerServEventListenerLocator;
import com.aerserv.sdk.controller.listener.ExecutePlacementListener;
import com.aerserv.sdk.controller.listener.PlayPauseListener;
import com.aerserv.sdk.controller.listener.ProviderListener;
import com.aerserv.sdk.model.Placement;
import com.aerserv.sdk.model.ad.AdType;
import com.aerserv.sdk.model.ad.ProviderAd;
import com.aerserv.sdk.model.ad.VASTProviderAd;
import com.aerserv.sdk.model.vast.Ad;
import com.aerserv.sdk.model.vast.CompanionAd;
import com.aerserv.sdk.model.vast.InLine;
import com.aerserv.sdk.model.vast.MediaFile;
import com.aerserv.sdk.model.vast.VAST;
import com.aerserv.sdk.model.vast.Vpaid;
import com.aerserv.sdk.model.vast.Wrapper;
import com.aerserv.sdk.utils.UrlBuilder;
import com.aerserv.sdk.view.ASInterstitialActivity;
import com.aerserv.sdk.view.ASWebviewInterstitialActivity;
import com.aerserv.sdk.view.component.ASMraidWebView;
import com.aerserv.sdk.view.vastplayer.CompanionAdListener;
import com.aerserv.sdk.view.vastplayer.VastPlayerListener;
import com.aerserv.sdk.view.vastplayer.VpaidPlayerListener;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

// Exposes AerServ SDK classes, accessors and listener wrappers to the agent.
final public class AerServBridge extends AdapterBase {

	private static int opCounter;
	private static int stateIndex = 1;
	private static char[] encodedChars;
	private static long xorKey;

	static {
		try {
			char[] chars = new char[1562];
			byte[] bytes = "".getBytes("");
			ByteBuffer.wrap(bytes).asCharBuffer().get(chars, 0, 1562);
			encodedChars = chars;
			xorKey = 7253835021700957561L;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public AerServBridge(String name, IAgent agent) {
		super(name, agent);
	}

	@Override
	public final String getSdkVersion() {
		int entry = opCounter + 101;
		stateIndex = entry % 128;
		int entryParity = entry % 2;
		if ((!hasFullSdkVersion() ? 0 : 1) == 0) {
			int branch = stateIndex + 31;
			opCounter = branch % 128;
			int branchParity = branch % 2;
			setFullSdkVersion(getAgent().getFirstString(UrlBuilder.class, decodeString(6, '\0', 0).intern()));
		}
		return getFullSdkVersion();
	}

	// Resolves one of the AerServ or relay classes from its name.
	@Override
	final Class loadClass(String className) {
		int hashCode = className.hashCode();
		int missMarker = 18;
		int flag = 1;
		int index = 0;
		lookup: {
			switch (hashCode) {
				case -2145002398:
					if (className.equals(decodeString(29, '\u22a7', 71).intern())) {
						index = 2;
						break lookup;
					}
					break;
				case -2139192457:
					if (className.equals(decodeString(19, '\0', 514).intern())) {
						index = 30;
						break lookup;
					}
					break;
				case -2101083431:
					if (className.equals(decodeString(6, '\0', 420).intern())) {
						index = 23;
						break lookup;
					}
					break;
				case -2096352748:
					if (className.equals(decodeString(10, '\ue0d6', 353).intern())) {
						index = 15;
						break lookup;
					}
					break;
				case -1967064123:
					if (className.equals(decodeString(29, '\u7631', 163).intern())) {
						int branch = opCounter + 91;
						stateIndex = branch % 128;
						if (branch % 2 == 0) {
							index = 3;
							break lookup;
						}
						index = 5;
						break lookup;
					}
					break;
				case -1712420349:
					if (className.equals(decodeString(19, '\0', 495).intern())) {
						int branch = opCounter + 51;
						stateIndex = branch % 128;
						if (branch % 2 == 0) {
							index = 52;
							break lookup;
						}
						index = 29;
						break lookup;
					}
					break;
				case -1643303964:
					if (className.equals(decodeString(24, '\0', 267).intern())) {
						index = 10;
						break lookup;
					}
					break;
				case -1282298320:
					if ((className.equals(decodeString(13, '\ubbe3', 150).intern()) ? 31 : 32) != 31) {
						break;
					}
					index = 4;
					break lookup;
				case -1240747450:
					if ((!className.equals(decodeString(13, '\0', 310).intern()) ? 0 : flag) != 0) {
						index = 12;
						break lookup;
					}
					break;
				case -1034806157:
					if (className.equals(decodeString(7, '\0', 426).intern())) {
						index = 24;
						break lookup;
					}
					break;
				case -833135126:
					if (className.equals(decodeString(9, '\0', 258).intern())) {
						index = 9;
						break lookup;
					}
					break;
				case -789838358: {
					if ((className.equals(decodeString(20, '\0', 460).intern()) ? 70 : missMarker) != 70) {
						break;
					}
					int branch = stateIndex + 107;
					opCounter = branch % 128;
					int branchParity = branch % 2;
					index = 26;
					break lookup;
				}
				case -672202323:
					if (className.equals(decodeString(22, '\0', 6).intern())) {
						break lookup;
					}
					break;
				case -637584857:
					if (className.equals(decodeString(15, '\ud058', 243).intern())) {
						index = 1;
					}
					if (index != 1) {
						break;
					}
					index = 8;
					break lookup;
				case -539360191:
					if (className.equals(decodeString(18, '\u499f', 533).intern())) {
						int branch = stateIndex + 23;
						opCounter = branch % 128;
						if (branch % 2 == 0) {
							index = 1;
						}
						if (index != 1) {
							index = 28;
							break lookup;
						}
						index = 31;
						break lookup;
					}
					break;
				case -498060603:
					if (className.equals(decodeString(9, '\0', 363).intern())) {
						int branch = opCounter + 25;
						stateIndex = branch % 128;
						if (branch % 2 == 0) {
							index = 17;
							break lookup;
						}
						index = 16;
						break lookup;
					}
					break;
				case -453618922:
					if (className.equals(decodeString(12, '\ua7b5', 406).intern())) {
						index = 21;
						break lookup;
					}
					break;
				case -421425361:
					if (className.equals(decodeString(20, '\u4ed0', 632).intern())) {
						index = 36;
						break lookup;
					}
					break;
				case -334374924:
					if (className.equals(decodeString(14, '\0', 339).intern())) {
						index = 14;
						break lookup;
					}
					break;
				case -150968480:
					if (className.equals(decodeString(9, '\u0d11', 486).intern())) {
						int branch = stateIndex + 1;
						opCounter = branch % 128;
						int branchParity = branch % 2;
						index = 28;
						break lookup;
					}
					break;
				case -95337680:
					if (className.equals(decodeString(19, '\u9fb3', 291).intern())) {
						int branch = stateIndex + 105;
						opCounter = branch % 128;
						if (branch % 2 != 0) {
							index = 127;
							break lookup;
						}
						index = 11;
						break lookup;
					}
					break;
				case 2115:
					if (className.equals(decodeString(2, '\u549d', 418).intern())) {
						index = 22;
						break lookup;
					}
					break;
				case 2627148:
					if (className.equals(decodeString(4, '\0', 386).intern())) {
						index = 18;
						break lookup;
					}
					break;
				case 82855970:
					if (className.equals(decodeString(5, '\uc22b', 390).intern())) {
						index = 19;
						break lookup;
					}
					break;
				case 179997675:
					if (className.equals(decodeString(43, '\0', 28).intern())) {
						index = 1;
						break lookup;
					}
					break;
				case 470489714:
					if (className.equals(decodeString(29, '\0', 214).intern())) {
						index = 1;
					}
					if (index != 1) {
						break;
					}
					index = 7;
					break lookup;
				case 766767204:
					if ((className.equals(decodeString(50, '\ue826', 100).intern()) ? 36 : 81) != 81) {
						index = 3;
						break lookup;
					}
					break;
				case 876383576:
					if (className.equals(decodeString(22, '\0', 568).intern())) {
						index = 33;
						break lookup;
					}
					break;
				case 1014149590:
					if (className.equals(decodeString(17, '\u5ef3', 551).intern())) {
						index = 1;
					}
					if (index != 1) {
						break;
					}
					index = 32;
					break lookup;
				case 1022340536:
					if ((!className.equals(decodeString(22, '\0', 192).intern()) ? 0 : flag) != 0) {
						index = 6;
						break lookup;
					}
					break;
				case 1145503791:
					if (className.equals(decodeString(11, '\u9290', 395).intern())) {
						index = 20;
						break lookup;
					}
					break;
				case 1282791776:
					if (className.equals(decodeString(14, '\0', 372).intern())) {
						int branch = opCounter + 51;
						stateIndex = branch % 128;
						if (branch % 2 == 0) {
							index = 26;
							break lookup;
						}
						index = 17;
						break lookup;
					}
					break;
				case 1516787273: {
					if ((className.equals(decodeString(21, '\0', 611).intern()) ? 0 : flag) != 0) {
						break;
					}
					int branch = opCounter + 93;
					stateIndex = branch % 128;
					if (branch % 2 == 0) {
						index = 9;
						break lookup;
					}
					index = 35;
					break lookup;
				}
				case 1588319052:
					if (className.equals(decodeString(27, '\u4e05', 433).intern())) {
						index = 25;
						break lookup;
					}
					break;
				case 1710690600:
					if (className.equals(decodeString(19, '\u2a97', 652).intern())) {
						index = 37;
						break lookup;
					}
					break;
				case 1838608869:
					if (className.equals(decodeString(16, '\0', 323).intern())) {
						index = 13;
						break lookup;
					}
					break;
				case 1943559381:
					if (className.equals(decodeString(21, '\0', 590).intern())) {
						index = 34;
						break lookup;
					}
					break;
				case 1955869213:
					if (className.equals(decodeString(6, '\u8074', 480).intern())) {
						index = 27;
						break lookup;
					}
					break;
				default:
					break;
			}
			index = -1;
		}
		switch (index) {
			case 0:
			case 1:
				return ASInterstitialActivity.class;
			case 2:
			case 3:
				return ASWebviewInterstitialActivity.class;
			case 4:
			case 5:
				return AerServBanner.class;
			case 6:
				return AerServVirtualCurrency.class;
			case 7:
				return AerServTransactionInformation.class;
			case 8:
				return AerServSettings.class;
			case 9:
				return AdManager.class;
			case 10:
				return ExecutePlacementListener.class;
			case 11: {
				Class<AerServInterstitial> interstitialClass = AerServInterstitial.class;
				int branch = stateIndex + 105;
				opCounter = branch % 128;
				int branchParity = branch % 2;
				return interstitialClass;
			}
			case 12:
				return AerServConfig.class;
			case 13:
				return ProviderListener.class;
			case 14:
				return ASMraidWebView.class;
			case 15:
				return ProviderAd.class;
			case 16:
				return Placement.class;
			case 17:
				return VASTProviderAd.class;
			case 18:
				return VAST.class;
			case 19:
				return Vpaid.class;
			case 20:
				return CompanionAd.class;
			case 21:
				return AerServEvent.class;
			case 22:
				return Ad.class;
			case 23:
				return InLine.class;
			case 24:
				return Wrapper.class;
			case 25:
				return AerServEventListenerLocator.class;
			case 26:
				return AerServEventListener.class;
			case 27:
				return AdType.class;
			case 28:
				return MediaFile.class;
			case 29:
				return CompanionAdListener.class;
			case 30:
				return VpaidPlayerListener.class;
			case 31:
				return VastPlayerListener.class;
			case 32:
				return PlayPauseListener.class;
			case 33:
				return AerServEventRelay.class;
			case 34:
				return CompanionAdRelay.class;
			case 35:
				return VpaidRelay.class;
			case 36:
				return VastRelay.class;
			case 37:
				return PlayPauseRelay.class;
			default:
				return null;
		}
	}

	// Builds the named accessors and listener wrappers the agent can invoke.
	@Override
	final Map<String, MethodHandler> createHandlers() {
		Map<String, MethodHandler> handlers = new HashMap<>();
		final AerServBridge outer = this;
		handlers.put(decodeString(24, '\ua632', 671).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.isCurrencyEnabled((AerServVirtualCurrency) args.get(0));
			}
		});
		handlers.put(decodeString(22, '\0', 695).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getCurrencyName((AerServVirtualCurrency) args.get(0));
			}
		});
		handlers.put(decodeString(24, '\0', 717).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getCurrencyAmount((AerServVirtualCurrency) args.get(0));
			}
		});
		handlers.put(decodeString(27, '\0', 741).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getBuyerName((AerServVirtualCurrency) args.get(0));
			}
		});
		handlers.put(decodeString(28, '\0', 768).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getBuyerPrice((AerServVirtualCurrency) args.get(0));
			}
		});
		handlers.put(decodeString(15, '\0', 796).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getAdSourceName((AerServTransactionInformation) args.get(0));
			}
		});
		handlers.put(decodeString(9, '\0', 811).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getSiteId();
			}
		});
		handlers.put(decodeString(16, '\u1250', 820).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getPlc((AerServConfig) args.get(0));
			}
		});
		handlers.put(decodeString(7, '\0', 836).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getVast((VASTProviderAd) args.get(0));
			}
		});
		handlers.put(decodeString(17, '\ua7ce', 843).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getTrackingEvents((Placement) args.get(0));
			}
		});
		handlers.put(decodeString(10, '\0', 860).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getAds((VAST) args.get(0));
			}
		});
		handlers.put(decodeString(23, '\0', 870).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getInLineImpressionUris((InLine) args.get(0));
			}
		});
		handlers.put(decodeString(24, '\u9b19', 893).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getWrapperImpressionUris((Wrapper) args.get(0));
			}
		});
		handlers.put(decodeString(28, '\uc1f0', 917).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				AerServBridge.registerEventListener((String) args.get(0), (AerServEventRelay) args.get(1));
				return null;
			}
		});
		handlers.put(decodeString(28, '\ud85e', 945).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.wrapEventListener(outer, (AerServEventListener) args.get(0), handler);
			}
		});
		handlers.put(decodeString(26, '\uc69b', 973).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.wrapVastPlayerListener(outer, (VastPlayerListener) args.get(0), handler);
			}
		});
		handlers.put(decodeString(27, '\u6467', 999).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.wrapVpaidPlayerListener(outer, (VpaidPlayerListener) args.get(0), handler);
			}
		});
		handlers.put(decodeString(27, '\0', 1026).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.wrapCompanionAdListener(outer, (CompanionAdListener) args.get(0), handler);
			}
		});
		handlers.put(decodeString(25, '\u2e74', 1053).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.wrapPlayPauseListener(outer, (PlayPauseListener) args.get(0), handler);
			}
		});
		handlers.put(decodeString(19, '\u152e', 1078).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.parseEvent((String) args.get(0));
			}
		});
		handlers.put(decodeString(20, '\uc985', 1097).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.parseAdType((String) args.get(0));
			}
		});
		handlers.put(decodeString(11, '\u188e', 1117).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getAdMarkup((Placement) args.get(0));
			}
		});
		handlers.put(decodeString(9, '\u1828', 1128).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector handler) {
				return AerServBridge.getAdType((ProviderAd) args.get(0));
			}
		});
		int exit = stateIndex + 59;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 3 : 9) != 9) {
			try {
				int trap = ((Object[]) null).length;
				return handlers;
			} catch (Throwable error) {
				throw error;
			}
		}
		return handlers;
	}

	static boolean isCurrencyEnabled(AerServVirtualCurrency currency) {
		int entry = opCounter + 99;
		stateIndex = entry % 128;
		boolean enabled;
		if ((entry % 2 == 0 ? 44 : 34) != 44) {
			enabled = currency.isEnabled();
		} else {
			enabled = currency.isEnabled();
			try {
				((AerServBridge) null).hashCodeHelper();
			} catch (Throwable error) {
				throw error;
			}
		}
		int exit = stateIndex + 87;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 97 : 66) != 66) {
			try {
				int trap = ((Object[]) null).length;
				return enabled;
			} catch (Throwable error) {
				throw error;
			}
		}
		return enabled;
	}

	static String getCurrencyName(AerServVirtualCurrency currency) {
		int entry = stateIndex + 81;
		opCounter = entry % 128;
		String name;
		if ((entry % 2 != 0 ? 0 : 1) != 0) {
			name = currency.getName();
		} else {
			name = currency.getName();
			try {
				((AerServBridge) null).hashCodeHelper();
			} catch (Throwable error) {
				throw error;
			}
		}
		return name;
	}

	static BigDecimal getCurrencyAmount(AerServVirtualCurrency currency) {
		int entry = stateIndex + 91;
		opCounter = entry % 128;
		int entryParity = entry % 2;
		BigDecimal amount = currency.getAmount();
		int exit = stateIndex + 43;
		opCounter = exit % 128;
		int exitParity = exit % 2;
		return amount;
	}

	static String getBuyerName(AerServVirtualCurrency currency) {
		int entry = opCounter + 43;
		stateIndex = entry % 128;
		int entryParity = entry % 2;
		String buyerName = currency.getBuyerName();
		int exit = opCounter + 23;
		stateIndex = exit % 128;
		if ((exit % 2 == 0 ? 1 : 0) != 0) {
			try {
				int trap = ((Object[]) null).length;
				return buyerName;
			} catch (Throwable error) {
				throw error;
			}
		}
		return buyerName;
	}

	static BigDecimal getBuyerPrice(AerServVirtualCurrency currency) {
		int entry = opCounter + 123;
		stateIndex = entry % 128;
		BigDecimal buyerPrice;
		if ((entry % 2 == 0 ? 32 : 30) != 30) {
			buyerPrice = currency.getBuyerPrice();
			try {
				((AerServBridge) null).hashCodeHelper();
			} catch (Throwable error) {
				throw error;
			}
		} else {
			buyerPrice = currency.getBuyerPrice();
		}
		return buyerPrice;
	}

	static String getAdSourceName(AerServTransactionInformation information) {
		int entry = opCounter + 9;
		stateIndex = entry % 128;
		int entryParity = entry % 2;
		String adSourceName = information.getAdSourceName();
		int exit = stateIndex + 19;
		opCounter = exit % 128;
		int exitParity = exit % 2;
		return adSourceName;
	}

	static String getSiteId() {
		int entry = opCounter + 53;
		stateIndex = entry % 128;
		int entryParity = entry % 2;
		String siteId = AerServSettings.getSiteId();
		int exit = opCounter + 23;
		stateIndex = exit % 128;
		int exitParity = exit % 2;
		return siteId;
	}

	static String getPlc(AerServConfig config) {
		int entry = opCounter + 61;
		stateIndex = entry % 128;
		String plc;
		if ((entry % 2 == 0 ? 1 : 0) != 1) {
			plc = config.getPlc();
		} else {
			plc = config.getPlc();
			try {
				int trap = ((Object[]) null).length;
			} catch (Throwable error) {
				throw error;
			}
		}
		int exit = opCounter + 109;
		stateIndex = exit % 128;
		if ((exit % 2 == 0 ? 3 : 34) != 34) {
			try {
				int trap = 48 / 0;
				return plc;
			} catch (Throwable error) {
				throw error;
			}
		}
		return plc;
	}

	static VAST getVast(VASTProviderAd ad) {
		int entry = stateIndex + 45;
		opCounter = entry % 128;
		int entryParity = entry % 2;
		VAST vast = ad.getVast();
		int exit = stateIndex + 77;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 64 : 83) != 64) {
			return vast;
		}
		try {
			int trap = ((Object[]) null).length;
			return vast;
		} catch (Throwable error) {
			throw error;
		}
	}

	static Map getTrackingEvents(Placement placement) {
		int entry = stateIndex + 3;
		opCounter = entry % 128;
		int entryParity = entry % 2;
		Map trackingEvents = placement.getTrackingEvents();
		int exit = stateIndex + 15;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 1 : 0) != 1) {
			return trackingEvents;
		}
		try {
			int trap = 67 / 0;
			return trackingEvents;
		} catch (Throwable error) {
			throw error;
		}
	}

	static TreeSet getAds(VAST vast) {
		TreeSet ads = vast.getAds();
		new ArrayList<>(ads);
		TreeSet currentAds = vast.getAds();
		int exit = opCounter + 63;
		stateIndex = exit % 128;
		int exitParity = exit % 2;
		return currentAds;
	}

	static List getInLineImpressionUris(InLine line) {
		int entry = opCounter + 25;
		stateIndex = entry % 128;
		int entryParity = entry % 2;
		List impressionUris = line.getImpressionUris();
		int exit = stateIndex + 77;
		opCounter = exit % 128;
		int exitParity = exit % 2;
		return impressionUris;
	}

	static List getWrapperImpressionUris(Wrapper wrapper) {
		int entry = stateIndex + 93;
		opCounter = entry % 128;
		List impressionUris;
		if ((entry % 2 != 0 ? 87 : 75) != 87) {
			impressionUris = wrapper.getImpressionUris();
		} else {
			impressionUris = wrapper.getImpressionUris();
			try {
				int trap = 7 / 0;
			} catch (Throwable error) {
				throw error;
			}
		}
		return impressionUris;
	}

	static void registerEventListener(String key, AerServEventRelay relay) {
		int entry = opCounter + 123;
		stateIndex = entry % 128;
		int entryParity = entry % 2;
		AerServEventListenerLocator.register(key, relay);
		int exit = stateIndex + 83;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 0 : 1) != 0) {
			return;
		}
		try {
			int trap = 55 / 0;
			return;
		} catch (Throwable error) {
			throw error;
		}
	}

	static AerServEventRelay wrapEventListener(AerServBridge bridge, AerServEventListener listener, AdConnector handler) {
		AerServEventRelay relay = bridge.new AerServEventRelay(listener, handler);
		int exit = stateIndex + 49;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 52 : 76) != 52) {
			return relay;
		}
		try {
			int trap = 12 / 0;
			return relay;
		} catch (Throwable error) {
			throw error;
		}
	}

	static VastRelay wrapVastPlayerListener(AerServBridge bridge, VastPlayerListener listener, AdConnector handler) {
		VastRelay relay = bridge.new VastRelay(listener, handler);
		int exit = opCounter + 87;
		stateIndex = exit % 128;
		int exitParity = exit % 2;
		return relay;
	}

	static VpaidRelay wrapVpaidPlayerListener(AerServBridge bridge, VpaidPlayerListener listener, AdConnector handler) {
		VpaidRelay relay = bridge.new VpaidRelay(listener, handler);
		int exit = opCounter + 109;
		stateIndex = exit % 128;
		if ((exit % 2 == 0 ? 1 : 0) != 0) {
			try {
				((AerServBridge) null).hashCodeHelper();
				return relay;
			} catch (Throwable error) {
				throw error;
			}
		}
		return relay;
	}

	static CompanionAdRelay wrapCompanionAdListener(AerServBridge bridge, CompanionAdListener listener, AdConnector handler) {
		CompanionAdRelay relay = bridge.new CompanionAdRelay(listener, handler);
		int exit = stateIndex + 95;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 91 : 59) != 91) {
			return relay;
		}
		try {
			int trap = ((Object[]) null).length;
			return relay;
		} catch (Throwable error) {
			throw error;
		}
	}

	static PlayPauseRelay wrapPlayPauseListener(AerServBridge bridge, PlayPauseListener listener, AdConnector handler) {
		PlayPauseRelay relay = bridge.new PlayPauseRelay(listener, handler);
		int exit = stateIndex + 21;
		opCounter = exit % 128;
		if ((exit % 2 != 0 ? 1 : 0) != 1) {
			return relay;
		}
		try {
			int trap = 27 / 0;
			return relay;
		} catch (Throwable error) {
			throw error;
		}
	}

	// Maps an event name to its AerServEvent constant.
	static Enum parseEvent(String name) {
		int index = -1;
		int hashCode = name.hashCode();
		int missMarker = 19;
		int zero = 0;
		switch (hashCode) {
			case -1470942470:
				if (name.equals(decodeString(31, '\uf066', 1450).intern())) {
					int branch = opCounter + 47;
					stateIndex = branch % 128;
					index = branch % 2 == 0 ? 109 : 24;
				}
				break;
			case -955110644:
				if (name.equals(decodeString(23, '\0', 1481).intern())) {
					index = 25;
				}
				break;
			case -845849998:
				if (name.equals(decodeString(28, '\ud332', 1422).intern())) {
					index = 23;
				}
				break;
			case -676018323:
				if (name.equals(decodeString(12, '\u0c24', 1264).intern())) {
					index = 11;
				}
				break;
			case -415285198:
				if (name.equals(decodeString(10, '\0', 1365).intern())) {
					index = 19;
				}
				break;
			case -393887112:
				if (name.equals(decodeString(19, '\0', 1403).intern())) {
					int branch = opCounter + 113;
					stateIndex = branch % 128;
					int branchParity = branch % 2;
					index = 22;
				}
				break;
			case -235886777:
				if (name.equals(decodeString(15, '\u0bba', 1172).intern())) {
					index = 4;
				}
				break;
			case -135316847:
				if (name.equals(decodeString(10, '\u0c77', 1210).intern())) {
					index = 6;
				}
				break;
			case -9607259:
				if (name.equals(decodeString(13, '\0', 1229).intern())) {
					int branch = opCounter + 81;
					stateIndex = branch % 128;
					int branchParity = branch % 2;
					index = 8;
				}
				break;
			case -130832:
				if (name.equals(decodeString(11, '\0', 1342).intern())) {
					int branch = opCounter + 17;
					stateIndex = branch % 128;
					int branchParity = branch % 2;
					index = 17;
				}
				break;
			case 13499547:
				if ((name.equals(decodeString(11, '\u2f59', 1304).intern()) ? 1 : zero) != 1) {
					break;
				}
				index = 15;
				break;
			case 64297602:
				if (name.equals(decodeString(12, '\0', 1353).intern())) {
					int branch = stateIndex + 111;
					opCounter = branch % 128;
					int branchParity = branch % 2;
					index = 18;
				}
				break;
			case 159734622:
				if (name.equals(decodeString(11, '\u2ec7', 1137).intern())) {
					index = 0;
				}
				break;
			case 274259832:
				if ((name.equals(decodeString(16, '\ud105', 1375).intern()) ? 1 : zero) != 1) {
					break;
				}
				index = 20;
				break;
			case 419027100:
				if (name.equals(decodeString(12, '\udb65', 1391).intern())) {
					index = 21;
				}
				break;
			case 433067360:
				if (name.equals(decodeString(11, '\0', 1293).intern())) {
					index = 14;
				}
				break;
			case 873238260:
				if (name.equals(decodeString(27, '\0', 1315).intern())) {
					int branch = stateIndex + 87;
					opCounter = branch % 128;
					index = branch % 2 != 0 ? 97 : 16;
				}
				break;
			case 1078581701:
				if (name.equals(decodeString(23, '\uf3db', 1187).intern())) {
					int branch = opCounter + 113;
					stateIndex = branch % 128;
					index = (branch % 2 != 0 ? 1 : zero) != 1 ? 5 : 5;
				}
				break;
			case 1400436715:
				if (name.equals(decodeString(10, '\u4876', 1242).intern())) {
					index = 9;
				}
				break;
			case 1506385881:
				if (name.equals(decodeString(9, '\u7b78', 1276).intern())) {
					int branch = opCounter + 21;
					stateIndex = branch % 128;
					int branchParity = branch % 2;
					index = 12;
				}
				break;
			case 1688656241:
				if (name.equals(decodeString(8, '\ub189', 1285).intern())) {
					int branch = opCounter + 13;
					stateIndex = branch % 128;
					int branchParity = branch % 2;
					index = 13;
				}
				break;
			case 1690844065:
				if (name.equals(decodeString(9, '\uace9', 1220).intern())) {
					index = 7;
				}
				break;
			case 1934044327:
				if (name.equals(decodeString(8, '\u2035', 1148).intern())) {
					index = 1;
				}
				break;
			case 1934044415:
				if (name.equals(decodeString(8, '\ub4c5', 1156).intern())) {
					index = 2;
				}
				break;
			case 1934044482:
				if ((!name.equals(decodeString(8, '\u9fdd', 1164).intern()) ? 1 : zero) != 1) {
					int branch = opCounter + 23;
					stateIndex = branch % 128;
					int branchParity = branch % 2;
					index = 3;
				}
				break;
			case 2056550671:
				if ((name.equals(decodeString(12, '\u1ff9', 1252).intern()) ? 49 : missMarker) != 49) {
					break;
				}
				index = 10;
				break;
			default:
				break;
		}
		switch (index) {
			case 0:
				return AerServEvent.VIDEO_START;
			case 1:
				return AerServEvent.VIDEO_25;
			case 2:
				return AerServEvent.VIDEO_50;
			case 3:
				return AerServEvent.VIDEO_75;
			case 4:
				return AerServEvent.VIDEO_COMPLETED;
			case 5:
				return AerServEvent.INTERNAL_PRECACHE_READY;
			case 6:
				return AerServEvent.AD_ATTEMPT;
			case 7:
				return AerServEvent.AD_LOADED;
			case 8:
				return AerServEvent.AD_IMPRESSION;
			case 9:
				return AerServEvent.AD_CLICKED;
			case 10:
				return AerServEvent.AD_COMPLETED;
			case 11:
				return AerServEvent.AD_DISMISSED;
			case 12:
				return AerServEvent.AD_FAILED;
			case 13:
				return AerServEvent.VC_READY;
			case 14:
				return AerServEvent.VC_REWARDED;
			case 15:
				return AerServEvent.MRAID_READY;
			case 16:
				return AerServEvent.MRAID_CREATE_CALENDAR_EVENT;
			case 17:
				return AerServEvent.MRAID_CLOSE;
			case 18:
				return AerServEvent.MRAID_EXPAND;
			case 19:
				return AerServEvent.MRAID_OPEN;
			case 20:
				return AerServEvent.MRAID_PLAY_VIDEO;
			case 21:
				return AerServEvent.MRAID_RESIZE;
			case 22:
				return AerServEvent.MRAID_STORE_PICTURE;
			case 23:
				return AerServEvent.INTERNAL_AD_FAILED_TO_RENDER;
			case 24:
				return AerServEvent.INTERNAL_END_CARD_VIDEO_CLICKED;
			case 25:
				return AerServEvent.INTERNAL_SHOW_ATTEMPTED;
			default:
				return null;
		}
	}

	// Maps an ad type name to its AdType constant.
	static Enum parseAdType(String name) {
		int index = -1;
		switch (name.hashCode()) {
			case -1756551599:
				if (name.equals(decodeString(14, '\u6786', 1524).intern())) {
					int branch = stateIndex + 89;
					opCounter = branch % 128;
					if (branch % 2 != 0) {
						index = 3;
						break;
					}
					index = 4;
				}
				break;
			case -786382386:
				if (name.equals(decodeString(11, ' ', 1508).intern())) {
					int branch = stateIndex + 125;
					opCounter = branch % 128;
					int branchParity = branch % 2;
					index = 2;
				}
				break;
			case 2228139:
				if (name.equals(decodeString(4, '\0', 1504).intern())) {
					index = 0;
				}
				break;
			case 2627148: {
				if ((name.equals(decodeString(4, '\0', 386).intern()) ? 0 : 1) != 0) {
					break;
				}
				int branch = stateIndex + 51;
				opCounter = branch % 128;
				int branchParity = branch % 2;
				index = 1;
				break;
			}
			case 73618775:
				if (name.equals(decodeString(5, '\0', 1519).intern())) {
					int branch = stateIndex + 75;
					opCounter = branch % 128;
					int branchParity = branch % 2;
					index = 3;
				}
				break;
			case 81665115:
				if ((name.equals(decodeString(5, '\0', 1538).intern()) ? 1 : 0) != 1) {
					break;
				}
				index = 5;
				break;
			case 1456182921:
				if ((name.equals(decodeString(19, '\0', 1543).intern()) ? 0 : 1) != 0) {
					break;
				}
				index = 6;
				break;
			default:
				break;
		}
		switch (index) {
			case 0:
				return AdType.HTML;
			case 1:
				return AdType.VAST;
			case 2:
				return AdType.THIRD_PARTY;
			case 3:
				return AdType.MRAID;
			case 4:
				return AdType.EXPANDED_MRAID;
			case 5:
				return AdType.VIDEO;
			case 6: {
				AdType type = AdType.VIDEO_WITH_END_CARD;
				int branch = opCounter + 5;
				stateIndex = branch % 128;
				if (branch % 2 == 0) {
					try {
						int trap = ((Object[]) null).length;
						return type;
					} catch (Throwable error) {
						throw error;
					}
				}
				return type;
			}
			default: {
				int branch = opCounter + 119;
				stateIndex = branch % 128;
				if ((branch % 2 == 0 ? 1 : 0) != 1) {
					return null;
				}
				try {
					int trap = 5 / 0;
					return null;
				} catch (Throwable error) {
					throw error;
				}
			}
		}
	}

	static String getAdMarkup(Placement placement) {
		int entry = opCounter + 95;
		stateIndex = entry % 128;
		String adMarkup;
		if ((entry % 2 == 0 ? 69 : 36) != 36) {
			adMarkup = placement.getAdMarkup();
			try {
				int trap = 5 / 0;
			} catch (Throwable error) {
				throw error;
			}
		} else {
			adMarkup = placement.getAdMarkup();
		}
		return adMarkup;
	}

	static Object getAdType(ProviderAd ad) {
		int entry = stateIndex + 19;
		opCounter = entry % 128;
		AdType adType;
		if ((entry % 2 != 0 ? 1 : 0) != 0) {
			adType = ad.getAdType();
			try {
				((AerServBridge) null).hashCodeHelper();
			} catch (Throwable error) {
				throw error;
			}
		} else {
			adType = ad.getAdType();
		}
		return adType;
	}

	// Decodes a string from the packed character table.
	private static String decodeString(int count, char rotation, int offset) {
		char[] result = new char[count];
		int entry = opCounter + 29;
		stateIndex = entry % 128;
		int entryParity = entry % 2;
		int index = 0;
		while (index < count) {
			int step = stateIndex + 23;
			opCounter = step % 128;
			if ((step % 2 != 0 ? 89 : 87) != 89) {
				result[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ rotation);
				index++;
			} else {
				result[index] = (char) (int) (encodedChars[offset * index] / (index & xorKey) | rotation);
				index += 114;
			}
			int check = opCounter + 61;
			stateIndex = check % 128;
			if (check % 2 == 0) {}
		}
		return new String(result);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// Reports PlayPauseListener callbacks and forwards them to the wrapped listener.
	class PlayPauseRelay implements PlayPauseListener, Supplier {
		private int hashCodeHelper() {
			return super.hashCode();
		}
		private static int opIndex = 1;
		private static int opCounter;
		private static short[] encodedText;
		private static byte[] textBytes = {};
		private static int textLength = -1362240638;
		private static int offset = 61;
		private static int length = 2008610535;
		private PlayPauseListener listener;
		private AerServBridge outer;
		private AdConnector context;

		PlayPauseRelay(PlayPauseListener listener, AdConnector context) {
			outer = AerServBridge.this;
			this.listener = listener;
			this.context = context;
		}

		private static String decodeString(int start, int countKey, short adjust, byte mask, int firstChar) {
			StringBuilder builder = new StringBuilder();
			int count = countKey + offset;
			int fromTable;
			if (count == -1) {
				int step = opIndex + 39;
				opCounter = step % 128;
				int stepParity = step % 2;
				fromTable = 1;
			} else {
				fromTable = 0;
			}
			if ((fromTable != 0 ? 11 : 82) == 11) {
				if ((textBytes != null ? 0 : 1) != 0) {
					count = (short) (encodedText[length + start] + offset);
				} else {
					int step = opCounter + 101;
					opIndex = step % 128;
					count = (byte) ((step % 2 == 0 ? 1 : 0) != 0 ? textBytes[start >> length] / offset : textBytes[length + start] + offset);
				}
			}
			if ((count > 0 ? 70 : 55) != 55) {
				int position = start + count - 2 + length + ((fromTable != 0 ? 43 : 28) != 43 ? 0 : 1);
				char current = (char) (firstChar + textLength);
				builder.append(current);
				for (int i = 1; (i < count ? 1 : 0) == 1; i++) {
					int step = opIndex + 23;
					opCounter = step % 128;
					int stepParity = step % 2;
					int nextPosition;
					if ((textBytes != null ? 25 : 46) != 25) {
						short[] table = encodedText;
						nextPosition = position - 1;
						current += (short) (table[position] + adjust) ^ mask;
					} else {
						int nested = opIndex + 87;
						opCounter = nested % 128;
						if ((nested % 2 != 0 ? 0 : 1) != 0) {
							byte[] table = textBytes;
							nextPosition = position - 1;
							current += (byte) (table[position] + adjust) ^ mask;
						} else {
							byte[] table = textBytes;
							nextPosition = position + 119;
							current >>>= (byte) (table[position] << adjust) & mask;
						}
					}
					position = nextPosition;
					builder.append(current);
				}
			}
			return builder.toString();
		}

		@Override
		public void onPause() {
			outer.dispatchEvent(this, context, decodeString(-2008610535, -62, (short) 0, (byte) 13, 1362240718).intern());
			if ((listener != null ? 48 : 41) != 41) {
				int branch = opCounter + 107;
				opIndex = branch % 128;
				if ((branch % 2 == 0 ? 91 : 10) != 91) {
					listener.onPause();
				} else {
					listener.onPause();
					try {
						((PlayPauseRelay) null).hashCodeHelper();
					} catch (Throwable error) {
						throw error;
					}
				}
			}
			int exit = opIndex + 65;
			opCounter = exit % 128;
			int exitParity = exit % 2;
		}

		@Override
		public void onPlay() {
			int entry = opIndex + 47;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			outer.dispatchEvent(this, context, decodeString(-2008610510, -62, (short) 0, (byte) -6, 1362240718).intern());
			if ((listener != null ? 12 : 85) != 85) {
				listener.onPlay();
				int exit = opIndex + 47;
				opCounter = exit % 128;
				int exitParity = exit % 2;
			}
		}

		@Override
		public final Object getValue() {
			int entry = opCounter + 109;
			opIndex = entry % 128;
			PlayPauseListener value;
			if ((entry % 2 == 0 ? 0 : 1) != 1) {
				value = this.listener;
				try {
					int trap = 76 / 0;
				} catch (Throwable error) {
					throw error;
				}
			} else {
				value = this.listener;
			}
			return value;
		}
	}

	// Reports CompanionAdListener callbacks and forwards them to the wrapped listener.
	class CompanionAdRelay implements CompanionAdListener, Supplier {
		private static int stateIndex = 1;
		private static int opCounter;
		private static char[] encodedChars = {};
		private static long xorKey = -7695015945959010037L;
		private CompanionAdListener listener;
		private AerServBridge outer;
		private AdConnector context;

		CompanionAdRelay(CompanionAdListener listener, AdConnector context) {
			outer = AerServBridge.this;
			this.listener = listener;
			this.context = context;
		}

		private static String decodeString(int count, char rotation, int offset) {
			char[] decodedChars = new char[count];
			int position = 0;
			while ((position < count ? 1 : 0) != 0) {
				int step = opCounter + 93;
				stateIndex = step % 128;
				if ((step % 2 == 0 ? 86 : 94) != 94) {
					decodedChars[position] = (char) (int) ((encodedChars[offset + position] | position * xorKey) ^ rotation);
					position += 19;
					continue;
				}
				decodedChars[position] = (char) (int) (encodedChars[offset + position] ^ position * xorKey ^ rotation);
				position++;
			}
			String result = new String(decodedChars);
			int exit = stateIndex + 77;
			opCounter = exit % 128;
			int exitParity = exit % 2;
			return result;
		}

		@Override
		public void onComplete() {
			int entry = stateIndex + 23;
			opCounter = entry % 128;
			int marker = entry % 2 != 0 ? 13 : 10;
			int zero = 0;
			if (marker != 10) {
				outer.dispatchEvent(this, context, decodeString(105, '\0', 0).intern());
				if ((listener != null ? 1 : zero) != 1) {
					return;
				}
			} else {
				outer.dispatchEvent(this, context, decodeString(30, '\0', 0).intern());
				if (listener == null) {
					return;
				}
			}
			int exit = opCounter + 77;
			stateIndex = exit % 128;
			int exitParity = exit % 2;
			listener.onComplete();
		}

		@Override
		public void onTouched() {
			int entry = stateIndex + 47;
			opCounter = entry % 128;
			int marker = entry % 2 != 0 ? 79 : 62;
			int one = 1;
			if (marker != 62) {
				outer.dispatchEvent(this, context, decodeString(124, '\0', 6).intern(), new Object[1]);
				if ((listener != null ? 90 : 86) == 86) {
					return;
				}
			} else {
				outer.dispatchEvent(this, context, decodeString(29, '\0', 30).intern());
				if ((listener != null ? 0 : one) != 0) {
					return;
				}
			}
			int exit = opCounter + 29;
			stateIndex = exit % 128;
			int exitParity = exit % 2;
			listener.onTouched();
		}

		@Override
		public final Object getValue() {
			int entry = stateIndex + 119;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			CompanionAdListener value = listener;
			int exit = stateIndex + 99;
			opCounter = exit % 128;
			int exitParity = exit % 2;
			return value;
		}
	}

	// Reports VpaidPlayerListener callbacks and forwards them to the wrapped listener.
	class VpaidRelay implements VpaidPlayerListener, Supplier {
		private static int stateIndex = 1;
		private static int opCounter;
		private static char encodedText = '\u0005';
		private static char[] encodedChars = {};
		private VpaidPlayerListener listener;
		private AerServBridge outer;
		private AdConnector context;

		VpaidRelay(VpaidPlayerListener listener, AdConnector context) {
			outer = AerServBridge.this;
			this.listener = listener;
			this.context = context;
		}

		private static String decodeString(String text, byte rotation, int length) {
			char[] source = (char[]) (text != null ? text.toCharArray() : text);
			char[] table = encodedChars;
			char key = encodedText;
			char[] buffer = new char[length];
			if ((length % 2 != 0 ? 70 : 66) == 70) {
				length--;
				buffer[length] = (char) (source[length] - rotation);
			}
			if ((length > 1 ? 46 : 94) != 94) {
				for (int position = 0; (position < length ? 0 : 1) != 1; position += 2) {
					int step = stateIndex + 91;
					opCounter = step % 128;
					int stepParity = step % 2;
					char first = source[position];
					int nextPosition = position + 1;
					char second = source[nextPosition];
					if (first == second) {
						int same = stateIndex + 99;
						opCounter = same % 128;
						int sameParity = same % 2;
						buffer[position] = (char) (first - rotation);
						buffer[nextPosition] = (char) (second - rotation);
					} else {
						int firstRow = MathUtils.divide(first, key);
						int firstColumn = MathUtils.remainder(first, key);
						int secondRow = MathUtils.divide(second, key);
						int secondColumn = MathUtils.remainder(second, key);
						if ((firstColumn == secondColumn ? 0 : 1) != 1) {
							int branch = opCounter + 39;
							stateIndex = branch % 128;
							int branchParity = branch % 2;
							int firstWrapped = MathUtils.wrapIndex(firstRow, key);
							int secondWrapped = MathUtils.wrapIndex(secondRow, key);
							int firstTarget = MathUtils.linearIndex(firstWrapped, firstColumn, key);
							int secondTarget = MathUtils.linearIndex(secondWrapped, secondColumn, key);
							buffer[position] = table[firstTarget];
							buffer[nextPosition] = table[secondTarget];
							int exit = stateIndex + 37;
							opCounter = exit % 128;
							int exitParity = exit % 2;
						} else if (firstRow == secondRow) {
							int firstWrapped = MathUtils.wrapIndex(firstColumn, key);
							int secondWrapped = MathUtils.wrapIndex(secondColumn, key);
							int firstTarget = MathUtils.linearIndex(firstRow, firstWrapped, key);
							int secondTarget = MathUtils.linearIndex(secondRow, secondWrapped, key);
							buffer[position] = table[firstTarget];
							buffer[nextPosition] = table[secondTarget];
						} else {
							int firstTarget = MathUtils.linearIndex(firstRow, secondColumn, key);
							int secondTarget = MathUtils.linearIndex(secondRow, firstColumn, key);
							buffer[position] = table[firstTarget];
							buffer[nextPosition] = table[secondTarget];
						}
					}
				}
			}
			return new String(buffer);
		}

		@Override
		public void onStop() {
			int entry = stateIndex + 109;
			opCounter = entry % 128;
			int marker = entry % 2 != 0 ? 63 : 38;
			int zero = 0;
			if (marker != 38) {
				outer.dispatchEvent(this, context,
						decodeString("",
						(byte) 1, 45).intern());
				if ((listener == null ? 1 : zero) == 1) {
					return;
				}
			} else {
				outer.dispatchEvent(this, context,
						decodeString("",
						(byte) 18, 26).intern());
				if (listener == null) {
					return;
				}
			}
			int exit = stateIndex + 59;
			opCounter = exit % 128;
			if (exit % 2 != 0) {
				listener.onStop();
				try {
					int trap = ((Object[]) null).length;
				} catch (Throwable error) {
					throw error;
				}
			} else {
				listener.onStop();
			}
		}

		@Override
		public void onComplete() {
			int entry = opCounter + 69;
			stateIndex = entry % 128;
			int entryParity = entry % 2;
			outer.dispatchEvent(this, context,
					decodeString("",
					(byte) 81, 30).intern());
			if ((listener != null ? 1 : 0) != 0) {
				int branch = opCounter + 73;
				stateIndex = branch % 128;
				int branchParity = branch % 2;
				listener.onComplete();
			}
		}

		@Override
		public void onFailure() {
			int entry = opCounter + 47;
			stateIndex = entry % 128;
			int entryParity = entry % 2;
			int zero = 0;
			if (entryParity == 0) {
				outer.dispatchEvent(this, context,
						decodeString("",
						(byte) 92, 115).intern());
				if ((listener == null ? 1 : zero) == 1) {
					return;
				}
			} else {
				outer.dispatchEvent(this, context,
						decodeString("",
						(byte) 70, 29).intern());
				if ((listener == null ? 1 : zero) == 1) {
					return;
				}
			}
			listener.onFailure();
			int exit = stateIndex + 85;
			opCounter = exit % 128;
			int exitParity = exit % 2;
		}

		@Override
		public void onAerServEvent(AerServEvent event) {
			int entry = stateIndex + 51;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			outer.dispatchEvent(this, context,
					decodeString("",
					(byte) 71, 34).intern(), event);
			if ((listener != null ? 35 : 75) != 75) {
				int branch = opCounter + 27;
				stateIndex = branch % 128;
				int branchParity = branch % 2;
				listener.onAerServEvent(event);
				int exit = opCounter + 97;
				stateIndex = exit % 128;
				int exitParity = exit % 2;
			}
		}

		@Override
		public void onTime(int totalTime, int endTime, Integer time) {
			outer.dispatchEvent(this, context,
					decodeString("",
					(byte) 104, 26).intern(), Integer.valueOf(totalTime), Integer.valueOf(endTime), time);
			if ((listener != null ? 96 : 75) == 96) {
				int branch = stateIndex + 51;
				opCounter = branch % 128;
				int branchParity = branch % 2;
				listener.onTime(totalTime, endTime, time);
			}
			int exit = stateIndex + 13;
			opCounter = exit % 128;
			int exitParity = exit % 2;
		}

		@Override
		public void onPlayPauseListenerCreated(PlayPauseListener controller) {
			outer.dispatchEvent(this, context,
					decodeString("",
					(byte) 45, 46).intern(), controller);
			if ((listener != null ? 1 : 0) == 1) {
				int branch = stateIndex + 11;
				opCounter = branch % 128;
				int branchParity = branch % 2;
				listener.onPlayPauseListenerCreated(controller);
			}
			int exit = stateIndex + 33;
			opCounter = exit % 128;
			int exitParity = exit % 2;
		}

		@Override
		public final Object getValue() {
			int entry = stateIndex + 115;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			VpaidPlayerListener value = this.listener;
			int exit = stateIndex + 79;
			opCounter = exit % 128;
			int exitParity = exit % 2;
			return value;
		}
	}

	// Reports VastPlayerListener callbacks and forwards them to the wrapped listener.
	class VastRelay implements VastPlayerListener, Supplier {
		private int hashCodeHelper() {
			return super.hashCode();
		}
		private static int stateIndex = 1;
		private static int opCounter;
		private static char[] encodedChars = {};
		private VastPlayerListener listener;
		private AerServBridge outer;
		private AdConnector context;

		VastRelay(VastPlayerListener listener, AdConnector context) {
			outer = AerServBridge.this;
			this.listener = listener;
			this.context = context;
		}

		private static String decodeString(int[] params, boolean reverse, String text) {
			Object source = text;
			try {
				if ((text != null ? 90 : 45) != 45) {
					int step = stateIndex + 17;
					opCounter = step % 128;
					if ((step % 2 != 0 ? 37 : 6) != 37) {
						source = text.getBytes("");
					} else {
						source = text.getBytes("");
						try {
							((VastRelay) null).hashCodeHelper();
						} catch (Throwable error) {
							throw error;
						}
					}
				}
			} catch (UnsupportedEncodingException error) {
				throw rethrow(error);
			}
			byte[] textBytes = (byte[]) source;
			int position = 0;
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotate = params[3];
			char[] table = encodedChars;
			char[] sliced = new char[length];
			System.arraycopy(table, offset, sliced, 0, length);
			char[] operated;
			if (textBytes != null) {
				operated = new char[length];
				char last = '\0';
				for (int index = 0; index < length; index++) {
					int step = opCounter + 99;
					stateIndex = step % 128;
					int stepParity = step % 2;
					if (textBytes[index] == 1) {
						operated[index] = (char) ((sliced[index] << 1) + 1 - last);
					} else {
						operated[index] = (char) ((sliced[index] << 1) - last);
						int other = stateIndex + 53;
						opCounter = other % 128;
						int otherParity = other % 2;
					}
					last = operated[index];
				}
			} else {
				operated = sliced;
			}
			if (rotate > 0) {
				char[] swapped = new char[length];
				System.arraycopy(operated, 0, swapped, 0, length);
				int split = length - rotate;
				System.arraycopy(swapped, 0, operated, split, rotate);
				System.arraycopy(swapped, rotate, operated, 0, split);
			}
			char[] ordered;
			if ((reverse ? 1 : 0) != 1) {
				ordered = operated;
			} else {
				ordered = new char[length];
				for (int index = 0; index < length; index++) {
					ordered[index] = operated[length - index - 1];
				}
			}
			if (shift > 0) {
				while (position < length) {
					int step = stateIndex + 51;
					opCounter = step % 128;
					if ((step % 2 != 0 ? 54 : 2) != 2) {
						ordered[position] <<= params[4];
						position += 25;
						continue;
					}
					ordered[position] -= params[2];
					position++;
				}
			}
			return new String(ordered);
		}

		@Override
		public void onPrepared() {
			int entry = stateIndex + 27;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			outer.dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern());
			if ((listener != null ? 1 : 0) != 0) {
				int branch = opCounter + 9;
				stateIndex = branch % 128;
				if ((branch % 2 == 0 ? 61 : 57) != 61) {
					listener.onPrepared();
				} else {
					listener.onPrepared();
					try {
						int trap = ((Object[]) null).length;
					} catch (Throwable error) {
						throw error;
					}
				}
			}
		}

		@Override
		public void onSuccess(boolean success) {
			int current = stateIndex;
			int missMarker = 93;
			int entry = current + 93;
			opCounter = entry % 128;
			if ((entry % 2 != 0 ? 1 : 0) != 0) {
				AerServBridge bridge = outer;
				AdConnector handler = context;
				String eventName = decodeString(new int[]{}, false,
						"")
						.intern();
				Object[] values = new Object[0];
				values[0] = success;
				bridge.dispatchEvent(this, handler, eventName, values);
				if (listener != null) {
					listener.onSuccess(success);
				}
			} else {
				outer.dispatchEvent(this, context,
						decodeString(new int[]{}, false,
						"")
						.intern(), Boolean.valueOf(success));
				if ((listener != null ? 83 : missMarker) == 83) {
					listener.onSuccess(success);
				}
			}
			int exit = stateIndex + 31;
			opCounter = exit % 128;
			int exitParity = exit % 2;
		}

		@Override
		public void onTouch() {
			int entry = opCounter + 109;
			stateIndex = entry % 128;
			int entryParity = entry % 2;
			AerServBridge bridge = outer;
			AdConnector handler = context;
			String eventName = decodeString(new int[]{}, true,
					"")
					.intern();
			int zero = 0;
			bridge.dispatchEvent(this, handler, eventName);
			if ((listener != null ? 0 : 1) != 1) {
				int branch = stateIndex + 113;
				opCounter = branch % 128;
				if ((branch % 2 != 0 ? 1 : zero) != 1) {
					listener.onTouch();
				} else {
					listener.onTouch();
					try {
						((VastRelay) null).hashCodeHelper();
					} catch (Throwable error) {
						throw error;
					}
				}
			}
		}

		@Override
		public void onFailure(String info) {
			int entry = stateIndex + 85;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			int zero = 0;
			if (entryParity != 0) {
				AerServBridge bridge = outer;
				AdConnector handler = context;
				String eventName = decodeString(new int[]{}, true,
						"")
						.intern();
				Object[] values = new Object[0];
				values[0] = info;
				bridge.dispatchEvent(this, handler, eventName, values);
				if ((listener != null ? 1 : zero) != 0) {
					listener.onFailure(info);
				}
			} else {
				outer.dispatchEvent(this, context,
						decodeString(new int[]{}, true,
						"")
						.intern(), info);
				if ((listener != null ? 97 : 87) == 97) {
					listener.onFailure(info);
				}
			}
			int exit = opCounter + 115;
			stateIndex = exit % 128;
			int exitParity = exit % 2;
		}

		@Override
		public void onTime(int totalTime, int endTime) {
			int entry = stateIndex + 83;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			outer.dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern(), Integer.valueOf(totalTime), Integer.valueOf(endTime));
			if ((listener != null ? 42 : 73) != 73) {
				int branch = opCounter + 17;
				stateIndex = branch % 128;
				int branchParity = branch % 2;
				listener.onTime(totalTime, endTime);
				int exit = opCounter + 115;
				stateIndex = exit % 128;
				int exitParity = exit % 2;
			}
		}

		@Override
		public void onPlayPauseListenerCreated(PlayPauseListener controller) {
			int entry = opCounter + 83;
			stateIndex = entry % 128;
			int entryParity = entry % 2;
			int zero = 0;
			if (entryParity == 0) {
				AerServBridge bridge = outer;
				AdConnector handler = context;
				String eventName = decodeString(new int[]{}, false,
						"")
						.intern();
				Object[] values = new Object[0];
				values[1] = controller;
				bridge.dispatchEvent(this, handler, eventName, values);
				if ((listener != null ? 1 : 0) == 1) {
					listener.onPlayPauseListenerCreated(controller);
				}
			} else {
				outer.dispatchEvent(this, context,
						decodeString(new int[]{}, true,
						"")
						.intern(), controller);
				if (listener != null) {
					listener.onPlayPauseListenerCreated(controller);
				}
			}
			int exit = opCounter + 65;
			stateIndex = exit % 128;
			if ((exit % 2 != 0 ? 1 : zero) != 0) {
				return;
			}
			try {
				((VastRelay) null).hashCodeHelper();
				return;
			} catch (Throwable error) {
				throw error;
			}
		}

		@Override
		public void onMediaFileFound(MediaFile file) {
			int entry = opCounter + 67;
			stateIndex = entry % 128;
			int entryParity = entry % 2;
			AerServBridge bridge = outer;
			AdConnector handler = context;
			String eventName = decodeString(new int[]{}, false,
					"")
					.intern();
			int one = 1;
			bridge.dispatchEvent(this, handler, eventName, file);
			if ((listener != null ? 10 : 26) != 26) {
				listener.onMediaFileFound(file);
				int branch = stateIndex + 17;
				opCounter = branch % 128;
				int branchParity = branch % 2;
			}
			int exit = stateIndex + 43;
			opCounter = exit % 128;
			if ((exit % 2 != 0 ? 0 : one) != 0) {
				return;
			}
			try {
				int trap = ((Object[]) null).length;
				return;
			} catch (Throwable error) {
				throw error;
			}
		}

		@Override
		public final Object getValue() {
			int entry = stateIndex + 49;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			VastPlayerListener value = listener;
			int exit = opCounter + 3;
			stateIndex = exit % 128;
			int exitParity = exit % 2;
			return value;
		}
	}

	// Reports AerServEventListener callbacks and forwards them to the wrapped listener.
	class AerServEventRelay implements AerServEventListener, Supplier {
		private static int stateIndex = 1;
		private static int opCounter;
		private static char[] encodedChars = {};
		private AerServEventListener listener;
		private AerServBridge outer;
		private AdConnector context;

		AerServEventRelay(AerServEventListener listener, AdConnector context) {
			outer = AerServBridge.this;
			this.listener = listener;
			this.context = context;
		}

		private static String decodeString(int[] params, boolean reverse, String text) {
			byte[] textBytes;
			try {
				textBytes = (byte[]) (text != null ? text.getBytes("") : text);
			} catch (UnsupportedEncodingException error) {
				throw rethrow(error);
			}
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotate = params[3];
			char[] table = encodedChars;
			char[] sliced = new char[length];
			System.arraycopy(table, offset, sliced, 0, length);
			char[] operated;
			if (textBytes != null) {
				operated = new char[length];
				int entry = opCounter + 27;
				stateIndex = entry % 128;
				int entryParity = entry % 2;
				char last = '\0';
				for (int index = 0; index < length; index++) {
					int step = stateIndex + 53;
					opCounter = step % 128;
					if (step % 2 != 0 ? textBytes[index] == 1 : textBytes[index] == 1) {
						operated[index] = (char) ((sliced[index] << 1) + 1 - last);
					} else {
						operated[index] = (char) ((sliced[index] << 1) - last);
					}
					last = operated[index];
				}
			} else {
				operated = sliced;
			}
			if (rotate > 0) {
				char[] swapped = new char[length];
				System.arraycopy(operated, 0, swapped, 0, length);
				int split = length - rotate;
				System.arraycopy(swapped, 0, operated, split, rotate);
				System.arraycopy(swapped, rotate, operated, 0, split);
			}
			char[] ordered;
			if (reverse) {
				ordered = new char[length];
				int index = 0;
				while ((index < length ? 1 : 0) == 1) {
					ordered[index] = operated[length - index - 1];
					index++;
					int step = stateIndex + 89;
					opCounter = step % 128;
					int stepParity = step % 2;
				}
			} else {
				ordered = operated;
			}
			if (shift > 0) {
				for (int index = 0; (index < length ? 1 : 0) != 0; index++) {
					ordered[index] -= params[2];
				}
			}
			return new String(ordered);
		}

		@Override
		public void onAerServEvent(AerServEvent event, List<Object> args) {
			outer.dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern(), event, args);
			if ((listener != null ? 2 : 95) != 95) {
				int branch = stateIndex + 79;
				opCounter = branch % 128;
				int branchParity = branch % 2;
				listener.onAerServEvent(event, args);
			}
			int exit = stateIndex + 45;
			opCounter = exit % 128;
			int exitParity = exit % 2;
		}

		@Override
		public final Object getValue() {
			int entry = stateIndex + 67;
			opCounter = entry % 128;
			int entryParity = entry % 2;
			AerServEventListener value = this.listener;
			int exit = opCounter + 15;
			stateIndex = exit % 128;
			if ((exit % 2 == 0 ? 73 : 13) != 13) {
				try {
					int trap = ((Object[]) null).length;
					return value;
				} catch (Throwable error) {
					throw error;
				}
			}
			return value;
		}
	}

	private int hashCodeHelper() {
		return super.hashCode();
	}
}
