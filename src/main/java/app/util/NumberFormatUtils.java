/*
 * Shortens counts to K or M form, cutting off (not rounding) after two decimals, then drops
 * trailing zeros.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public abstract class NumberFormatUtils {

    public static String formatCount(int count) {
        // E.g. 1550 → 1.55 → "1.55K"; 1500000 → 1.50 → "1.5M"; 999999 → 999.99 → "999.99K".
        // ROUND_DOWN truncates toward zero, and negative counts are below 1000, so they come back
        // unchanged.
        BigDecimal decimal = new BigDecimal(count);

        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            decimal = decimal.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_DOWN);
            return trimDecimals(decimal.toString())  + "K";
        } else {
            decimal = decimal.divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_DOWN);
            return trimDecimals(decimal.toString())  + "M";
        }
    }

    public static String trimDecimals(String value) {
        try {
            // BigDecimal.toString() always uses '.' as the decimal separator
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            Number number = format.parse(value);
            double d = number.doubleValue();
            // The pattern removes trailing zeros and a bare point, e.g. "2.00" → "2".
            // DecimalFormat uses the default locale, so the output separator can be a comma.
            DecimalFormat df = new DecimalFormat("0.##############");
            return df.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return value;
    }

}
