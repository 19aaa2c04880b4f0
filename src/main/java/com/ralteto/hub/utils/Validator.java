/*
 * Checks strings against two anchored patterns with Pattern.matches; null gives false instead of
 * an exception.
 */
package com.ralteto.hub.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the e-mail account forms.
 */
public class Validator {

    private static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    /**
     * 6 to 20 characters, no spaces.
     */
    private static final String REGEX_PASSWORD = "^\\S{6,20}$";

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email);
    }

    public static boolean isPassword(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }
}
