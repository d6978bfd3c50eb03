package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.AdjustAttribution;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The Adjust attribution becomes the reported map: one entry per field that is set. */
public class AdjustAttributionTest {
    @Test
    public void attributionBecomesAMapOfItsSetFields() {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.campaign = "spring";
        Map<String, String> expected = new HashMap<>();
        expected.put("network", "Organic");
        expected.put("campaign", "spring");
        assertEquals(expected, AdjustAttributionFetcher.collectFields(attribution));
    }
}
