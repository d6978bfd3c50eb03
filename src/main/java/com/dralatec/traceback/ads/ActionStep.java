package com.dralatec.traceback.ads;

/**
 * A token of a connector script, as ActionParser splits it: its kind, its text and its line.
 */
public final class ActionStep {
    public enum TokenType {
        SYMBOL, STRING, CHAR, IDENT, WORD, OPERATOR, KEYWORD, NUMBER
    }

    private final TokenType type;
    private final String text;
    private final int line;

    public ActionStep(TokenType type, String text, int line) {
        this.type = type;
        this.text = text;
        this.line = line;
    }

    public TokenType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getLine() {
        return line;
    }

    @Override
    public String toString() {
        return type + " " + text;
    }
}
