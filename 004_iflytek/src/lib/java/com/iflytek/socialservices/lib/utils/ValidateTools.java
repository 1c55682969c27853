package com.iflytek.socialservices.lib.utils;

public class ValidateTools {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean Mobile(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
