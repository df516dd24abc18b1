package com.aa.android.international.mrz;

import java.util.Calendar;

/**
 * Reads the two-line passport machine readable zone (ICAO 9303, 44 characters a line) into an
 * MrzRecord, checking the check digits of the document number, birth date and expiry date.
 */
public final class MrzParser {
    private static final int LINE_LENGTH = 44;

    private MrzParser() {
    }

    public static MrzRecord parse(String mrz) {
        if (mrz == null) {
            throw new MrzParseException("No MRZ text");
        }
        String[] lines = mrz.trim().split("\n");
        if (lines.length != 2 || lines[0].length() != LINE_LENGTH || lines[1].length() != LINE_LENGTH) {
            throw new MrzParseException("Not two lines of " + LINE_LENGTH + " characters");
        }
        String first = lines[0].toUpperCase();
        String second = lines[1].toUpperCase();
        if (first.charAt(0) != 'P') {
            throw new MrzParseException("Not a passport MRZ");
        }
        MrzRecord record = new MrzRecord();
        record.documentCode = clean(first.substring(0, 2));
        record.issuingCountry = clean(first.substring(2, 5));
        String names = first.substring(5);
        int separator = names.indexOf("<<");
        if (separator < 0) {
            record.surname = clean(names);
            record.givenNames = "";
        } else {
            record.surname = clean(names.substring(0, separator));
            record.givenNames = clean(names.substring(separator + 2));
        }
        record.documentNumber = checked(second, 0, 9, "document number");
        record.nationality = clean(second.substring(10, 13));
        record.dateOfBirth = date(checked(second, 13, 19, "date of birth"), false);
        record.sex = clean(second.substring(20, 21));
        record.expirationDate = date(checked(second, 21, 27, "expiration date"), true);
        return record;
    }

    /** Fillers become spaces; runs of them collapse to one. */
    private static String clean(String field) {
        return field.replace('<', ' ').trim().replaceAll(" +", " ");
    }

    /** The field from start to end, checked against the digit that follows it. */
    private static String checked(String line, int start, int end, String name) {
        String field = line.substring(start, end);
        char check = line.charAt(end);
        if (!Character.isDigit(check) || checkDigit(field) != check - '0') {
            throw new MrzParseException("Check digit of the " + name + " does not match");
        }
        return clean(field);
    }

    /** ICAO 9303 check digit: weights 7, 3, 1; digits count as such, letters A-Z as 10-35, fillers as 0. */
    static int checkDigit(String field) {
        final int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            int value;
            if (c >= '0' && c <= '9') {
                value = c - '0';
            } else if (c >= 'A' && c <= 'Z') {
                value = c - 'A' + 10;
            } else if (c == '<') {
                value = 0;
            } else {
                throw new MrzParseException("Invalid character in MRZ: " + c);
            }
            sum += value * weights[i % 3];
        }
        return sum % 10;
    }

    /**
     * A YYMMDD date. Expiry dates lie in this century; a birth year later than this year's two
     * digits is taken as last century.
     */
    private static MrzRecord.MrzDate date(String yymmdd, boolean expiry) {
        if (!yymmdd.matches("\\d{6}")) {
            throw new MrzParseException("Invalid date: " + yymmdd);
        }
        int yy = Integer.parseInt(yymmdd.substring(0, 2));
        int month = Integer.parseInt(yymmdd.substring(2, 4));
        int day = Integer.parseInt(yymmdd.substring(4, 6));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            throw new MrzParseException("Invalid date: " + yymmdd);
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR) % 100;
        int century = expiry || yy <= thisYear ? 2000 : 1900;
        return new MrzRecord.MrzDate(century + yy, month, day);
    }
}
