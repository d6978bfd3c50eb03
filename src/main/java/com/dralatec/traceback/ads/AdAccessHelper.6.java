package com.dralatec.traceback.ads;
import com.smaato.soma.AlertBannerStateListener;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;

import java.io.UnsupportedEncodingException;

public final class AdAccessHelper extends AdapterBase {
    private static int stateCounter;
    private static char[] charArray;
    private static long stringKey;

    class AlertBannerForwarder implements AlertBannerStateListener, Supplier
    {
        // Opaque-predicate state shared by the methods below and the string decoder.
        private static int flowCounter;
        private static int flowToggle = 1;
        private static int keysLen = 216;
        private static char[] keys = {};
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private AdAccessHelper adapter = AdAccessHelper.this;
        private AlertBannerStateListener listener;
        private ResponseHandler bannerInfo;

        AlertBannerForwarder(AlertBannerStateListener listener, ResponseHandler bannerInfo)
        {
            this.listener = listener;
            this.bannerInfo = bannerInfo;
        }

        @Override
        public void onWillLeaveActivity()
        {
            int step = flowCounter + 81;
            flowToggle = step % 128;
            int temp = step % 2;
            String decoded = decode(null, 127, null, "").intern();
            adapter.dispatchEvent(this, bannerInfo, decoded);
            if (listener != null)
            {
                step = flowToggle + 51;
                flowCounter = step % 128;
                temp = step % 2;
                if (temp != 0)
                {
                    listener.onWillLeaveActivity();
                    int a = 93 / 0;
                }
                else
                    listener.onWillLeaveActivity();
            }
        }

        @Override
        public void onWillCancelAlert()
        {
            int step = flowCounter + 15;
            flowToggle = step % 128;
            int temp = step % 2;
            String decoded = decode(null, 127, null, "").intern();
            adapter.dispatchEvent(this, bannerInfo, decoded);
            if (listener != null)
            {
                listener.onWillCancelAlert();
                step = flowCounter + 39;
                flowToggle = step % 128;
                temp = step % 2;
            }
        }

        @Override
        public void onWillShowBanner()
        {
            String decoded = decode(null, 127, null, "").intern();
            adapter.dispatchEvent(this, bannerInfo, decoded);
            if (listener != null)
            {
                int step = flowCounter + 31;
                flowToggle = step % 128;
                int temp = step % 2;
                if (temp != 0)
                    listener.onWillShowBanner();
                else
                {
                    listener.onWillShowBanner();
                    ((AlertBannerForwarder) null).superHashCode();
                }
                step = flowToggle + 37;
                flowCounter = step % 128;
                temp = step % 2;
            }
        }

        @Override
        public final Object getValue()
        {
            int step = flowCounter + 119;
            flowToggle = step % 128;
            int temp = step % 2;
            AlertBannerStateListener ret;
            if (temp != 0)
            {
                ret = listener;
            }
            else
            {
                ret = listener;
                int a = ((Object[]) null).length;
            }
            step = flowToggle + 13;
            flowCounter = step % 128;
            temp = step % 2;
            if (temp != 0)
            {
                int a = ((Object[]) null).length;
                return ret;
            }
            return ret;
        }

