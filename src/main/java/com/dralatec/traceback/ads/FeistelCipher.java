/*
 * Runs a Feistel network over a 64-bit block passed as two ints, using one subkey per round, four
 * 256-entry S-boxes in the round function and the last two subkeys for the final mixing, and
 * writes the two result halves into output.
 */
package com.dralatec.traceback.ads;

/**
 * Feistel-based block cipher.
 */
public final class FeistelCipher {
    public static void decryptBlock(int left, int right, boolean inverse, int rounds, 
                                  int[] subkeys, int[][] sboxes, int[] output) {
        // Unless inverse is set, the caller's subkey array is reversed in place for the rounds and
        // reversed back before returning, so it is briefly modified and must not be shared with
        // another call in progress.
        if (!inverse) {
            reverseKey(subkeys);
        }
        
        for (int i = 0; i < rounds; i++) {
            int temp = left ^ subkeys[i];
            int f = ((sboxes[0][temp >>> 24] + sboxes[1][(temp >>> 16) & 0xFF])
                      ^ sboxes[2][(temp >>> 8) & 0xFF]) 
                      + sboxes[3][temp & 0xFF];
            left = right ^ f;
            right = temp;
        }
        
        int secondHalf = subkeys[subkeys.length - 2] ^ left;
        int firstHalf = subkeys[subkeys.length - 1] ^ right;
        
        if (!inverse) {
            reverseKey(subkeys);
        }
        
        output[0] = firstHalf;
        output[1] = secondHalf;
    }

    private static void reverseKey(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }
}
