// Stand-in for the MediaBrix SDK: only the members this project uses.
package com.mediabrix.android.service;

public class MediaBrixService {
}
