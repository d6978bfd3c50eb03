// Stand-in for the MobFox SDK: only the members this project uses.
package com.mobfox.sdk.logging;

public class MobFoxReport {
}
