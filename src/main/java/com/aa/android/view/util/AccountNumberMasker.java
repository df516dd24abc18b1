package com.aa.android.view.util;

/**
 * Masks a payment account number for display: every character but the last four becomes '*'.
 */
public final class AccountNumberMasker {

    private static final int VISIBLE_DIGITS = 4;
    private static final char MASK_CHAR = '*';

    private AccountNumberMasker() {
    }

    /**
     * Example: "4111111111111111" gives "************1111". Numbers of four characters or fewer, and
     * null, are returned unchanged.
     */
    public static String mask(String accountNumber) {
        if (accountNumber == null || accountNumber.length() <= VISIBLE_DIGITS) {
            return accountNumber;
        }
        int masked = accountNumber.length() - VISIBLE_DIGITS;
        StringBuilder builder = new StringBuilder(accountNumber.length());
        for (int i = 0; i < masked; i++) {
            builder.append(MASK_CHAR);
        }
        return builder.append(accountNumber, masked, accountNumber.length()).toString();
    }
}
