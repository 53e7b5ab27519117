/*
 * Checks the account form fields and reports the outcome as a PasswordStrength value rather than a
 * boolean, so callers can tell empty, too short, too long and badly formed input apart.
 */
package com.selbevia.code.utils;

/**
 * The rules for a mobile number, an SMS code and a password.
 */
public class PasswordValidator {
    public static final int CODE_LENGTH = 6;
    public static final int PASSWORD_MIN = 6;
    public static final int PASSWORD_MAX = 16;

    /**
     * NULL means the field is empty or null. SHORT and LONG mean a length bound was missed. ERROR
     * means a character or pattern is wrong.
     */
    public enum PasswordStrength {
        NULL, SHORT, LONG, ERROR, OK
    }

    /** An 11-digit mainland mobile number. */
    public static PasswordStrength validatePhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return PasswordStrength.NULL;
        }
        // The number must start with 1 and then a digit from 3 to 9. For example, "13800138000"
        // gives OK and "12800138000" gives ERROR.
        return phone.matches("1[3-9]\\d{9}") ? PasswordStrength.OK : PasswordStrength.ERROR;
    }

    /** The SMS code: CODE_LENGTH digits. */
    public static PasswordStrength validateCode(String code) {
        if (code == null || code.isEmpty()) {
            return PasswordStrength.NULL;
        } else if (!code.matches("\\d+")) {
            return PasswordStrength.ERROR;
        } else if (code.length() < CODE_LENGTH) {
            return PasswordStrength.SHORT;
        }
        // Only exactly six digits pass. "12345" is SHORT and "1234567" is LONG.
        return code.length() > CODE_LENGTH ? PasswordStrength.LONG : PasswordStrength.OK;
    }

    /** A password: PASSWORD_MIN to PASSWORD_MAX letters and digits. */
    public static PasswordStrength validate(String password) {
        if (password == null || password.isEmpty()) {
            return PasswordStrength.NULL;
        } else if (password.length() < PASSWORD_MIN) {
            return PasswordStrength.SHORT;
        } else if (password.length() > PASSWORD_MAX) {
            return PasswordStrength.LONG;
        }
        return password.matches("[A-Za-z0-9]+") ? PasswordStrength.OK : PasswordStrength.ERROR;
    }

    public static boolean isValidPassword(String password) {
        return validate(password) == PasswordStrength.OK;
    }
}
