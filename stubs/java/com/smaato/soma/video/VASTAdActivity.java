// Stand-in for Smaato SDK: only the members this project uses.
package com.smaato.soma.video;

public class VASTAdActivity {
}
