/*
 * Wraps a Money amount so that Android can parcel it and sort it. Every numeric constructor
 * funnels into the BigDecimal, Currency and RoundingMode constructor, which fixes the scale at two
 * decimals. Arithmetic returns new wrappers built on Money's results, and parceling and comparison
 * delegate to the wrapped Money.
 */
package com.aa.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

public class MoneyWrapper implements Parcelable, Comparable<MoneyWrapper> {
    public static final int DEFAULT_SCALE = 2;
    public static final Currency DEFAULT_CURRENCY = Currency.getInstance("USD");
    public static final RoundingMode DEFAULT_ROUNDING = RoundingMode.HALF_EVEN;
    
    static {
        // Runs once when the class loads, before any wrapper exists, so Money is set up with USD
        // and half-even rounding first.
        Money.init(MoneyWrapper.DEFAULT_CURRENCY, MoneyWrapper.DEFAULT_ROUNDING);
    }

    public static MoneyWrapper copy(MoneyWrapper moneyWrapper) {
        return new MoneyWrapper(moneyWrapper);
    }

    public MoneyWrapper(MoneyWrapper moneyWrapper) {
        mMoney = Money.copy(moneyWrapper.mMoney);
    }

    /**
     * Keeps the given Money reference as is, without copying or rescaling it.
     */
    public MoneyWrapper(Money money) {
        mMoney = money;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value: 0.1 becomes
     * 0.1000000000000000055511151231257827..., which the two-decimal rounding then turns back into
     * 0.10.
     */
    public MoneyWrapper(double someMoney) {
        this(new BigDecimal(someMoney));
    }

    public MoneyWrapper(String stringRepresentation) {
        this(new BigDecimal(stringRepresentation));
    }

    public MoneyWrapper(BigDecimal bigDecimal) {
        this(bigDecimal, DEFAULT_CURRENCY, DEFAULT_ROUNDING);
    }

    public MoneyWrapper(String stringRepresentation, String currency) {
        this(stringRepresentation, Currency.getInstance(currency));
    }

    public MoneyWrapper(String stringRepresentation, Currency currency) {
        this(new BigDecimal(stringRepresentation), currency, DEFAULT_ROUNDING);
    }

    public MoneyWrapper(BigDecimal decimal, Currency currency, RoundingMode roundingMode) {
        // Rounds to two decimals with the given mode; with HALF_EVEN, 10.005 becomes 10.00 and
        // 10.015 becomes 10.02.
        mMoney = new Money(decimal.setScale(DEFAULT_SCALE, roundingMode), currency, roundingMode);
    }

    private MoneyWrapper(Parcel in) {
        mMoney = in.readParcelable(Money.class.getClassLoader());
    }

    public MoneyWrapper copy() {
        return new MoneyWrapper(this);
    }

    public boolean isPositiveAmount() {
        return mMoney.isPlus();
    }

    public boolean isZero() {
        return mMoney.isZero();
    }

    public MoneyWrapper add(MoneyWrapper other) {
        // A null argument returns null rather than throwing, so each step of a chained sum needs a
        // check.
        if (other != null) {
            Money money = mMoney.add(other.mMoney);
            return new MoneyWrapper(money);
        }

        return null;
    }

    public MoneyWrapper subtract(MoneyWrapper other) {
        if (other != null) {
            Money money = mMoney.subtract(other.mMoney);
            return new MoneyWrapper(money);
        }

        return null;
    }

    /**
     * Both branches return a new wrapper of mMoney.times(factor), so zero is handled like any
     * other factor.
     */
    public MoneyWrapper multiply(int factor) {
        if (factor != 0) {
            Money money = mMoney.times(factor);
            return new MoneyWrapper(money);
        }

        return new MoneyWrapper(mMoney.times(factor));
    }

    public BigDecimal getAmount() {
        return mMoney.getAmount();
    }

    public String toPlainString() {
        return mMoney.toPlainString();
    }

    @Override
    public String toString() {
        return mMoney.toString();
    }

    public String toRoundedString() {
        // Rounds away from zero to whole units and prefixes a literal dollar sign whatever the
        // currency: 12.01 gives "$13" and -12.01 gives "$-13".
        return "$" + getAmount().setScale(0, RoundingMode.UP);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the Money is written; the private Parcel constructor reads it back with Money's
        // class loader, so both sides must stay in step.
        dest.writeParcelable(mMoney, 0);
    }

    public static final Parcelable.Creator<MoneyWrapper> CREATOR = new Parcelable.Creator<MoneyWrapper>() {
        public MoneyWrapper createFromParcel(Parcel in) {
            return new MoneyWrapper(in);
        }

        public MoneyWrapper[] newArray(int size) {
            return new MoneyWrapper[size];
        }
    };

    private final Money mMoney;

    @Override
    public int compareTo(@NonNull MoneyWrapper another) {
        return mMoney.compareTo(another.mMoney);
    }
}
