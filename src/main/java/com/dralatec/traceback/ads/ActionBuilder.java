package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parser of connector scripts: a recursive descent over the tokens that ActionParser makes, building
 * expression (Result) and statement (Node) trees. The nodes get no ActionSource: positions are kept
 * only in test mode, which ActionSource.create reads from TracebackManager.
 */
public final class ActionBuilder {
    /** Turns one piece of a token list into a node. */
    interface Listener {
        Object onResult(List tokens);
    }

    // Statement keywords by their place in ActionParser's keyword list. Their text is hidden; which
    // place holds which keyword is inferred from the lengths that the entries are decoded with.
    private static final int IF = 0;
    private static final int ELSE = 1;
    private static final int RETURN = 3;
    private static final int WHILE = 4;
    private static final int BREAK = 6;

    // The symbols that ActionParser itself emits; two-character ones are one of the first four
    // followed by one more character.
    private static final String SYMBOLS = "!<=>[]{}%():;+,-*./";
    private static final String PAIR_SYMBOLS = "!<=>";

    // ActionParser makes the logical operators only through its hidden patterns, so they are told
    // apart by the tags of their own nodes.
    private static final BinaryExpr OR = new OrExpression(null, null, null);
    private static final BinaryExpr AND = new LogicalAndNode(null, null, null);

    private final String scriptName;
    private final String source;
    private List<ActionStep> steps = new ArrayList<>();
    private int pos;

    public ActionBuilder(String scriptName, String source) {
        this.scriptName = scriptName;
        this.source = source;
    }

    /** Parses a whole token list as one expression at the level of == and != (a connector's constant). */
    public Result parseEquality(List<ActionStep> tokens) {
        steps = tokens;
        pos = 0;
        Result result = equality();
        expectEnd();
        return result;
    }

    /** Parses a whole token list as the statements of a function body. */
    public Node parseBlock(List<ActionStep> tokens) {
        steps = tokens;
        pos = 0;
        List<Node> statements = new ArrayList<>();
        while (pos < steps.size()) {
            statements.add(statement());
        }
        return new ExpressionList(statements);
    }

    static Result parseAll(ActionBuilder builder, List tokens) {
        return builder.parseAll(tokens);
    }

    static Object throwError(ActionBuilder builder, String message) {
        throw builder.error(message);
    }

    // Parses a piece of the current token list as a whole expression.
    private Result parseAll(List<ActionStep> tokens) {
        List<ActionStep> outerSteps = steps;
        int outerPos = pos;
        steps = tokens;
        pos = 0;
        try {
            Result result = expression();
            expectEnd();
            return result;
        } finally {
            steps = outerSteps;
            pos = outerPos;
        }
    }

    private Node statement() {
        ActionStep step = next();
        if (isSymbol(step, '{')) {
            List<Node> statements = new ArrayList<>();
            while (!atSymbol('}')) {
                if (pos >= steps.size()) {
                    throw error("missing }");
                }
                statements.add(statement());
            }
            pos++;
            return new ExpressionList(statements);
        }
        if (isSymbol(step, ';')) {
            return EmptyExpression.getInstance();
        }
        if (step.getType() == ActionStep.TokenType.KEYWORD) {
            if (isKeyword(step, IF)) {
                Result test = condition();
                Node then = statement();
                Node otherwise = null;
                ActionStep following = peek();
                if (following != null && following.getType() == ActionStep.TokenType.KEYWORD
                        && isKeyword(following, ELSE)) {
                    pos++;
                    otherwise = statement();
                }
                return new ConditionalExpression(test, then, otherwise);
            }
            if (isKeyword(step, WHILE)) {
                Result test = condition();
                return new FallbackChain(test, statement());
            }
            if (isKeyword(step, BREAK)) {
                skip(';');
                return new ConstantMatch();
            }
            if (isKeyword(step, RETURN)) {
                Result value = peek() == null || atSymbol(';') || atSymbol('}') ? null : expression();
                skip(';');
                return new ReturnNode(value);
            }
            throw error("unexpected keyword " + step.getText());
        }
        pos--;
        Result expression = expression();
        skip(';');
        return expression;
    }

    private Result condition() {
        return parseAll(enclosed('(', ')'));
    }

