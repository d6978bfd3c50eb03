// Stand-in for Vungle: only the members this project uses.
package com.vungle.warren.ui;

public class VungleWebClient {
}
