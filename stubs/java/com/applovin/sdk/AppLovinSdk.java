// Stand-in for the AppLovin SDK: only the members this project uses.
package com.applovin.sdk;

public class AppLovinSdk {
}
