/*
 * Display helpers: abbreviating counts, shuffling an int array in place, joining strings with
 * commas and cutting a string to a length with a suffix.
 */
package com.ralteto.hub.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class NumUtils {
    public static String numberFilter(int num) {
        // Counts from 1000 to 999999 get one optional decimal, so 1500 becomes "1.5k" and 1000
        // becomes "1k". Millions are truncated by integer division, so 2500000 becomes "2m".
        // Billions again get one decimal. Anything up to 999, including negatives, prints as is.
        if (num > 999 && num <= 999999) {
            DecimalFormat df = new DecimalFormat("##.#");
            double dnum = (float) num / 1000;
            String tmp = df.format(dnum);
            return tmp + "k";
        } else if (num > 999999 && num <= 999999999) {
            return num / 1000000 + "m";
        } else if (num > 999999999) {
            DecimalFormat df = new DecimalFormat("##.#");
            double dnum = (float) num / 1000000000;
            String tmp = df.format(dnum);
            return tmp + "b";
        } else {
            return num + "";
        }
    }
    public static int[] randomArr(int[] array) {
        Random rand = new Random();
        int num1, temp;
        for (int i = 0; i < array.length; i++) {
            // Swaps each slot with a random slot at or before it, which gives every order an equal
            // chance. The same array is returned, shuffled.
            num1 = rand.nextInt(i + 1);
            temp = array[num1];
            array[num1] = array[i];
            array[i] = temp;
        }
        return array;
    }

    public static String arrJoin(ArrayList<String> arr, String filter) {
        String str = "";
        for (int i = 0; i < arr.size(); i++) {
            str += arr.get(i) + ",";
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static String subString(String str, int l, String filter) {
        StringBuilder sb = new StringBuilder();
        char c[] = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (i < l)
                sb.append(c[i]);
            else
                break;
        }
        // For example, "abcdef", 3 and "..." give "abc...". When l reaches the length, the
        // original string comes back without the suffix.
        return sb.length() < str.length() ? sb.toString() + filter : str;
    }
}