    private Result expression() {
        Result target = or();
        if (atSymbol('=')) {
            pos++;
            if (!(target instanceof JsonLookupNode)) {
                throw error("only an indexed value can be assigned");
            }
            JsonLookupNode lookup = (JsonLookupNode) target;
            return new AssignExpression(lookup.getLeft(), lookup.getRight(), expression(), null);
        }
        return target;
    }

    private Result or() {
        Result left = and();
        while (atTag(OR)) {
            pos++;
            left = new OrExpression(left, and(), null);
        }
        return left;
    }

    private Result and() {
        Result left = equality();
        while (!atTag(OR) && atTag(AND)) {
            pos++;
            left = new LogicalAndNode(left, equality(), null);
        }
        return left;
    }

    private Result equality() {
        Result left = relational();
        while (true) {
            if (atPair('=')) {
                pos++;
                left = new EqualityExpression(left, relational(), null);
            } else if (atPair('!')) {
                pos++;
                left = new IdentityComparison(left, relational(), null);
            } else {
                return left;
            }
        }
    }

    private Result relational() {
        Result left = additive();
        while (atSymbol('<') || atSymbol('>') || atPair('<') || atPair('>')) {
            String operator = next().getText();
            left = new RelationalExpression(left, additive(), operator, null);
        }
        return left;
    }

    private Result additive() {
        Result left = multiplicative();
        while (atSymbol('+')) {
            pos++;
            left = new AddExpression(left, multiplicative(), null);
        }
        return left;
    }

    private Result multiplicative() {
        Result left = postfix();
        while (true) {
            if (atSymbol('/')) {
                pos++;
                left = new DivideExpression(left, postfix(), null);
            } else if (atSymbol('%')) {
                pos++;
                left = new ModuloExpression(left, postfix(), null);
            } else {
                return left;
            }
        }
    }

    private Result postfix() {
        Result value = primary();
        while (atSymbol('[') || atSymbol('.')) {
            if (atSymbol('[')) {
                value = new JsonLookupNode(value, parseAll(enclosed('[', ']')), null);
            } else {
                pos++;
                value = new CallExpression(value, next().getText(), items('(', ')'), null);
            }
        }
        return value;
    }

    private Result primary() {
        ActionStep step = next();
        ActionStep.TokenType type = step.getType();
        String text = step.getText();
        if (type == ActionStep.TokenType.NUMBER) {
            return number(text);
        } else if (type == ActionStep.TokenType.CHAR) {
            // ActionParser gives a character literal as its code
            return new LongLiteral(Integer.valueOf(text), null);
        } else if (type == ActionStep.TokenType.STRING) {
            return new TextLiteral(text, null);
        } else if (type == ActionStep.TokenType.OPERATOR) {
            // ActionParser's operator words are the two boolean constants
            return new LongLiteral(Boolean.valueOf(text), null);
        } else if ((type == ActionStep.TokenType.WORD || type == ActionStep.TokenType.IDENT) && atSymbol('(')) {
            return new CallExpression(null, text, items('(', ')'), null);
        } else if (type == ActionStep.TokenType.WORD) {
            return new VariableRef(text, null);
        } else if (type == ActionStep.TokenType.IDENT) {
            return new StringLiteral(text, null);
        } else if (isSymbol(step, '(')) {
            pos--;
            return new WrapperNode(parseAll(enclosed('(', ')')), null);
        } else if (isSymbol(step, '[')) {
            pos--;
            return new ListValue(items('[', ']'), null);
        } else if (isSymbol(step, '{')) {
            pos--;
            Map<String, Result> entries = new LinkedHashMap<>();
            MapKeyListener keys = new MapKeyListener(this);
            for (List<ActionStep> entry : split(enclosed('{', '}'), ',')) {
                int colon = indexOf(entry, ':');
                if (colon < 0) {
                    throw error("missing : in an entry of a map");
                }
                Object key = keys.onResult(entry.subList(0, colon));
                entries.put(String.valueOf(key), parseAll(entry.subList(colon + 1, entry.size())));
            }
            return new MapValue(entries, null);
        }
        throw error("unexpected " + text);
    }

    private static Result number(String text) {
        try {
            long value = Long.parseLong(text);
            if (value == (int) value) {
                return new LongLiteral(Integer.valueOf((int) value), null);
            }
            return new LongLiteral(Long.valueOf(value), null);
        } catch (NumberFormatException e) {
            return new LongLiteral(Double.valueOf(text), null);
        }
    }

