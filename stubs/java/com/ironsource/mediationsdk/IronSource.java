// Stand-in for ironSource SDK: only the members this project uses.
package com.ironsource.mediationsdk;

public class IronSource {
}
