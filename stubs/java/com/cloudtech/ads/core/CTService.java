// Stand-in for the CloudTech ads SDK: only the members this project uses.
package com.cloudtech.ads.core;

public class CTService {
}
