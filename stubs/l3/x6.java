package l3;

/**
 * Stand-in for kotlinx.coroutines' internal named marker (minified name): an object that only
 * tells itself apart by its name.
 */
public final class x6 {
    public final String symbol;
    public final int id;

    public x6(String symbol, int id) {
        this.symbol = symbol;
        this.id = id;
    }

    @Override
    public String toString() {
        return '<' + symbol + '>';
    }
}
