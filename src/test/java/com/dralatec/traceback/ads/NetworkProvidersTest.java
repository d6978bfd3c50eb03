package com.dralatec.traceback.ads;

import static org.junit.Assert.assertSame;

import com.mopub.common.MoPub;
import com.rfm.sdk.RFMAdView;

import org.junit.Test;

// CheckRegistry looks a network up by Class.forName(provider.getName()); these providers' names are no hidden strings.
public class NetworkProvidersTest {

    @Test
    public void extraAdapterSpecFindsMoPub() throws Exception {
        assertSame(MoPub.class, Class.forName(new ExtraAdapterSpec().getName()));
    }

    @Test
    public void rfmAdapterProviderFindsRfm() throws Exception {
        assertSame(RFMAdView.class, Class.forName(new RfmAdapterProvider().getName()));
    }
}
