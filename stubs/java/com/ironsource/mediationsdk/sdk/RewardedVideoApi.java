// Stand-in for ironSource SDK: only the members this project uses.
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoApi {
}
