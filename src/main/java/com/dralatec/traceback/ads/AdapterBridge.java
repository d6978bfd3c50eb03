/*
 * Bridges the imported ad SDK to the shared adapter base by resolving class names to SDK or local
 * classes, registering named handlers, and wrapping SDK listeners. loadClass matches a name
 * against strings decoded from a static char table. createHandlers builds a map from decoded
 * method names to handlers; each handler unpacks a positional parameter list and calls one of the
 * static accessors, converters or forwarder factories below. Each of the four inner forwarder
 * classes wraps one SDK listener interface. Every callback goes first to dispatchEvent with the
 * forwarder's connector and a decoded event name, and then to the wrapped listener if there is
 * one.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.lifestreet.android.lsmsdk.AdType;
import com.lifestreet.android.lsmsdk.BannerAdapter;
import com.lifestreet.android.lsmsdk.IntegrationType;
import com.lifestreet.android.lsmsdk.InterstitialAdapter;
import com.lifestreet.android.lsmsdk.InterstitialAdapterController;
import com.lifestreet.android.lsmsdk.InterstitialAdapterListener;
import com.lifestreet.android.lsmsdk.InterstitialSlot;
import com.lifestreet.android.lsmsdk.SlotContext;
import com.lifestreet.android.lsmsdk.SlotController;
import com.lifestreet.android.lsmsdk.SlotListener;
import com.lifestreet.android.lsmsdk.SlotResponse;
import com.lifestreet.android.lsmsdk.SlotType;
import com.lifestreet.android.lsmsdk.SlotView;
import com.lifestreet.android.lsmsdk.VideoPlayerActivity;
import com.lifestreet.android.lsmsdk.ads.AbstractAdActivity;
import com.lifestreet.android.lsmsdk.ads.AdListener;
import com.lifestreet.android.lsmsdk.ads.AdView;
import com.lifestreet.android.lsmsdk.ads.AdWebView;
import com.lifestreet.android.lsmsdk.ads.InterstitialAdActivity;
import com.lifestreet.android.lsmsdk.commons.StringUtils;
import com.lifestreet.android.lsmsdk.commons.Utils;
import com.lifestreet.android.lsmsdk.exceptions.AdapterException;
import com.lifestreet.android.lsmsdk.mraid.MRAIDController;
import com.lifestreet.android.lsmsdk.mraid.MRAIDInterstitialActivity;
import com.lifestreet.android.lsmsdk.mraid.MRAIDView;
import com.lifestreet.android.lsmsdk.mraid.MRAIDViewListener;
import com.lifestreet.android.lsmsdk.mraid.MRAIDWebView;
import com.lifestreet.android.lsmsdk.vast.VASTVideoViewController;
import com.lifestreet.android.lsmsdk.vast.representation.VASTAdRepresentation;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies AdapterBase with three things: an SDK version lookup, the name-to-class resolver and
 * the handler table. The inner forwarders also call the inherited dispatchEvent.
 */
public final class AdapterBridge extends AdapterBase {

	/**
	 * Every name this class compares or registers is a slice of this table. Read in offset order,
	 * the slices used here tile it with no gaps from 0 to 1479. Slice 866 (18 chars) and slice
	 * 1434 (12 chars) are each used more than once. A new name needs a new slice and a larger
	 * table.
	 */
	private static char[] stringTable;
	/**
	 * Multiplied by each character's position inside a slice and XORed in by decode, so the same
	 * stored char gives different output at different positions.
	 */
	private static long stringKey;

