// Stand-in for Presage SDK: only the members this project uses.
package io.presage;

public class Presage {
    public static Presage getInstance() {
        return null;
    }
}
