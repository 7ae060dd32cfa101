package com.draralix.draralix.domain.utils;

import java.text.DecimalFormat;

public class NumberHandling {

    /**
     * Whole numbers drop the decimals: "1234" gives "1,234" and "1234.5" gives "1,234.50". Input
     * must parse as a double.
     */
    public static String decimalFormater(String amount_str){
        Double amount = Double.parseDouble(amount_str);
        DecimalFormat formatter = new DecimalFormat("#,###.00");


        if(amount == Math.floor(amount) && !Double.isInfinite(amount)){
            formatter = new DecimalFormat("#,###");
        }

        String formatted = formatter.format(amount);

        return formatted;
    }

}
