// Stand-in for the OpenX SDK: only the members this project uses.
package com.openx.view.plugplay.sdk;

public class OXSettings {
}
