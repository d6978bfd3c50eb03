// Stand-in for Presage SDK: only the members this project uses.
package io.presage.common.network.models;

public class RewardItem {
}
