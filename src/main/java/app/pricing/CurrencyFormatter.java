/*
 * getSymbol checks the cache first and asks java.util.Currency only on a miss; format is another
 * name for it.
 */
package app.pricing;

import java.util.Currency;
import java.util.HashMap;

/**
 * Turns a store currency code into the symbol shown before a price, e.g. "USD" into "$". Symbols
 * found once are kept in currencySymbols; a code the platform does not know is shown as is.
 */
public final class CurrencyFormatter {
    public static final HashMap<String, String> currencySymbols = new HashMap<>();

    private CurrencyFormatter() {
    }

    public static String getSymbol(String currencyCode) {
        String symbol = currencySymbols.get(currencyCode);
        if (symbol == null) {
            try {
                // getSymbol() uses the default locale, so a cached symbol stays as it was first
                // computed even after the locale changes.
                symbol = Currency.getInstance(currencyCode).getSymbol();
            } catch (Exception e) {
                // Example: an unknown code such as "ABC" makes getInstance throw, and "ABC" itself
                // is cached and returned.
                symbol = currencyCode;
            }
            currencySymbols.put(currencyCode, symbol);
        }
        return symbol;
    }

    public static String format(String currencyCode) {
        return getSymbol(currencyCode);
    }
}