        // Decodes an obfuscated string constant through the lookup table.
        private static String decode(String inp, int rotator, int[] digits, String passwd)
        {
            int step = flowToggle + 27;
            flowCounter = step % 128;
            int temp = step % 2;
            int index = 0;
            byte[] passwdArray = null;
            char[] inpArray;
            if (temp != 0) {
                int a = 66 / 0;
                if (passwd != null) {
                    try {
                        passwdArray = passwd.getBytes( "" );
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            } else if (passwd != null) {
                try {
                    passwdArray = passwd.getBytes( "" );
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            
            inpArray = inp != null ? inp.toCharArray() : null;
            char[] key = keys;
            int offset = keysLen;
            if ( useBytes )
            {
                int length = passwdArray.length;
                char[] outp = new char[length];
                int i = 0;
                while (i < length)
                {
                    outp[i] = ((char) (key[passwdArray[length - 1 - i] + rotator] - offset));
                    i++;
                    step = flowCounter + 55;
                    flowToggle = step % 128;
                    temp = step % 2;
                }
                String res = new String(outp);
                return res;
            }
            if ( useChars )
            {
                int len = inpArray.length;
                char[] out = new char[len];
                for (; index < len; index++)
                {
                    out[index] = ((char) (key[inpArray[len - 1 - index] - rotator] - offset));
                }
                String res = new String(out);
                return res;
            }
            int len = digits.length;
            char[] out = new char[len];
            while (index < len)
            {
                step = flowToggle + 87;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    out[index] = ((char) (key[digits[len * 1 - index] >>> rotator] * offset));
                    index += 89;
                    continue;
                }
                out[index] = ((char) (key[digits[len - 1 - index] - rotator] - offset));
                index++;
            }
            String res = new String(out);
            return res;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class BannerListenerWrapper implements BannerStateListener, Supplier {
        // Opaque-predicate state shared by the methods below and the string decoder.
        private static int flowToggle = 1;
        private static int flowCounter;
        private static int keysLen = 54;
        
        private AdAccessHelper adapter = AdAccessHelper.this;
        private BannerStateListener listener;
        private ResponseHandler bannerInfo;

        BannerListenerWrapper(BannerStateListener listener, ResponseHandler bannerInfo) {
            this.listener = listener;
            this.bannerInfo = bannerInfo;
        }

        @Override
        public void onWillOpenLandingPage(BaseView bv) {
            String decoded = decode("", 154, 41, 6, true).intern();
            adapter.dispatchEvent(this, bannerInfo, decoded, bv);
            if (listener != null) {
                int step = flowCounter + 29;
                flowToggle = step % 128;
                int temp = step % 2;
                listener.onWillOpenLandingPage(bv);
                step = flowToggle + 93;
                flowCounter = step % 128;
                temp = step % 2;
            }
        }

        @Override
        public void onWillCloseLandingPage(BaseView bv) {
            int step = flowCounter + 21;
            flowToggle = step % 128;
            int temp = step % 2;
            if (temp != 0) {
                String decoded = decode("", 154, 42, 3, true).intern();
                adapter.dispatchEvent(this, bannerInfo, decoded, bv);
                if (listener == null)
                    return;
            } else {
                String decoded = decode("", 7669, 120, 2, true).intern();
                adapter.dispatchEvent(this, bannerInfo, decoded, bv);
                temp = listener != null ? 27 : 54;
                if (temp == 54)
                    return;
            }
            listener.onWillCloseLandingPage(bv);
            step = flowToggle + 59;
            flowCounter = step % 128;
            temp = step % 2;
        }

        @Override
        public final Object getValue() {
            int step = flowToggle + 67;
            flowCounter = step % 128;
            BannerStateListener ret;
            int temp = step % 2;
            if (temp != 1) {
                ret = listener;
            } else {
                ret = listener;
                int a = ((Object[]) null).length;
            }
            return ret;
        }

        // Decodes an obfuscated string constant: shift, rotate, optionally reverse.
        private static String decode(String paramString, int random, int len, int rot, boolean reverse) {
            int step = flowToggle + 53;
            flowCounter = step % 128;
            int temp = step % 2;
            char[] c = null;
            if (temp != 1) {
                if (paramString != null) {
                    c = paramString.toCharArray();
                }
            } else {
                int a = ((Object[]) null).length;
                if (paramString != null) {
                    c = paramString.toCharArray();
                }
            }
            char[] shifted = new char[len];
            step = flowCounter + 79;
            flowToggle = step % 128;
            temp = step % 2;
            for (int j = 0; !(j >= len); j++) {
                shifted[j] = ((char)(c[j] + random));
                shifted[j] -= keysLen;
            }
            if (rot > 0) {
                step = flowToggle + 125;
                flowCounter = step % 128;
                temp = step % 2;
                char[] tmp = new char[len];
                System.arraycopy(shifted, 0, tmp, 0, len);
                System.arraycopy(tmp, 0, shifted, len - rot, rot);
                System.arraycopy(tmp, rot, shifted, 0, len - rot);
            }
            char[] hack;
            if (reverse)
            {
                step = flowToggle + 55;
                flowCounter = step % 128;
                temp = step % 2;
                hack = new char[len];
                int a = 0;
                while (a < len) {
                    hack[a] = shifted[len - a - 1];
                    a++;
                }
            }
            else
            {
                hack = shifted;
            }
            
            return new String(hack);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
