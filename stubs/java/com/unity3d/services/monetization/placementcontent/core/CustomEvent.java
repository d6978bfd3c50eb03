// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.services.monetization.placementcontent.core;

public class CustomEvent {
}
