package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageBridge extends AdapterBase {
	private static char[] stringTable = {};
	private static long stringKey = 1268672429043916370L;

	public PresageBridge(String name, IAgent agent) {
		super(name, agent);
	}

	@Override
	final Class loadClass(String name) {
		byte index = -1;
		switch (name.hashCode()) {
		case -2101347995:
			if (name.equals(decodeString8(8, '\u0000', 304).intern())) {
				index = 13;
			}
			break;
		case -1907784110:
			if (name.equals(decodeString8(17, '\u5bae', 225).intern())) {
				index = 9;
			}
			break;
		case -1704786309:
			if (name.equals(decodeString8(20, '\u0000', 44).intern())) {
				index = 1;
			}
			break;
		case -947485175:
			if (name.equals(decodeString8(27, '\u0000', 267).intern())) {
				index = 11;
			}
			break;
		case -938422005:
			if (name.equals(decodeString8(10, '\u91a2', 140).intern())) {
				index = 5;
			}
			break;
		case -610604286:
			if (name.equals(decodeString8(10, '\u0000', 294).intern())) {
				index = 12;
			}
			break;
		case -474093646:
			if (name.equals(decodeString8(29, '\ue2b5', 196).intern())) {
				index = 8;
			}
			break;
		case -126768170:
			if (name.equals(decodeString8(44, '\u0000', 0).intern())) {
				index = 0;
			}
			break;
		case 698887547:
			if (name.equals(decodeString8(19, '\ub3dc', 150).intern())) {
				index = 6;
			}
			break;
		case 1067648736:
			if (name.equals(decodeString8(27, '\u0000', 169).intern())) {
				index = 7;
			}
			break;
		case 1346371759:
			if (name.equals(decodeString8(7, '\u0000', 133).intern())) {
				index = 4;
			}
			break;
		case 1871097647:
			if (name.equals(decodeString8(22, '⩇', 111).intern())) {
				index = 3;
			}
			break;
		case 2109755994:
			if (name.equals(decodeString8(47, '\udef2', 64).intern())) {
				index = 2;
			}
			break;
		case 2128976055:
			if (name.equals(decodeString8(25, '\udf91', 242).intern())) {
				index = 10;
			}
			break;
		}
		switch (index) {
		case 0:
		case 1:
			return InterstitialActivity.class;
		case 2:
		case 3:
			return io.presage.interstitial.ui.InterstitialActivity.class;
		case 4:
			return Presage.class;
		case 5:
			return PresageSdk.class;
		case 6:
			return PresageInterstitial.class;
		case 7:
			return PresageInterstitialCallback.class;
		case 8:
			return InterstitialListener.class;
		case 9:
			return PresageOptinVideo.class;
		case 10:
			return PresageOptinVideoCallback.class;
		case 11:
			return OptinVideoListener.class;
		case 12:
			return RewardItem.class;
		case 13:
			return AdConfig.class;
		default:
			return null;
		}
	}

	@Override
	final Map<String, MethodHandler> createHandlers() {
		Map<String, MethodHandler> handlers = new HashMap<>();
		handlers.put(decodeString8(18, '\ub689', 312).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector responseHandler) {
				return Presage.getInstance();
			}
		});
		handlers.put(decodeString8(23, '\u0000', 330).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector responseHandler) {
				PresageInterstitial interstitial = (PresageInterstitial) args.get(0);
				interstitial.setInterstitialCallback((PresageInterstitialCallback) args.get(1));
				return null;
			}
		});
		handlers.put(decodeString8(21, '\u0000', 353).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector responseHandler) {
				PresageOptinVideo video = (PresageOptinVideo) args.get(0);
				video.setOptinVideoCallback((PresageOptinVideoCallback) args.get(1));
				return null;
			}
		});
		handlers.put(decodeString8(26, '\uf23c', 374).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector responseHandler) {
				return PresageBridge.this.new InterstitialListener(
						(PresageInterstitialCallback) args.get(0), responseHandler);
			}
		});
		handlers.put(decodeString8(24, '\u0000', 400).intern(), new MethodHandler() {
			@Override
			public final Object invoke(List<Object> args, AdConnector responseHandler) {
				return PresageBridge.this.new OptinVideoListener(
						(PresageOptinVideoCallback) args.get(0), responseHandler);
			}
		});
		return handlers;
	}

	@Override
	public final String getSdkVersion() {
		String fullVersion = this.getFullSdkVersion();
		return fullVersion != null ? fullVersion.split(decodeString8(1, '\u0000', 424).intern())[0] : null;
	}

	@Override
	public final String getFullSdkVersion() {
		try {
			Method method = Class
					.forName(decodeString8(47, '\u0000', 425).intern())
					.getMethod(decodeString8(1, '\u0000', 472).intern());
			return (String) method.invoke(null, new Object[0]);
		} catch (Exception e) {
			try {
				return PresageSdk.getAdsSdkVersion();
			} catch (Throwable t) {
				return null;
			}
		}
	}

	// Decodes an obfuscated string from the lookup table.
	private static String decodeString8(int length, char mask, int offset) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) ((int) (stringTable[offset + i]
					^ stringKey * (long) i ^ (long) mask));
		}
		return new String(chars);
	}

	class InterstitialListener
			implements Supplier, PresageInterstitialCallback {
		private static char decodeSeedA = '\uae96';
		private static char decodeSeedB = '\ua727';
		private static char decodeSeedC = '\u9342';
		private static char decodeSeedD = '\ue38a';
		private PresageBridge outer = PresageBridge.this;
		private PresageInterstitialCallback delegate;
		private AdConnector context;

		InterstitialListener(PresageInterstitialCallback delegate,
				AdConnector context) {
			this.delegate = delegate;
			this.context = context;
		}

		@Override
		public void onAdAvailable() {
			this.outer.dispatchEvent(this, this.context, decodeString("")
					.intern());
			if (this.delegate != null) {
				this.delegate.onAdAvailable();
			}
		}

		@Override
		public void onAdNotAvailable() {
			this.outer.dispatchEvent(this, this.context, decodeString("")
					.intern());
			if (this.delegate != null) {
				this.delegate.onAdNotAvailable();
			}
		}

		@Override
		public void onAdLoaded() {
			this.outer.dispatchEvent(this, this.context, decodeString("")
					.intern());
			if (this.delegate == null) {
				return;
			}
			this.delegate.onAdLoaded();
		}

		@Override
		public void onAdNotLoaded() {
			this.outer.dispatchEvent(this, this.context,
					decodeString("").intern());
			if (this.delegate != null) {
				this.delegate.onAdNotLoaded();
			}
		}

		@Override
		public void onAdDisplayed() {
			this.outer.dispatchEvent(this, this.context,
					decodeString("").intern());
			if (this.delegate != null) {
				this.delegate.onAdDisplayed();
			}
		}

		@Override
		public void onAdClosed() {
			this.outer.dispatchEvent(this, this.context,
					decodeString("").intern());
			if (this.delegate != null) {
				this.delegate.onAdClosed();
			}
		}

		@Override
		public void onAdError(int code) {
			this.outer.dispatchEvent(this, this.context,
					decodeString("").intern(), code);
			if (this.delegate != null) {
				this.delegate.onAdError(code);
			}
		}

		@Override
		public final Object getValue() {
			return this.delegate;
		}

		// Decodes an obfuscated string two characters at a time; the first decoded char holds the length.
		private static String decodeString(String encoded) {
			Object source = encoded;
			if (encoded != null) {
				source = encoded.toCharArray();
			}

			char[] input = (char[]) source;
			char[] output = new char[input.length];

			for (int i = 0; i < input.length; i += 2) {
				char[] pair = new char[] { input[i], input[i + 1] };
				CharCipher.decrypt(pair, decodeSeedD, decodeSeedC, decodeSeedA,
						decodeSeedB);
				output[i] = pair[0];
				output[i + 1] = pair[1];
			}

			char length = output[0];
			return new String(output, 1, length);
		}
	}

	class OptinVideoListener
			implements Supplier, PresageOptinVideoCallback {
		private static char[] decodeTable = {};
		private static long decodeKey = -812578964919532300L;
		private PresageBridge outer = PresageBridge.this;
		private PresageOptinVideoCallback delegate;
		private AdConnector context;

		OptinVideoListener(PresageOptinVideoCallback delegate, AdConnector context) {
			this.delegate = delegate;
			this.context = context;
		}

		@Override
		public void onAdAvailable() {
			this.outer.dispatchEvent(this, this.context,
					decodeString(39, '\uf152', 0).intern());
			if (this.delegate != null) {
				this.delegate.onAdAvailable();
			}
		}

		@Override
		public void onAdNotAvailable() {
			this.outer.dispatchEvent(this, this.context,
					decodeString(42, '\u0000', 39).intern());
			if (this.delegate == null) {
				return;
			}
			this.delegate.onAdNotAvailable();
		}

		@Override
		public void onAdLoaded() {
			this.outer.dispatchEvent(this, this.context,
					decodeString(36, '\u0000', 81).intern());
			if (this.delegate != null) {
				this.delegate.onAdLoaded();
			}
		}

		@Override
		public void onAdNotLoaded() {
			this.outer.dispatchEvent(this, this.context,
					decodeString(39, '\u0000', 117).intern());
			if (this.delegate != null) {
				this.delegate.onAdNotLoaded();
			}
		}

		@Override
		public void onAdDisplayed() {
			this.outer.dispatchEvent(this, this.context,
					decodeString(39, '\u9518', 156).intern());
			if (this.delegate != null) {
				this.delegate.onAdDisplayed();
			}
		}

		@Override
		public void onAdClosed() {
			this.outer.dispatchEvent(this, this.context,
					decodeString(36, '\u0000', 195).intern());
			if (this.delegate != null) {
				this.delegate.onAdClosed();
			}
		}

		@Override
		public void onAdError(int code) {
			this.outer.dispatchEvent(this, this.context,
					decodeString(35, '\u0000', 231).intern(), code);
			if (this.delegate != null) {
				this.delegate.onAdError(code);
			}
		}

		@Override
		public void onAdRewarded(RewardItem item) {
			this.outer.dispatchEvent(this, this.context,
					decodeString(38, '仪', 266).intern(), item);
			if (this.delegate != null) {
				this.delegate.onAdRewarded(item);
			}
		}

		@Override
		public final Object getValue() {
			return this.delegate;
		}

		// Decodes an obfuscated string from the lookup table.
		private static String decodeString(int length, char mask, int offset) {
			char[] chars = new char[length];

			for (int i = 0; i < chars.length; ++i) {
				chars[i] = (char) ((int) (decodeTable[i + offset]
						^ decodeKey * (long) i ^ (long) mask));
			}

			return new String(chars);
		}
	}
}
