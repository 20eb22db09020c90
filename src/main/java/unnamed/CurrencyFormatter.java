/*
 * Formats money amounts as naira text. formatNaira and parseNaira render a number through the one
 * shared static DecimalFormat. formatAmountString works on the text instead: it groups the
 * whole-number digits with commas and drops any fractional part.
 */
package unnamed;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class CurrencyFormatter {

    public static DecimalFormat formatter;

    static {
        // Groups of three digits and exactly two decimals, so 1234.5 becomes "1,234.50"; the
        // static block runs once and every caller shares this instance.
        formatter = new DecimalFormat("#,###,##0.00");
        formatter.setDecimalSeparatorAlwaysShown(false);
    }

    public static String formatNaira(double amount){
        return formatWithSymbol("₦", amount);
    }

    public static String parseNaira(String amount){
        // If the text does not parse, value stays 0 and the result is "₦0.00".
        double value = 0;
        try{
            value = Double.parseDouble(amount);
        }catch (NumberFormatException nfe){
            nfe.printStackTrace();
        }

        return formatNaira(value);
    }

    public static String formatWithSymbol(String symbol, double amount){
        return symbol + formatter.format(amount);
    }


    public static String formatAmountString(String amountString){
        if(TextUtils.isEmpty(amountString)) return "₦0.00";
        // Text that already has a comma is taken as formatted and only gets the symbol added.
        if(amountString.contains(",")){
            if(!amountString.startsWith("₦"))
                amountString = "₦" + amountString;

            return amountString;
        }

        if(amountString.startsWith("₦"))
            amountString = amountString.substring(1);

        // Anything after the decimal point is cut off, not rounded, so "1234.99" gives "1,234".
        int decimalPointIndex = amountString.indexOf(".");
        if(decimalPointIndex != -1)
            amountString = amountString.substring(0, decimalPointIndex);

        if(amountString.length() < 4)
            return "₦" + amountString;


        int partIndex = amountString.length();
        StringBuilder sb = new StringBuilder();

        // Walks back from the end three digits at a time; "1234567" gives "567", then "234", then
        // the leading "1", which makes "1,234,567".
        while (partIndex >= 0){
            if(partIndex < 4){
               sb.insert(0, amountString.substring(0, partIndex));
               break;
            }else{
                sb.insert(0, amountString.substring(partIndex - 3, partIndex));
                sb.insert(0, ",");
            }

            partIndex -=3;
        }

        return "₦" + sb.toString();
    }

}
