// Stand-in for Unity Ads: only the members this project uses.
package com.unity3d.services.core.request;

public class WebRequest {
}
