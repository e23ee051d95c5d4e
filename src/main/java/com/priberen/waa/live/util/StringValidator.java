/*
 * Static checks for account numbers, passwords and descriptions, plus a formatter that places a
 * decimal point two digits from the right of an amount string.
 */
package com.priberen.waa.live.util;

import java.util.regex.Pattern;

public class StringValidator {

    final static StringBuffer ALPHANUMERIC = new StringBuffer("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");

    public static boolean isValidAccount(String toValidate) {
        // Matches exactly eleven digits starting with 1. For example, "12345678901" passes, while
        // the ten-digit "1234567890" fails.
        return (Pattern.compile("^1\\d{10}$")).matcher(toValidate).matches();
    }

    public static boolean isValidPassword(String toValidate) {
        return (Pattern.compile("^[a-zA-Z0-9]+$")).matcher(toValidate).matches();
    }

    public static boolean isValidPasswordLength(String toValidate) {
        // Bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        return toValidate.length() >= 6 && toValidate.length() <= 20;
    }

    public static boolean isValidDescriptionLength(String toValidate) {
        // Accepts up to 300 characters.
        return toValidate.length() >= 0 && toValidate.length() <= 300;
    }

    public static boolean isValidCode(String toValidate) {
        return (Pattern.compile("")).matcher(toValidate).matches();
    }


    /**
     * Examples: "" becomes "0", "5" becomes "0.05", "42" becomes "0.42", and "12345" becomes
     * "123.45". The input is not checked for digits.
     */
    public static String formatAmount(String amount) {
        switch (amount.length()) {
            case 0:
                amount = "0";
                break;
            case 1:
                amount = "0.0" + amount;
                break;
            case 2:
                amount = "0." + amount;
                break;
            default:
                amount = amount.substring(0, amount.length() - 2) + "." + amount.substring(amount.length() - 2, amount.length());
                break;
        }

        return amount;
    }


}
