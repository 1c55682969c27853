package com.iflytek.socialsecurityquery.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * The amount with the given number of decimals ("120.5", 2 gives "120.50"). Text that is no
     * number is shown as it is; null gives "".
     */
    public static String formatPrice(String price, int scale) {
        if (price == null) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** The month with two digits: 3 gives "03". */
    public static String formatMonth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }
}