	static {
		try {
			// The size must match the highest slice end: the last slice, decode(6, '\0', 1473),
			// reads indices 1473 to 1478.
			char[] table = new char[1479];
			// A ByteBuffer defaults to big-endian order, so each pair of bytes becomes one char,
			// high byte first. get throws BufferUnderflowException if fewer than 1479 chars are
			// available.
			ByteBuffer.wrap(""
					.getBytes("")).asCharBuffer().get(table, 0, 1479);
			stringTable = table;
			stringKey = 5658243559308958030L;
		} catch (Throwable t) {
			// Any failure, checked or not, is rethrown unchanged rather than wrapped. The class
			// then fails to initialize, and later uses of it throw NoClassDefFoundError.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Passes both values to AdapterBase; the agent is read back later through getAgent.
	 */
	public AdapterBridge(String instanceName, IAgent agent) {
		super(instanceName, agent);
	}

	@Override
	public final String getSdkVersion() {
		// Asks the agent for the first string it holds for the SDK's SlotController class under
		// the table's first slice (offset 0, 16 chars), and returns it as is.
		return getAgent().getFirstString(SlotController.class, decode(16, '\0', 0).intern());
	}

	@Override
	final Class loadClass(String name) {
		// Stays null when no case matches, so an unknown name yields null rather than an
		// exception.
		Class cls = null;

		// Switching on hashCode picks a candidate cheaply, and equals then confirms it, because
		// two different strings can share a hash. A null name throws NullPointerException here.
		switch (name.hashCode()) {
			// Several spellings can lead to the same class. For example, the slices at 578 and 553
			// both resolve to MRAIDInterstitialActivity, and those at 34 and 16 both resolve to
			// AbstractAdActivity. Lookup is by exact spelling.
			case -2091081886:
				if (name.equals(decode(61, '\0', 578).intern())) {
					cls = MRAIDInterstitialActivity.class;
				}
				break;
			case -1988973374:
				if (name.equals(decode(19, '\0', 941).intern())) {
					// Local forwarder classes can be resolved too, so the base can refer to the
					// wrappers by name just like SDK types.
					cls = MraidForwarder.class;
				}
				break;
			case -1815178558:
				if (name.equals(decode(12, '\u2e50', 708).intern())) {
					cls = MRAIDWebView.class;
				}
				break;
			case -1597683118:
				if (name.equals(decode(25, '\0', 553).intern())) {
					cls = MRAIDInterstitialActivity.class;
				}
				break;
			case -1571318934:
				if (name.equals(decode(16, '\0', 423).intern())) {
					cls = InterstitialSlot.class;
				}
				break;
			case -1246480821:
				if (name.equals(decode(19, '\0', 86).intern())) {
					cls = VideoPlayerActivity.class;
				}
				break;
			case -1244359940:
				if (name.equals(decode(38, '\0', 330).intern())) {
					cls = SlotView.class;
				}
				break;
			case -1106933518:
				if (name.equals(decode(12, '\0', 439).intern())) {
					cls = SlotListener.class;
				}
				break;
			case -1021894024:
				if (name.equals(decode(8, '\0', 368).intern())) {
					cls = SlotType.class;
				}
				break;
			case -1021850141:
				if (name.equals(decode(8, '\0', 322).intern())) {
					cls = SlotView.class;
				}
				break;
			case -963432161:
				if (name.equals(decode(43, '\0', 823).intern())) {
					cls = AdWebView.class;
				}
				break;
			case -844922724:
				if (name.equals(decode(9, '\0', 654).intern())) {
					cls = MRAIDView.class;
				}
				break;
			case -839731829:
				if (name.equals(decode(52, '\ud46b', 34).intern())) {
					cls = AbstractAdActivity.class;
				}
				break;
			case -834087372:
				if (name.equals(decode(18, '\0', 16).intern())) {
					cls = AbstractAdActivity.class;
				}
				break;
			case -809080567:
				if (name.equals(decode(29, '\0', 960).intern())) {
					cls = InterstitialForwarder.class;
				}
				break;
			case -626900046:
				if (name.equals(decode(48, '\u0a58', 720).intern())) {
					cls = MRAIDWebView.class;
				}
				break;
			case -524969048:
				if (name.equals(decode(18, '\ub6ba', 866).intern())) {
					// The same 18-char slice at 866 is the key toPlacementType maps to its
					// MRAIDPlacementType constant.
					cls = MRAIDController.MRAIDPlacementType.class;
				}
				break;
			case -523611553:
				if (name.equals(decode(29, '\0', 501).intern())) {
					cls = InterstitialAdapterController.class;
				}
				break;
			case -444924330:
				if (name.equals(decode(9, '\0', 814).intern())) {
					cls = AdWebView.class;
				}
				break;
			case -371084400:
				if (name.equals(decode(23, '\u2db5', 232).intern())) {
					cls = VASTVideoViewController.class;
				}
				break;
			case 82059409:
				if (name.equals(decode(5, '\0', 306).intern())) {
					cls = Utils.class;
				}
				break;
			case 148294400:
				if (name.equals(decode(11, '\u6bb9', 311).intern())) {
					cls = StringUtils.class;
				}
				break;
			case 219434084:
				if (name.equals(decode(31, '\u33fa', 275).intern())) {
					cls = VASTVideoViewController.VASTVideoViewControllerListener.class;
				}
				break;
			case 649032291:
				if (name.equals(decode(19, '\0', 404).intern())) {
					cls = InterstitialAdapter.class;
				}
				break;
			case 732661815:
				if (name.equals(decode(27, '\u9ea6', 474).intern())) {
					cls = InterstitialAdapterListener.class;
				}
				break;
			case 794130622:
				if (name.equals(decode(22, '\ufddd', 154).intern())) {
					cls = InterstitialAdActivity.class;
				}
				break;
			case 806364942:
				if (name.equals(decode(15, '\uc4c2', 389).intern())) {
					cls = IntegrationType.class;
				}
				break;
			case 934279740:
				if (name.equals(decode(20, '\u44e2', 255).intern())) {
					cls = VASTAdRepresentation.class;
				}
				break;
			case 970310243:
				if (name.equals(decode(13, '\ucbc3', 376).intern())) {
					cls = BannerAdapter.class;
				}
				break;
			case 1151799386:
				if (name.equals(decode(14, '\0', 884).intern())) {
					cls = SlotController.class;
				}
				break;
			case 1165508119:
				if (name.equals(decode(10, '\0', 898).intern())) {
					cls = AdListener.class;
				}
				break;
			case 1250301011:
				if (name.equals(decode(15, '\0', 639).intern())) {
					cls = MRAIDController.class;
				}
				break;
			case 1288040881:
				if (name.equals(decode(11, '\uf172', 463).intern())) {
					cls = SlotContext.class;
				}
				break;
			case 1363789663:
				if (name.equals(decode(40, '\0', 774).intern())) {
					cls = AdView.class;
				}
				break;
			case 1486052960:
				if (name.equals(decode(14, '\0', 989).intern())) {
					cls = BannerForwarder.class;
				}
				break;
			case 1501550719:
				if (name.equals(decode(12, '\u6611', 451).intern())) {
					cls = SlotResponse.class;
				}
				break;
			case 1609452912:
				if (name.equals(decode(17, '\0', 536).intern())) {
					cls = MRAIDViewListener.class;
				}
				break;
			case 1764160940:
				if (name.equals(decode(45, '\0', 663).intern())) {
					cls = MRAIDView.class;
				}
				break;
			case 1779660690:
				if (name.equals(decode(49, '\0', 105).intern())) {
					cls = VideoPlayerActivity.class;
				}
				break;
			case 1951298614:
				if (name.equals(decode(33, '\u2ecb', 908).intern())) {
					cls = VastForwarder.class;
				}
				break;
			case 1955869213:
				if (name.equals(decode(6, '\u908c', 530).intern())) {
					cls = AdType.class;
				}
				break;
			case 1955913096:
				if (name.equals(decode(6, '\0', 768).intern())) {
					cls = AdView.class;
				}
				break;
			case 2109854869:
				if (name.equals(decode(56, '\0', 176).intern())) {
					cls = InterstitialAdActivity.class;
				}
				break;
		}

		return cls;
	}

	@Override
	final Map<String, MethodHandler> createHandlers() {
		// Builds a fresh map on every call, so each caller owns its copy and its handler
		// instances.
		Map<String, MethodHandler> result =  new HashMap<String, MethodHandler>();
		// Captured so the static forwarder factories get the enclosing instance they need to
		// construct inner-class objects.
		final AdapterBridge bridge = this;

		// Keys are consecutive table slices from 1003 up to 1428, one per handler. A handler casts
		// parameters by position, so a wrong type throws ClassCastException and a short list
		// throws IndexOutOfBoundsException.
		result.put(decode(15, '\uf679', 1003).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return clickThroughOf((VASTAdRepresentation) params.get(0));
			}
		});

		result.put(decode(19, '\u130c', 1018).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return decompressBytes((byte[]) params.get(0));
			}
		});

		result.put(decode(18, '\u9ede', 1037).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				// Argument order matters: position 0 is the text searched and position 1 is the
				// text sought.
				return containsIgnoreCase((String) params.get(0), (String) params.get(1));
			}
		});

		result.put(decode(15, '\0', 1055).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return toSlotType((String) params.get(0));
			}
		});

		result.put(decode(22, '\uf727', 1070).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return toIntegrationType((String) params.get(0));
			}
		});

		result.put(decode(22, '\ud953', 1092).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return interstitialSlotTagOf((InterstitialSlot) params.get(0));
			}
		});

		result.put(decode(13, '\uff4e', 1114).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return toAdType((String) params.get(0));
			}
		});

		result.put(decode(19, '\0', 1127).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return isInterstitial((MRAIDController) params.get(0));
			}
		});

		result.put(decode(31, '\0', 1146).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return placementTypeOf((MRAIDController) params.get(0));
			}
		});

		result.put(decode(21, '\u52dc', 1177).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return toPlacementType((String) params.get(0));
			}
		});

		result.put(decode(17, '\0', 1198).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return listenerOf((AdView) params.get(0));
			}
		});

		result.put(decode(17, '\0', 1215).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				// A setter has nothing to return, so the handler returns null as its result.
				setListener((AdView) params.get(0), (AdListener) params.get(1));
				return null;
			}
		});

		result.put(decode(18, '\u7934', 1232).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return slotTypeOf((SlotContext) params.get(0));
			}
		});

		result.put(decode(17, '\0', 1250).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return slotUrlOf((SlotContext) params.get(0));
			}
		});

		result.put(decode(17, '\u1480', 1267).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return slotTagOf((SlotContext) params.get(0));
			}
		});

		result.put(decode(25, '\u282a', 1284).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return slotQueryParamsOf((SlotContext) params.get(0));
			}
		});

		result.put(decode(39, '\u75e3', 1309).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				// Passes the invoking connector through, so the new wrapper reports its events
				// against the connector that asked for it.
				return newVastForwarder(bridge, (VASTVideoViewController.VASTVideoViewControllerListener) params.get(0), context);
			}
		});

		result.put(decode(25, '\0', 1348).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return newMraidForwarder(bridge, (MRAIDViewListener) params.get(0), context);
			}
		});

		result.put(decode(35, '\0', 1373).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return newInterstitialForwarder(bridge, (InterstitialAdapterListener) params.get(0), context);
			}
		});

		result.put(decode(20, '\ue7f0', 1408).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> params, AdConnector context) {
				return newBannerForwarder(bridge, (SlotListener) params.get(0), context);
			}
		});

		return result;
	}

	/**
	 * The static one-liners from here to slotQueryParamsOf read a single value from an SDK object
	 * or convert a string, so the handlers above stay one call each. A null model throws
	 * NullPointerException.
	 */
	static String clickThroughOf(VASTAdRepresentation model) {
		return model.getClickThrough();
	}

	static String decompressBytes(byte[] bytes) {
		return Utils.decompress(bytes);
	}

	static boolean containsIgnoreCase(String string, String search) {
		return StringUtils.containsIgnoreCase(string, search);
	}

	/**
	 * Maps a name to a SlotType and returns null for any unknown name. A null string throws
	 * NullPointerException at hashCode. A string with a matching hash but different text still
	 * gives null, because the equals check fails.
	 */
	static Enum toSlotType(String string) {
		SlotType result;
		switch (string.hashCode()) {
			case -1986416409:
				if (string.equals(decode(6, '\0', 1428).intern())) {
					result = SlotType.NORMAL;
				} else {
					result = null;
				}
				break;
			case -1372958932:
				// Slice 1434 is also the INTERSTITIAL key in toAdType and toPlacementType, so one
				// spelling selects the interstitial constant in all three enums.
				if (string.equals(decode(12, '\u1b4b', 1434).intern())) {
					result = SlotType.INTERSTITIAL;
				} else {
					result = null;
				}
				break;
			default:
				result = null;
		}
		return result;
	}

	/**
	 * Same pattern as toSlotType, with two recognized names at slices 1446 and 1451; anything else
	 * gives null.
	 */
	static Enum toIntegrationType(String string) {
		IntegrationType result;
		switch (string.hashCode()) {
			case 62131165:
				if (string.equals(decode(5, '\0', 1446).intern())) {
					result = IntegrationType.ADMOB;
				} else {
					result = null;
				}
				break;
			case 2016710633:
				if (string.equals(decode(6, '\uca95', 1451).intern())) {
					result = IntegrationType.DIRECT;
				} else {
					result = null;
				}
				break;
			default:
				result = null;
		}
		return result;
	}

	static String interstitialSlotTagOf(InterstitialSlot model) {
		return model.getSlotTag();
	}

	/**
	 * Recognizes four names, at slices 1434, 1457, 1463 and 1468. Case order in the source has no
	 * effect, since dispatch is by hash value.
	 */
	static Enum toAdType(String string) {
		AdType result;
		switch (string.hashCode()) {
			case -1372958932:
				if (string.equals(decode(12, '\u1b4b', 1434).intern())) {
					result = AdType.INTERSTITIAL;
				} else {
					result = null;
				}
				break;
			case 1951953708:
				if (string.equals(decode(6, '\0', 1457).intern())) {
					result = AdType.BANNER;
				} else {
					result = null;
				}
				break;
			case 81665115:
				if (string.equals(decode(5, '\ub806', 1463).intern())) {
					result = AdType.VIDEO;
				} else {
					result = null;
				}
				break;
			case 62628790:
				if (string.equals(decode(5, '\0', 1468).intern())) {
					result = AdType.AUDIO;
				} else {
					result = null;
				}
				break;
			default:
				result = null;
		}
		return result;
	}

	static boolean isInterstitial(MRAIDController model) {
		return model.isInterstitial();
	}

	static MRAIDController.MRAIDPlacementType placementTypeOf(MRAIDController model) {
		return model.getPlacementType();
	}

	/**
	 * Recognizes three names and returns null for all others. Its third case reuses the slice that
	 * loadClass maps to the placement-type enum class.
	 */
	static Enum toPlacementType(String string) {
		MRAIDController.MRAIDPlacementType result;
		switch (string.hashCode()) {
			case -1372958932:
				if (string.equals(decode(12, '\u1b4b', 1434).intern())) {
					result = MRAIDController.MRAIDPlacementType.INTERSTITIAL;
				} else {
					result = null;
				}
				break;
			case -2130667879:
				if (string.equals(decode(6, '\0', 1473).intern())) {
					result = MRAIDController.MRAIDPlacementType.INLINE;
				} else {
					result = null;
				}
				break;
			case -524969048:
				if (string.equals(decode(18, '\ub6ba', 866).intern())) {
					result = MRAIDController.MRAIDPlacementType.MRAIDPlacementType;
				} else {
					result = null;
				}
				break;
			default:
				result = null;
		}
		return result;
	}

	static AdListener listenerOf(AdView model) {
		return model.getListener();
	}

	static void setListener(AdView model, AdListener listener) {
		model.setListener(listener);
	}

	static SlotType slotTypeOf(SlotContext model) {
		return model.getSlotType();
	}

	static String slotUrlOf(SlotContext model) {
		return model.getSlotUrl();
	}

	static String slotTagOf(SlotContext model) {
		return model.getSlotTag();
	}

	static Map slotQueryParamsOf(SlotContext model) {
		return model.getSlotQueryParams();
	}

	/**
	 * Each factory uses host.new because the forwarders are inner classes and these methods are
	 * static, so there is no implicit outer instance to bind.
	 */
	static VastForwarder newVastForwarder(AdapterBridge host, VASTVideoViewController.VASTVideoViewControllerListener delegate, AdConnector context) {
		return host.new VastForwarder(delegate, context);
	}

	static MraidForwarder newMraidForwarder(AdapterBridge host, MRAIDViewListener delegate, AdConnector context) {
		return host.new MraidForwarder(delegate, context);
	}

	static InterstitialForwarder newInterstitialForwarder(AdapterBridge host, InterstitialAdapterListener delegate, AdConnector context) {
		return host.new InterstitialForwarder(delegate, context);
	}

	static BannerForwarder newBannerForwarder(AdapterBridge host, SlotListener delegate, AdConnector context) {
		return host.new BannerForwarder(delegate, context);
	}

	// XOR-decodes a slice of the string table.
	private static String decode(int length, char key, int offset) {
		char[] chars = new char[length];
		for (int n = 0; n < length; n++) {
			// The XOR is computed in long; the casts keep only the low 16 bits as the resulting
			// char.
			chars[n] = (char) (int) (stringTable[offset + n] ^ n * stringKey ^ key);
		}
		return new String(chars);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so the original exception propagates
		// unwrapped. The RuntimeException return type lets callers write throw sneakyThrow(e) so
		// the compiler sees that branch end.
		throw (T) thrown;
	}

	/**
	 * Wraps a SlotListener. It has its own 553-char table, whose slices run without gaps from
	 * offset 0 to 553 in method order.
	 */
	class BannerForwarder implements SlotListener, Supplier {

		private static char[] stringTable;
		private static long stringKey;

		static {
			try {
				// The size must equal the last slice end: offset 501 plus length 52.
				char[] table = new char[553];
				ByteBuffer.wrap(""
						.getBytes("")).asCharBuffer().get(table, 0, 553);
				stringTable = table;
				stringKey = -5996193061540374663L;
			} catch (UnsupportedEncodingException e) {
				throw sneakyThrow(e);
			}
		}

		/**
		 * May be null. Events are still dispatched in that case; only the forwarding step is
		 * skipped.
		 */
		private SlotListener delegate;
		private AdConnector context;

		BannerForwarder(SlotListener delegate, AdConnector context) {
			this.delegate = delegate;
			this.context = context;
		}

		public void onFailedToLoadSlotView(SlotView view) {
			// Dispatch runs before forwarding, so an exception from the wrapped listener cannot
			// hide the event from dispatchEvent. If dispatchEvent throws, the wrapped listener is
			// not called.
			dispatchEvent(this, context, decode(35, '\0', 0).intern(), view);
			if (delegate!=null)
				delegate.onFailedToLoadSlotView(view);
		}

		public void onReceiveAd(BannerAdapter<?> sender, View adView) {
			dispatchEvent(this, context, decode(24, '\0', 35).intern(), sender, adView);
			if (delegate!=null)
				delegate.onReceiveAd(sender, adView);
		}

		public void onFailedToReceiveAd(BannerAdapter<?> sender, View adView) {
			dispatchEvent(this, context, decode(32, '\u261b', 59).intern(), sender, adView);
			if (delegate!=null)
				delegate.onFailedToReceiveAd(sender, adView);
		}

		public void onPresentScreen(BannerAdapter<?> sender, View adView) {
			dispatchEvent(this, context, decode(28, '\u6e79', 91).intern(), sender, adView);
			if (delegate!=null)
				delegate.onPresentScreen(sender, adView);
		}

		public void onDismissScreen(BannerAdapter<?> sender, View adView) {
			dispatchEvent(this, context, decode(28, '\0', 119).intern(), sender, adView);
			if (delegate!=null)
				delegate.onDismissScreen(sender, adView);
		}

		public void onLeaveApplication(BannerAdapter<?> sender, View adView) {
			dispatchEvent(this, context, decode(31, '\0', 147).intern(), sender, adView);
			if (delegate!=null)
				delegate.onLeaveApplication(sender, adView);
		}

		public void onClick(BannerAdapter<?> sender, View adView) {
			dispatchEvent(this, context, decode(20, '\0', 178).intern(), sender, adView);
			if (delegate!=null)
				delegate.onClick(sender, adView);
		}

		public void onClose(BannerAdapter<?> sender, View adView) {
			dispatchEvent(this, context, decode(20, '\u813b', 198).intern(), sender, adView);
			if (delegate!=null)
				delegate.onClose(sender, adView);
		}

		public void onDestroyCustomEventBannerAdapter(BannerAdapter<?> sender, String destroyClass) {
			// The second argument here is the destroyClass string rather than a view.
			dispatchEvent(this, context, decode(46, '\0', 218).intern(), sender, destroyClass);
			if (delegate!=null)
				delegate.onDestroyCustomEventBannerAdapter(sender, destroyClass);
		}

		public void onReceiveInterstitialAd(InterstitialAdapter<?> sender, Object adapterView) {
			// SlotListener also declares interstitial callbacks. They follow the same
			// dispatch-then-forward order, with the adapter view typed as Object.
			dispatchEvent(this, context, decode(36, '\0', 264).intern(), sender, adapterView);
			if (delegate!=null)
				delegate.onReceiveInterstitialAd(sender, adapterView);
		}

		public void onFailedToReceiveInterstitialAd(InterstitialAdapter<?> sender, Object adapterView) {
			dispatchEvent(this, context, decode(44, '\0', 300).intern(), sender, adapterView);
			if (delegate!=null)
				delegate.onFailedToReceiveInterstitialAd(sender, adapterView);
		}

		public void onPresentInterstitialScreen(InterstitialAdapter<?> sender, Object adapterView) {
			dispatchEvent(this, context, decode(40, '\0', 344).intern(), sender, adapterView);
			if (delegate!=null)
				delegate.onPresentInterstitialScreen(sender, adapterView);
		}

		public void onDismissInterstitialScreen(InterstitialAdapter<?> sender, Object adapterView) {
			dispatchEvent(this, context, decode(40, '\0', 384).intern(), sender, adapterView);
			if (delegate!=null)
				delegate.onDismissInterstitialScreen(sender, adapterView);
		}

		public void onLeaveApplicationInterstitial(InterstitialAdapter<?> sender, Object adapterView) {
			dispatchEvent(this, context, decode(43, '\u4e4b', 424).intern(), sender, adapterView);
			if (delegate!=null)
				delegate.onLeaveApplicationInterstitial(sender, adapterView);
		}

		public void onClickInterstitialAd(InterstitialAdapter<?> sender, Object adapterView) {
			dispatchEvent(this, context, decode(34, '\0', 467).intern(), sender, adapterView);
			if (delegate!=null)
				delegate.onClickInterstitialAd(sender, adapterView);
		}

		public void onDestroyCustomEventInterstitialAdapter(InterstitialAdapter<?> sender, String destroyClass) {
			dispatchEvent(this, context, decode(52, '\0', 501).intern(), sender, destroyClass);
			if (delegate!=null)
				delegate.onDestroyCustomEventInterstitialAdapter(sender, destroyClass);
		}

		@Override
		public final Object getValue() {
			return delegate;
		}

		// XOR-decodes a slice of this class's string table.
		private static String decode(int length, char key, int offset) {
			char[] chars = new char[length];
			for (int n = 0; n < length; n++) {
				chars[n] = (char) (int) (stringTable[offset + n] ^ n * stringKey ^ key);
			}
			return new String(chars);
		}

	}

	/**
	 * Wraps an InterstitialAdapterListener. Unlike the other forwarders, it builds each event name
	 * with a keystream decoder instead of table slices.
	 */
	class InterstitialForwarder implements InterstitialAdapterListener, Supplier {

		/**
		 * All three masks are XORed into every decoded character.
		 */
		private static char charMask = '\u393a';
		private static int intMask;
		private static long longMask;

		private InterstitialAdapterListener delegate;
		private AdConnector context;

		InterstitialForwarder(InterstitialAdapterListener delegate, AdConnector context) {
			this.delegate = delegate;
			this.context = context;
		}

		public void onReceiveInterstitialAd(Object sender) {
			// Each event has its own seed char and delta, which are the only inputs that differ
			// between events in this class.
			dispatchEvent(this, context, decode("",
					"", '\0', 569249330, "\0\0\0\0").intern(), sender);
			if (delegate!=null)
				delegate.onReceiveInterstitialAd(sender);
		}

		public void onFailedToReceiveInterstitialAd(Object sender) {
			dispatchEvent(this, context, decode("",
					"", '\0', -612384579, "\0\0\0\0").intern(), sender);
			if (delegate!=null)
				delegate.onFailedToReceiveInterstitialAd(sender);
		}

		public void onPresentInterstitialScreen(Object sender) {
			dispatchEvent(this, context, decode("",
					"", '\ud379', 1840185111, "\0\0\0\0").intern(), sender);
			if (delegate!=null)
				delegate.onPresentInterstitialScreen(sender);
		}

		public void onDismissInterstitialScreen(Object sender) {
			dispatchEvent(this, context, decode("",
					"", '\ucf7d', -224706234, "\0\0\0\0").intern(), sender);
			if (delegate!=null)
				delegate.onDismissInterstitialScreen(sender);
		}

		public void onLeaveApplicationInterstitial(Object sender) {
			dispatchEvent(this, context, decode("",
					"", '\ua5fc', 0, "\0\0\0\0").intern(), sender);
			if (delegate!=null)
				delegate.onLeaveApplicationInterstitial(sender);
		}

		public void onClickInterstitialAd(Object sender) {
			dispatchEvent(this, context, decode("",
					"", '\0', 1739050280, "\0\0\0\0").intern(), sender);
			if (delegate!=null)
				delegate.onClickInterstitialAd(sender);
		}

		/**
		 * The delegate may throw AdapterException; it propagates to the caller after the event has
		 * already been dispatched.
		 */
		public void onReceiveCustomMethod(String method, String argument) throws AdapterException {
			dispatchEvent(this, context, decode("",
					"", '\0', 1521637977, "\0\0\0\0").intern(), method, argument);
			if (delegate!=null)
				delegate.onReceiveCustomMethod(method, argument);
		}

		public void onDestroyCustomEventAdapter(String contentUrl) {
			dispatchEvent(this, context, decode("",
					"", '\udf08', 657428262, "\0\0\0\0").intern(), contentUrl);
			if (delegate!=null)
				delegate.onDestroyCustomEventAdapter(contentUrl);
		}

		@Override
		public final Object getValue() {
			return delegate;
		}

		// Decodes the data string with a keystream advanced once per character.
		private static String decode(String data, String state, char seed, int delta, String key) {
			char[] keyChars = key != null ? key.toCharArray() : null;
			char[] stateChars = state != null ? state.toCharArray() : null;
			char[] dataChars = data != null ? data.toCharArray() : null;
			char[] stateCopy = stateChars.clone();
			char[] keyCopy = keyChars.clone();
			// The seed perturbs only the first state char before the keystream starts.
			stateCopy[0] = (char) (seed ^ stateCopy[0]);
			// delta is narrowed to char before the addition, so only its low 16 bits count; for
			// example, 65537 adds 1. The sum also wraps within 16 bits.
			keyCopy[2] += (char) delta;
			int length = dataChars.length;
			char[] result = new char[length];
			for (int n = 0; n < length; n++) {
				// The state is advanced in place at every step, so each output char depends on all
				// earlier steps. The loop must start at index 0 to reproduce the stream.
				KeyStream.advance(stateCopy, keyCopy, n);
				// State indices rotate with the position: n = 0 reads index 3, n = 1 reads 0, n =
				// 2 reads 1, n = 3 reads 2, then the cycle repeats. The state must hold at least
				// four chars.
				result[n] = (char) (int) (dataChars[n] ^ stateCopy[(n + 3) % 4] ^ longMask ^ intMask ^ charMask);
			}
			return new String(result);
		}

	}

	/**
	 * Wraps an MRAIDViewListener. Its decode slices run without gaps from 0 to 178 in method
	 * order.
	 */
	class MraidForwarder implements MRAIDViewListener, Supplier {

		private static char[] stringTable = {};
		private static long stringKey = -2087569006149131658L;

		/**
		 * May be null; each callback then only dispatches.
		 */
		private MRAIDViewListener delegate;
		private AdConnector context;

		MraidForwarder(MRAIDViewListener delegate, AdConnector context) {
			this.delegate = delegate;
			this.context = context;
		}

		public void onReceiveAd(MRAIDView banner) {
			dispatchEvent(this, context, decode(29, '\0', 0).intern(), banner);
			if (delegate!=null)
				delegate.onReceiveAd(banner);
		}

		public void onFailedToReceiveAd(MRAIDView banner) {
			dispatchEvent(this, context, decode(37, '\u37d6', 29).intern(), banner);
			if (delegate!=null)
				delegate.onFailedToReceiveAd(banner);
		}

		public void onLeaveApplication(MRAIDView banner) {
			dispatchEvent(this, context, decode(36, '\u8841', 66).intern(), banner);
			if (delegate!=null)
				delegate.onLeaveApplication(banner);
		}

		public void onClick(MRAIDView banner) {
			dispatchEvent(this, context, decode(25, '\u4de0', 102).intern(), banner);
			if (delegate!=null)
				delegate.onClick(banner);
		}

		public void onExpand(MRAIDView banner) {
			dispatchEvent(this, context, decode(26, '\u2798', 127).intern(), banner);
			if (delegate!=null)
				delegate.onExpand(banner);
		}

		public void onClose(MRAIDView banner) {
			dispatchEvent(this, context, decode(25, '\0', 153).intern(), banner);
			if (delegate!=null)
				delegate.onClose(banner);
		}

		@Override
		public final Object getValue() {
			return delegate;
		}

		// XOR-decodes a slice of this class's string table.
		private static String decode(int length, char key, int offset) {
			char[] chars = new char[length];
			for (int n = 0; n < length; n++) {
				chars[n] = (char) (int) (stringTable[offset + n] ^ n * stringKey ^ key);
			}
			return new String(chars);
		}

	}

	/**
	 * Wraps the VAST video controller listener. Each event name comes from decodeString, whose int
	 * array carries the slice position and transforms.
	 */
	class VastForwarder implements VASTVideoViewController.VASTVideoViewControllerListener, Supplier {

		private static char[] stringTable = {};

		private VASTVideoViewController.VASTVideoViewControllerListener delegate;
		private AdConnector context;

		VastForwarder(VASTVideoViewController.VASTVideoViewControllerListener delegate, AdConnector context) {
			this.delegate = delegate;
			this.context = context;
		}

		public void onSetContentView(View contentView) {
			// Passes the content view along with the event name, so dispatchEvent sees the same
			// view the wrapped listener receives.
			dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern(), contentView);
			if (delegate!=null)
				delegate.onSetContentView(contentView);
		}

		public void onStartActivity() {
			dispatchEvent(this, context,
					decodeString(new int[]{}, true,
					"")
					.intern());
			if (delegate!=null)
				delegate.onStartActivity();
		}

		public void onClick() {
			dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern());
			if (delegate!=null)
				delegate.onClick();
		}

		public void onFinish() {
			dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern());
			if (delegate!=null)
				delegate.onFinish();
		}

		public void onFail() {
			dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern());
			if (delegate!=null)
				delegate.onFail();
		}

		public void onSetRequestedOrientation(int orientation) {
			// The requested orientation travels with the event, then goes unchanged to the wrapped
			// listener.
			dispatchEvent(this, context,
					decodeString(new int[]{}, false,
					"")
					.intern(), orientation);
			if (delegate!=null)
				delegate.onSetRequestedOrientation(orientation);
		}

		@Override
		public final Object getValue() {
			// Returns the wrapped VAST listener, which may be null.
			return delegate;
		}

		// key holds offset, length, shift and rotation into the string table.
		private static String decodeString(int[] key, boolean shuffle, String subKey) {
			byte[] key2;
			try {
				// Bytes come from subKey in the named charset. A null subKey skips the rebuild
				// step and leaves the slice as cut.
				key2 = subKey == null ? null : subKey.getBytes("");
			} catch (UnsupportedEncodingException e) {
				throw sneakyThrow(e);
			}
			// key must hold at least four ints: offset, length, shift and rotation amount.
			int offset = key[0];
			int length = key[1];
			int shift = key[2];
			int reverse = key[3];
			char[] cut = new char[length];
			System.arraycopy(stringTable, offset, cut, 0, length);

			char last;
			char[] result;
			if (key2 != null) {
				result = new char[length];
				last = 0;
				// Each char is doubled, plus one where the subKey byte is 1, minus the previous
				// output. For example, cut {3, 5} with bytes {0, 1} gives 6 - 0 = 6, then 10 + 1 -
				// 6 = 5. subKey must supply at least length bytes.
				for (int n=0; n<length; n++) {
					if (key2[n] != 1) {
						result[n] = (char) ((cut[n] << 1) - last);
					} else {
						result[n] = (char) ((cut[n] << 1) + 1 - last);
					}
					last = result[n];
				}
			} else {
				result = cut;
			}

			// Rotates left by reverse positions. For example, length 5 with reverse 2 turns abcde
			// into cdeab.
			if (reverse > 0) {
				char[] tmp1 = new char[length];
				System.arraycopy(result, 0, tmp1, 0, length);
				System.arraycopy(tmp1, 0, result, length - reverse, reverse);
				System.arraycopy(tmp1, reverse, result, 0, length - reverse);
			}

			// Reverses the order. Continuing the example, cdeab becomes baedc.
			if (shuffle) {
				char[] tmp2 = result;
				result = new char[length];
				for (int n=0; n<length; n++) {
					result[n] = tmp2[length - n - 1];
				}
			}

			if (shift > 0) {
				// Subtracts key[2], the same value as shift, from every char; this wraps within 16
				// bits.
				for (int n=0; n < length; n++) {result[n] -= key[2];}
			}

			String ret = new String(result);

			return ret;
		}

	}
}
