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

    /**
     * Compares two version names part by part as numbers, a missing part counting as 0: "1.10" is
     * above "1.9" and "1.1" above "1.0.0". A part's digits end at its first other character, so
     * "2-beta" counts as 2. Gives a negative number, zero or a positive number, like compareTo.
     */
    public static int compareVersionNames(String first, String second) {
        String[] firstParts = first.trim().split("\\."), secondParts = second.trim().split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int compared = Long.compare(versionPart(firstParts, i), versionPart(secondParts, i));
            if (compared != 0) {
                return compared;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

}
