package com.aa.android.international.mrz;

/**
 * The fields of a passport's machine readable zone (two lines of 44 characters), as MrzParser
 * reads them. Names have their filler characters replaced by spaces.
 */
public class MrzRecord {

    /** A date of the zone; month and day are 1-based. */
    public static class MrzDate {
        public final int year;
        public final int month;
        public final int day;

        public MrzDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public String toString() {
            return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
        }
    }

    public String documentCode;
    public String issuingCountry;
    public String surname;
    public String givenNames;
    public String documentNumber;
    public String nationality;
    public MrzDate dateOfBirth;
    public String sex;
    public MrzDate expirationDate;

    @Override
    public String toString() {
        return documentCode + " " + issuingCountry + " " + surname + ", " + givenNames + " " + documentNumber
                + " " + nationality + " " + dateOfBirth + " " + sex + " " + expirationDate;
    }
}
