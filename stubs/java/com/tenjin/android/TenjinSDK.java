// Stand-in for the Tenjin SDK: only the members this project uses.
package com.tenjin.android;

public class TenjinSDK {
}
