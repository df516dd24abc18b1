package com.welsanix.sky.grabsdk.util.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Static-only holder for one shared US-layout currency formatter. The constructor throws, so it
 * cannot be instantiated.
 */
public final class CurrencyFormatter {

    public static final NumberFormat numberFormat;

    static
    {
        numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
    }

    public CurrencyFormatter()
    {
        throw new IllegalAccessError("Static usage only");
    }

    public static String format( double money, String currencyCode )
    {
        // This is a per-call copy of the shared static instance. The symbol set below stays on the
        // copy only.
        NumberFormat numberFormat = (NumberFormat) CurrencyFormatter.numberFormat.clone();
        // Replace only the displayed currency symbol, keeping the US number layout
        DecimalFormatSymbols symbols = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
        // The code is used verbatim as the symbol in the US layout, so format(3.456, "EUR") gives
        // "EUR3.46".
        symbols.setCurrencySymbol(currencyCode);
        ((DecimalFormat) numberFormat).setDecimalFormatSymbols(symbols);
        return numberFormat.format(money);
    }

    public static String format(String money, String currencyCode ) {
        try
        {
            return format(Double.parseDouble(money)
                          , currencyCode);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            // A string that fails to parse is formatted as zero, so ("abc", "EUR") gives
            // "EUR0.00".
            return format(0.0, currencyCode);
        }
    }

}
