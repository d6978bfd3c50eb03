/*
 * Turns a script's source text into a flat list of ActionStep tokens, each tagged with a type and
 * the zero-based line it starts on. The static initializer fills the character table and key
 * first, and only then are the regex patterns and keyword list built from them, so the order of
 * the fields matters. tokenize walks the text one character at a time. Comparison operators and
 * single punctuation marks become tokens straight away, and quoted text is cut out with a pattern.
 * Everything else is tried against a chain of patterns in a fixed order, and input that fails to
 * match is reported through TraceLogger and skipped.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ActionParser {
    /**
     * Source characters for decodeString; every pattern, keyword and literal string in this class
     * is read from it by offset and length.
     */
    private static char[] charTable;
    /**
     * Mixed into each decoded character as index times this value, so the same table entry decodes
     * differently at different positions.
     */
    private static long xorKey;

    // The tables must be ready before the patterns below are decoded.
    static {
        ActionParser.initTables();
    }

    /**
     * Each pattern is compiled once at class load, and find uses Matcher.find, which searches
     * anywhere in the text it is given; a pattern only anchors to the current position if its own
     * text does.
     */
    private static final Pattern wordPattern = Pattern.compile(ActionParser.decodeString(25, '\u9c95', 84).intern());
    private static final Pattern quotedPattern =
            Pattern.compile(ActionParser.decodeString(16, '\u14bd', 109).intern());
    private static final Pattern singleQuotePattern =
            Pattern.compile(ActionParser.decodeString(16, (char) 0, 125).intern());
    private static final Pattern numberPattern =
            Pattern.compile(ActionParser.decodeString(15, (char) 0, 141).intern());
    private static final Pattern symbolPattern =
            Pattern.compile(ActionParser.decodeString(7, (char) 0, 156).intern());
    private static final Pattern identPattern =
            Pattern.compile(ActionParser.decodeString(33, '\ua06f', 163).intern());
    private static final Pattern decimalPattern =
            Pattern.compile(ActionParser.decodeString(3, '\u749c', 196).intern());
    private static final Pattern operatorPattern =
            Pattern.compile(ActionParser.decodeString(5, '\u6ca2', 199).intern());
    /**
     * Words that match wordPattern and appear in this list get type KEYWORD; getKeyword reads the
     * list by position, so reordering entries changes what callers get back.
     */
    private static final List<String> keywords = Arrays.asList(
            ActionParser.decodeString(2, '\u0f2b', 204).intern(),
            ActionParser.decodeString(4, (char) 0, 206).intern(),
            ActionParser.decodeString(4, '\ud3f4', 210).intern(),
            ActionParser.decodeString(6, '\ua4a1', 214).intern(),
            ActionParser.decodeString(5, '\ua00f', 220).intern(),
            ActionParser.decodeString(3, (char) 0, 225).intern(),
            ActionParser.decodeString(5, (char) 0, 228).intern());

    /**
     * Splits the given code into tokens, tracking the line each token was found on.
     */
    public static List<ActionStep> tokenize(String scriptName, String functionName, String code) {
        List<ActionStep> steps = new ArrayList<>();
        int index = 0;
        int line = 0;
        while (index < code.length()) {
            boolean hasMore = index + 1 < code.length();
            // At the last character next is char 0, which never equals '=', so the two-character
            // operator check cannot read past the end of the text.
            char next = (hasMore ? 1 : 0) == 0 ? 0 : code.charAt(index + 1);
            char current = code.charAt(index);

            // Cases that consume one character fall through to the shared index++ after the
            // switch; cases that consume more move index themselves and use continue to skip it.
            switch (current) {
                case '\n': {
                    line++;
                    break;
                }
                case '!':
                case '<':
                case '=':
                case '>': {
                    // Two-character comparison operators such as "<=" or "!="
                    if (next == '=') {
                        // The token is the current character followed by a one-character decoded
                        // string, and index moves by 2 so the second character is not scanned
                        // again, e.g. a pair at index 4 leaves index at 6.
                        steps.add(new ActionStep(ActionStep.TokenType.SYMBOL,
                                new StringBuilder().append(code.charAt(index)).append(decodeString(1, '\u9375', 0).intern()).toString(),
                                line
                        ));
                        index += 2;
                        continue;
                    }
                    // Without a following '=' the character is a one-character SYMBOL, and the
                    // shared increment moves past it.
                    steps.add(new ActionStep(ActionStep.TokenType.SYMBOL, String.valueOf(code.charAt(index)), line));
                    break;
                }
                case '[':
                case ']':
                case '{':
                case '}':
                case '%':
                case '(':
                case ')':
                case ':':
                case ';':
                case '+':
                case ',':
                case '-':
                case '*':
                case '.':
                case '/': {
                    steps.add(new ActionStep(ActionStep.TokenType.SYMBOL, String.valueOf(code.charAt(index)), line));
                    break;
                }
                case '"': {
                    // The match is taken from the rest of the code, beginning at the opening
                    // quote.
                    String quoted = find(quotedPattern, code.substring(index));
                    if (quoted == null) {
                        // With no match the script name, position and function name are logged,
                        // and the loop moves one character on, past the quote.
                        TraceLogger.error(
                                new StringBuilder().append(decodeString(6, '\u2c54', 1).intern()).append(scriptName).toString(),
                                new StringBuilder()
                                        .append(decodeString(33, (char) 0, 7).intern())
                                        .append(index)
                                        .append(decodeString(4, '\ubd9c', 40).intern())
                                        .append(functionName).toString(),
                                null
                        );
                    } else {
                        // Strips both quote marks; index then moves past the inner text plus the
                        // two quotes, e.g. a quoted ab at index 3 gives token ab and index 7.
                        quoted = quoted.substring(1, quoted.length() - 1);
                        steps.add(new ActionStep(ActionStep.TokenType.STRING, quoted, line));
                        index += quoted.length() + 2;
                        continue;
                    }
                    break;
                }
                case '\'': {
                    String quoted = find(singleQuotePattern, code.substring(index));
                    quoted = quoted.substring(1, quoted.length() - 1);
                    // A single character in single quotes becomes a CHAR token holding its numeric
                    // code as decimal text, e.g. 'A' gives "65"; longer contents become a STRING.
                    if (quoted.length() == 1) {
                        char ch = quoted.charAt(0);
                        steps.add(new ActionStep(ActionStep.TokenType.CHAR, String.valueOf((int) ch), line));
                    } else {
                        steps.add(new ActionStep(ActionStep.TokenType.STRING, quoted, line));
                    }
                    // Same advance as for double quotes: the inner length plus the two quote
                    // marks.
                    index += quoted.length() + 2;
                    continue;
                }
                case ' ':
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                case '_':
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                // The letter, underscore and space labels all share default with every other
                // character; whitespace such as a tab is skipped here, while '\n' is handled by
                // its own case so the line count stays right.
                default: {
                    if (Character.isWhitespace(code.charAt(index))) {
                        break;
                    }
                    String token;
                    ActionStep.TokenType type = ActionStep.TokenType.IDENT;
                    // Patterns are tried in a fixed priority: identifier, word, number, character,
                    // operator, then decimal. The first non-empty match wins, so moving a check
                    // changes how overlapping text is typed.
                    token = find(identPattern, code.substring(index));
                    if (TextUtils.isEmpty(token)) {
                        type = ActionStep.TokenType.WORD;
                        token = find(wordPattern, code.substring(index));
                        if (!TextUtils.isEmpty(token)) {
                            // Two particular decoded words are typed OPERATOR rather than KEYWORD
                            // or WORD.
                            if (token.equals(decodeString(4, '\uf2c7', 44).intern())) {
                                type = ActionStep.TokenType.OPERATOR;
                            } else if (token.equals(decodeString(5, '\u6ea2', 48).intern())) {
                                type = ActionStep.TokenType.OPERATOR;
                            } else if (keywords.contains(token)) {
                                type = ActionStep.TokenType.KEYWORD;
                            }
                        }
                    }
                    // TextUtils.isEmpty treats both a null from find and an empty match as no
                    // match, so the next pattern is tried.
                    if (TextUtils.isEmpty(token)) {
                        type = ActionStep.TokenType.NUMBER;
                        token = find(numberPattern, code.substring(index));
                    }
                    if (TextUtils.isEmpty(token)) {
                        type = ActionStep.TokenType.CHAR;
                        token = find(symbolPattern, code.substring(index));
                    }
                    if (TextUtils.isEmpty(token)) {
                        type = ActionStep.TokenType.SYMBOL;
                        token = find(operatorPattern, code.substring(index));
                    }
                    if (TextUtils.isEmpty(token)) {
                        type = ActionStep.TokenType.SYMBOL;
                        token = find(decimalPattern, code.substring(index));
                    }
                    if (!TextUtils.isEmpty(token)) {
                        steps.add(new ActionStep(type, token, line));
                        // index jumps by the whole token length so its characters are not scanned
                        // again, and continue skips the shared increment.
                        index += token.length();
                        continue;
                    }
                    // When no pattern matches, the character, its position and the function name
                    // are logged, and the shared increment skips just that one character.
                    TraceLogger.error(
                            new StringBuilder().append(decodeString(6, '\u2c54', 1).intern()).append(scriptName).toString(),
                            new StringBuilder()
                                    .append(decodeString(18, '\ucae1', 53).intern())
                                    .append(code.charAt(index))
                                    .append(decodeString(13, (char) 0, 71).intern())
                                    .append(index)
                                    .append(decodeString(4, '\ubd9c', 40).intern())
                                    .append(functionName).toString(),
                            null
                    );
                    break;
                }
            }
            index++;
        }

        // Empty code never enters the loop and yields an empty list.
        return steps;
    }

    /** The keyword at the given place in the keyword list. */
    static String getKeyword(int index) {
        // Throws IndexOutOfBoundsException for any index outside the seven entries.
        return keywords.get(index);
    }

    /**
     * Returns the first match found anywhere in text, or null when there is none; callers pass the
     * remainder of the code from the current position.
     */
    private static String find(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return text.substring(matcher.start(), matcher.end());
        }
        return null;
    }

    // Decodes a string stored in the character table, starting at the given offset.
    private static String decodeString(int length, char xorByte, int offset) {
        // Each output char is the table char XOR index*xorKey XOR xorByte, keeping the low 16
        // bits. At index 0 the key term is zero, so the first char is the table char XOR xorByte.
        // offset+length must stay inside the table or an ArrayIndexOutOfBoundsException is thrown.
        char[] output = new char[length];
        int index = 0;
        while (index < length) {
            output[index] = (char) (int) (charTable[offset + index] ^ index * xorKey ^ xorByte);
            index++;
        }
        return new String(output);
    }

    /**
     * Reassigning these after class load changes what later decodeString calls return, but the
     * patterns and keywords already built at load keep their strings.
     */
    static void initTables() {
        charTable = new char[]{};
        xorKey = -3334711552597064173L;
    }
}
