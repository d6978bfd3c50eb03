// Stand-in for the Upsight mediation SDK: only the members this project uses.
package com.upsight.mediation.al.sdk;

public class AppLovinSdk {
}
