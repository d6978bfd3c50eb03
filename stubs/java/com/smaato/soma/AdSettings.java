// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma;

public class AdSettings {
    public long getAdspaceId() {
        return 0L;
    }
}