    // The expressions between the opening symbol at the cursor and its closing one, split at commas.
    private List<Result> items(char open, char close) {
        List<Result> items = new ArrayList<>();
        for (List<ActionStep> item : split(enclosed(open, close), ',')) {
            items.add(parseAll(item));
        }
        return items;
    }

    // Takes the tokens from the opening symbol at the cursor to its closing one, and returns those between.
    private List<ActionStep> enclosed(char open, char close) {
        expect(open);
        int start = pos;
        int depth = 0;
        while (pos < steps.size()) {
            ActionStep step = steps.get(pos++);
            if (depth == 0 && isSymbol(step, close)) {
                return steps.subList(start, pos - 1);
            }
            depth += nesting(step);
        }
        throw error("missing " + close);
    }

    // The pieces of a token list between the given symbols that stand outside any brackets.
    private static List<List<ActionStep>> split(List<ActionStep> tokens, char separator) {
        List<List<ActionStep>> pieces = new ArrayList<>();
        if (tokens.isEmpty()) {
            return pieces;
        }
        int start = 0;
        int depth = 0;
        for (int i = 0; i < tokens.size(); i++) {
            if (depth == 0 && isSymbol(tokens.get(i), separator)) {
                pieces.add(tokens.subList(start, i));
                start = i + 1;
            }
            depth += nesting(tokens.get(i));
        }
        pieces.add(tokens.subList(start, tokens.size()));
        return pieces;
    }

    private static int indexOf(List<ActionStep> tokens, char symbol) {
        int depth = 0;
        for (int i = 0; i < tokens.size(); i++) {
            if (depth == 0 && isSymbol(tokens.get(i), symbol)) {
                return i;
            }
            depth += nesting(tokens.get(i));
        }
        return -1;
    }

    private static int nesting(ActionStep step) {
        if (step.getType() != ActionStep.TokenType.SYMBOL || step.getText().length() != 1) {
            return 0;
        }
        char c = step.getText().charAt(0);
        return "([{".indexOf(c) >= 0 ? 1 : ")]}".indexOf(c) >= 0 ? -1 : 0;
    }

    private static boolean isSymbol(ActionStep step, char symbol) {
        return step.getType() == ActionStep.TokenType.SYMBOL && step.getText().length() == 1
                && step.getText().charAt(0) == symbol;
    }

    private static boolean isKeyword(ActionStep step, int index) {
        return step.getText().equals(ActionParser.getKeyword(index));
    }

    private ActionStep peek() {
        return pos < steps.size() ? steps.get(pos) : null;
    }

    private ActionStep next() {
        if (pos >= steps.size()) {
            throw error("unexpected end");
        }
        return steps.get(pos++);
    }

    private boolean atSymbol(char symbol) {
        ActionStep step = peek();
        return step != null && isSymbol(step, symbol);
    }

    // A two-character symbol that ActionParser makes from the given character and the one after it.
    private boolean atPair(char first) {
        ActionStep step = peek();
        return step != null && step.getType() == ActionStep.TokenType.SYMBOL && step.getText().length() == 2
                && step.getText().charAt(0) == first;
    }

    // A token that ActionParser can only have made through its patterns, with the given operator's tag.
    private boolean atTag(BinaryExpr operator) {
        ActionStep step = peek();
        if (step == null
                || step.getType() != ActionStep.TokenType.SYMBOL && step.getType() != ActionStep.TokenType.CHAR) {
            return false;
        }
        String text = step.getText();
        boolean plain = step.getType() == ActionStep.TokenType.SYMBOL
                && (text.length() == 1 && SYMBOLS.indexOf(text.charAt(0)) >= 0
                || text.length() == 2 && PAIR_SYMBOLS.indexOf(text.charAt(0)) >= 0);
        return !plain && text.equals(operator.getTag());
    }

    private void expect(char symbol) {
        if (!atSymbol(symbol)) {
            throw error("expected " + symbol);
        }
        pos++;
    }

    private void skip(char symbol) {
        if (atSymbol(symbol)) {
            pos++;
        }
    }

    private void expectEnd() {
        if (pos < steps.size()) {
            throw error("unexpected " + steps.get(pos).getText());
        }
    }

    private IllegalArgumentException error(String message) {
        ActionStep step = pos < steps.size() ? steps.get(pos) : steps.isEmpty() ? null : steps.get(steps.size() - 1);
        return new IllegalArgumentException(scriptName + ": " + message
                + (step != null ? " on line " + step.getLine() : "") + " in " + source);
    }
}
