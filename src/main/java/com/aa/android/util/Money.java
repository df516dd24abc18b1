/*
 * Holds an amount with its currency and the rounding mode used when its scale is reset. Sums,
 * differences and products return new instances that carry this instance's currency and rounding.
 * add, subtract and compareTo throw IllegalArgumentException when the currencies differ. The
 * static defaults set by init reach only the one-argument constructor, so init must run before
 * such amounts are made. Parcels store amount, currency code and rounding name, read back in that
 * same order.
 */
package com.aa.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

/**
 * An immutable amount of money in one currency (held by MoneyWrapper). Sums and differences take
 * the currency of this amount and need the other amount in the same currency.
 */
public final class Money implements Parcelable, Comparable<Money> {

    private static Currency sDefaultCurrency = Currency.getInstance("USD");
    private static RoundingMode sDefaultRounding = RoundingMode.HALF_EVEN;

    private final BigDecimal amount;
    private final Currency currency;
    private final RoundingMode rounding;

    /**
     * Sets the currency and rounding used where none is given.
     */
    public static void init(Currency defaultCurrency, RoundingMode defaultRounding) {
        sDefaultCurrency = defaultCurrency;
        sDefaultRounding = defaultRounding;
    }

    public static Money copy(Money money) {
        // Reuses the same BigDecimal, Currency and RoundingMode references, which is sound because
        // all three types are immutable.
        return new Money(money.amount, money.currency, money.rounding);
    }

    public Money(BigDecimal amount) {
        this(amount, sDefaultCurrency, sDefaultRounding);
    }

    public Money(BigDecimal amount, Currency currency, RoundingMode rounding) {
        this.amount = amount;
        this.currency = currency;
        this.rounding = rounding;
    }

    private Money(Parcel in) {
        // Must read in the order writeToParcel writes: amount, currency code, rounding name.
        amount = (BigDecimal) in.readSerializable();
        currency = Currency.getInstance(in.readString());
        rounding = RoundingMode.valueOf(in.readString());
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public boolean isPlus() {
        // compareTo ignores scale, so 0.00 counts as zero and not as plus.
        return amount.compareTo(BigDecimal.ZERO) > 0;
    }

    public boolean isZero() {
        return amount.compareTo(BigDecimal.ZERO) == 0;
    }

    public Money add(Money other) {
        checkCurrency(other);
        return new Money(amount.add(other.amount), currency, rounding);
    }

    public Money subtract(Money other) {
        checkCurrency(other);
        return new Money(amount.subtract(other.amount), currency, rounding);
    }

    /**
     * The amount times the factor, kept at this amount's scale.
     */
    public Money times(int factor) {
        BigDecimal product = amount.multiply(BigDecimal.valueOf(factor));
        // Multiplying by an integer keeps the scale (12.50 × 3 = 37.50, scale 2), so setScale
        // restores the amount's scale without changing digits.
        return new Money(product.setScale(amount.scale(), rounding), currency, rounding);
    }

    public String toPlainString() {
        return amount.toPlainString();
    }

    private void checkCurrency(Money other) {
        if (!currency.equals(other.currency)) {
            throw new IllegalArgumentException("Currency mismatch: " + currency + " and " + other.currency);
        }
    }

    @Override
    public int compareTo(@NonNull Money other) {
        checkCurrency(other);
        // Ignores scale: 1.0 and 1.00 compare as 0.
        return amount.compareTo(other.amount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Money)) {
            return false;
        }
        Money other = (Money) o;
        // BigDecimal.equals counts scale, so 1.0 and 1.00 are unequal here though compareTo
        // returns 0; rounding is not compared.
        return amount.equals(other.amount) && currency.equals(other.currency);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal instances hash alike.
        return 31 * amount.hashCode() + currency.hashCode();
    }

    /** The amount with the currency's symbol, e.g. "$12.50". */
    @NonNull
    @Override
    public String toString() {
        // toPlainString never uses exponent notation; the symbol follows the default locale.
        return currency.getSymbol() + amount.toPlainString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializing the BigDecimal keeps its scale as well as its digits.
        dest.writeSerializable(amount);
        dest.writeString(currency.getCurrencyCode());
        dest.writeString(rounding.name());
    }

    public static final Creator<Money> CREATOR = new Creator<Money>() {
        @Override
        public Money createFromParcel(Parcel in) {
            return new Money(in);
        }

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }
    };
}
