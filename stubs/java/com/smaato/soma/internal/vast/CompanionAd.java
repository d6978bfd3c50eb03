// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.internal.vast;

import java.util.Vector;

public class CompanionAd {
    public String getCompanionClickThrough() {
        return null;
    }

    public String getStaticResource() {
        return null;
    }

    public Vector getEvents() {
        return null;
    }

    public String getHTMLResource() {
        return null;
    }
}
