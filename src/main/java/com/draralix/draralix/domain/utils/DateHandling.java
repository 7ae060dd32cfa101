/*
 * Turns an API timestamp written as date, "T", time and an optional fraction into "date time" with
 * the fraction cut off, and pads small numbers to two digits for display.
 */
package com.draralix.draralix.domain.utils;

public final class DateHandling {

    public static String parseADateString(String newAPIdate){

        String [] dateTime = splitStringTime(newAPIdate);

        if(dateTime != null){
            String date = dateTime[0];
            // Only the text before the first dot is kept, so "10:20:30.500" becomes "10:20:30";
            // the input must contain a "T", since index 1 is always read.
            String time = splitTimeFromSeconds(dateTime[1]);

            if(time != null)
                return date + " " + time;
        }
        return null;
    }

    private static String splitTimeFromSeconds(String s) {
        String [] subTime = s.split("\\.");

        if (subTime.length == 0){
            return null;
        }else{
            return subTime[0];
        }
    }

    private static String [] splitStringTime(String s){
        String [] splitString = s.split("T");

        if(splitString.length == 0){
            return null;
        }else{
            return splitString;
        }
    }

    public static String setDigits(int digits){
        String finalFormat = "";
        // 7 gives "07", while 12 stays "12".
        if(digits < 10){
            finalFormat = finalFormat + "0" + digits;
        }else{
            finalFormat = finalFormat + digits;
        }
        return finalFormat;
    }

}
