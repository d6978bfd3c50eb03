package com.dralatec.traceback.ads;

// Blowfish-style Feistel block cipher over four 16-bit chars (one 64-bit block)
public final class XteaCipher {

    // Runs one block through 16 Feistel rounds, writing the result back into the block
    public static int[] cipherBlock(char[] block, int[] seed, final boolean encrypt) {
        // Each char holds 16 bits, so shifting the first by 16 and adding the second packs two
        // chars into one 32-bit half.
        int headerA = (block[0] << 16) + block[1];
        int headerB = (block[2] << 16) + block[3];

        if (!encrypt) {
            // The seed must hold at least 18 subkeys. It is reversed in place, so other threads
            // must not share it during decryption.
            reverseArray(seed); // The subkeys are applied in reverse order for decryption
        }

        // Run the cipher loops
        for (int i = 0; i < 16; ++i) {
            int carry = headerA ^ seed[i];
            headerA = headerB ^ mixBits(carry);
            headerB = carry;
        }

        // The last two subkeys whiten the halves after the rounds.
        headerA ^= seed[16];
        headerB ^= seed[17];

        // Pack integers back into character blocks
        int[] output = {headerB, headerA};
        block[0] = (char) (headerB >>> 16);
        block[1] = (char) headerB;
        block[2] = (char) (headerA >>> 16);
        block[3] = (char) headerA;

        if (!encrypt) {
            reverseArray(seed); // Restore the original subkey order
        }

        return output;
    }

    // Utility to flip key arrays
    private static void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }

    // Round function built from the four BidRequestHandler S-Boxes
    private static int mixBits(int val) {
        // Each byte of val picks one of 256 entries, so table needs four rows of at least 256.
        BidRequestHandler singleton = BidRequestHandler.instance;
        return ((singleton.table[0][val >>> 24] + singleton.table[1][val >>> 16 & 255])
                ^ singleton.table[2][val >>> 8 & 255])
                + singleton.table[3][val & 255];
    }
}
