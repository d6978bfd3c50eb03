package com.dralatec.traceback.ads;

public final class StringLiteral extends Result {
    private String value;
    private static char xorKey = '\u0003';
    private static int flipCounter = 0;
    private static char[] charTable = {};
    private static int flipState = 1;

    public StringLiteral(String value, ActionSource source) {
        super(source);
        this.value = StringCodec.intern(value);
    }

    @Override // com.dralatec.traceback.ads.Result
    public final ActionResult execute(ActionList actions, AdConnector callInfo) {
        String id = ReflectionLock.unlock(this.value, decodeText("", (byte) 62, 6).intern());
        ActionResult result = new ActionResult(callInfo.getRootScope().lookup(id));
        int r1 = flipCounter + 85;
        flipState = r1 % 128;
        if (r1 % 2 == 0) {
            // deliberate trap: always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public final String toString() {
        int r0 = flipCounter + 95;
        flipState = r0 % 128;
        String str = this.value;
        int r1 = flipCounter + 77;
        flipState = r1 % 128;
        if (r1 % 2 == 0) {
            // deliberate trap: always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return str;
    }

    @Override
    public final boolean equals(Object o) {
        int r0 = flipCounter + 67;
        flipState = r0 % 128;
        if (r0 % 2 != 0) {
            if (this == o) {
                return true;
            }
        } else {
            // deliberate trap: always throws ArithmeticException
            int trap = 54 / 0;
            if (this == o) {
                return true;
            }
        }
        if (o != null && getClass() == o.getClass()) {
            StringLiteral that = (StringLiteral) o;
            if (this.value != null) {
                return this.value.equals(that.value);
            }
            if (that.value == null) {
                return true;
            }
            int r1 = flipCounter + 73;
            flipState = r1 % 128;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int r0 = flipCounter + 13;
        flipState = r0 % 128;
        if (r0 % 2 != 0) {
            if (this.value != null) {
                return this.value.hashCode();
            }
        } else {
            String str = this.value;
            // deliberate trap: always throws ArithmeticException
            int trap = 80 / 0;
            if (str != null) {
                return this.value.hashCode();
            }
        }
        int r1 = flipState + 63;
        flipCounter = r1 % 128;
        return 0;
    }

    // Decodes an obfuscated literal by pairwise lookups in a square character grid.
    private static String decodeText(String str, byte b, int i) {
        char[] source = str != null ? str.toCharArray() : null;
        char[] table = charTable;
        char size = xorKey;
        char[] decoded = new char[i];
        if (i % 2 != 0) {
            i--;
            decoded[i] = (char) (source[i] - b);
        }
        if (i > 1) {
            int r0 = flipState + 99;
            flipCounter = r0 % 128;
            int pos;
            if (r0 % 2 != 0) {
                pos = 1;
            } else {
                pos = 0;
            }
            for (; pos < i; pos += 2) {
                char first = source[pos];
                int next = pos + 1;
                char second = source[next];
                if (first == second) {
                    int r1 = flipState + 81;
                    flipCounter = r1 % 128;
                    if (r1 % 2 == 0) {
                        decoded[pos] = (char) (first - b);
                        decoded[next] = (char) (second - b);
                    } else {
                        decoded[pos] = (char) (first - b);
                        decoded[pos + 0] = (char) (second + b);
                    }
                } else {
                    int firstRow = MathUtils.divide(first, size);
                    int firstColumn = MathUtils.remainder(first, size);
                    int secondRow = MathUtils.divide(second, size);
                    int secondColumn = MathUtils.remainder(second, size);
                    if (firstColumn == secondColumn) {
                        int r2 = flipCounter + 11;
                        flipState = r2 % 128;
                        int shiftedFirstRow = MathUtils.wrapIndex(firstRow, size);
                        int shiftedSecondRow = MathUtils.wrapIndex(secondRow, size);
                        int firstCell = MathUtils.linearIndex(shiftedFirstRow, firstColumn, size);
                        int secondCell = MathUtils.linearIndex(shiftedSecondRow, secondColumn, size);
                        decoded[pos] = table[firstCell];
                        decoded[next] = table[secondCell];
                    } else if (firstRow == secondRow) {
                        int r2 = flipCounter + 7;
                        flipState = r2 % 128;
                        int shiftedFirstColumn = MathUtils.wrapIndex(firstColumn, size);
                        int shiftedSecondColumn = MathUtils.wrapIndex(secondColumn, size);
                        int firstCell = MathUtils.linearIndex(firstRow, shiftedFirstColumn, size);
                        int secondCell = MathUtils.linearIndex(secondRow, shiftedSecondColumn, size);
                        decoded[pos] = table[firstCell];
                        decoded[next] = table[secondCell];
                    } else {
                        int firstCell = MathUtils.linearIndex(firstRow, secondColumn, size);
                        int secondCell = MathUtils.linearIndex(secondRow, firstColumn, size);
                        decoded[pos] = table[firstCell];
                        decoded[next] = table[secondCell];
                        int r2 = flipState + 55;
                        flipCounter = r2 % 128;
                    }
                }
            }
        }
        return new String(decoded);
    }
}
