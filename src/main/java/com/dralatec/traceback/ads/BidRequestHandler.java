package com.dralatec.traceback.ads;

// Stand-in that decodes nothing on purpose: the S-box table is zeros.
final class BidRequestHandler {
    static final BidRequestHandler instance = new BidRequestHandler();

    final int[][] table = new int[4][256];
}
