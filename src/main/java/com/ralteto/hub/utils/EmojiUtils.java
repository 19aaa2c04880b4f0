package com.ralteto.hub.utils;

import java.util.Locale;

/**
 * Country flags as emoji.
 */
public class EmojiUtils {

    /**
     * The flag emoji of a two-letter country code, for example "US" gives 🇺🇸: each letter becomes
     * its regional indicator symbol.
     */
    public static String toEmoji(String countryCode) {
        String code = countryCode.toUpperCase(Locale.ENGLISH);
        StringBuilder flag = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            flag.appendCodePoint(0x1F1E6 + code.charAt(i) - 'A');
        }
        return flag.toString();
    }
}
