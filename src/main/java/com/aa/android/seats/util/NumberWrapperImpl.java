/*
 * Concrete immutable NumberWrapper that holds a single non-null Number, built through a builder
 * that tracks required attributes with a bit mask. The four primitive conversions are computed on
 * first use from the superclass versions and cached in transient fields. A volatile bitmap records
 * which of those cached values are ready. Equality and hashing depend only on the wrapped value.
 */
package com.aa.android.seats.util;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

@SuppressWarnings({"all"})
final class NumberWrapperImpl extends NumberWrapper {
  private final Number value;
  static class Builder {
    private static final long INIT_BIT_VALUE = 1L;
    /**
     * One bit per required attribute, where a set bit means the attribute is still missing; it
     * starts with the value bit set.
     */
    private long initBits = 0x1L;

    private Number value;
    Builder() {
      // Construction is forced through NumberWrapper.Builder, so the casts to
      // NumberWrapper.Builder in the setters cannot fail.
      if (!(this instanceof NumberWrapper.Builder)) throw new UnsupportedOperationException("Use: new NumberWrapper.Builder()");
    }
    public final NumberWrapper.Builder from(NumberWrapper instance) {
      Preconditions.checkNotNull(instance, "instance");
      setValue(instance.value());
      return (NumberWrapper.Builder) this;
    }
    public final NumberWrapper.Builder setValue(Number value) {
      // Null is rejected with NullPointerException before the bit is cleared, so a failed call
      // leaves the builder unchanged.
      this.value = Preconditions.checkNotNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return (NumberWrapper.Builder) this;
    }
    public NumberWrapperImpl build() {
      // If value was never set, initBits is still 1, so build() throws with a message that lists
      // "value".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new NumberWrapperImpl(this);
    }
    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build NumberWrapper, some of required attributes are not set " + attributes;
    }
  }
  private NumberWrapperImpl(NumberWrapperImpl.Builder builder) {
    this.value = builder.value;
  }
  @Override
  public Number value() {
    return value;
  }
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof NumberWrapperImpl
        && equalTo((NumberWrapperImpl) another);
  }

  private boolean equalTo(NumberWrapperImpl another) {
    // Compares the wrapped objects with Number.equals, so wrappers of Integer 1 and Long 1L are
    // unequal even though compareTo reports 0 for them.
    return value.equals(another.value);
  }
  @Override
  public int hashCode() {
    return 527 + value.hashCode();
  }
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NumberWrapper")
        .omitNullValues()
        .add("value", value)
        .toString();
  }
  private static final long DOUBLE_VALUE_LAZY_INIT_BIT = 0x1L;
  private static final long FLOAT_VALUE_LAZY_INIT_BIT = 0x2L;
  private static final long INT_VALUE_LAZY_INIT_BIT = 0x4L;
  private static final long LONG_VALUE_LAZY_INIT_BIT = 0x8L;
  // Transient keeps the cached conversions out of Java serialization, and out of reflective Gson
  // output too, since Gson excludes transient fields by default.
  private transient double doubleValue;
  private transient float floatValue;
  private transient int intValue;
  private transient long longValue;
  // Bits 0x1, 0x2, 0x4 and 0x8 mark doubleValue, floatValue, intValue and longValue as computed;
  // the field is volatile so a thread that sees a bit set also sees the cached field that was
  // written before it.
  private transient volatile long lazyInitBitmap;
  @Override
  public double doubleValue() {
    // Double-checked locking: the unsynchronized check is the fast path, and the second check
    // inside the lock stops two threads from both computing the value.
    if ((lazyInitBitmap & DOUBLE_VALUE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & DOUBLE_VALUE_LAZY_INIT_BIT) == 0) {
          // super.doubleValue() is NumberWrapper's body, which reads value().doubleValue(); the
          // field is written before the bit is set, so no reader sees the bit without the value.
          this.doubleValue = super.doubleValue();
          lazyInitBitmap |= DOUBLE_VALUE_LAZY_INIT_BIT;
        }
      }
    }
    return doubleValue;
  }
  @Override
  public float floatValue() {
    // Same pattern as doubleValue, with a separate bit so that each conversion is cached on its
    // own.
    if ((lazyInitBitmap & FLOAT_VALUE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & FLOAT_VALUE_LAZY_INIT_BIT) == 0) {
          this.floatValue = super.floatValue();
          lazyInitBitmap |= FLOAT_VALUE_LAZY_INIT_BIT;
        }
      }
    }
    return floatValue;
  }
  @Override
  public int intValue() {
    if ((lazyInitBitmap & INT_VALUE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & INT_VALUE_LAZY_INIT_BIT) == 0) {
          this.intValue = super.intValue();
          lazyInitBitmap |= INT_VALUE_LAZY_INIT_BIT;
        }
      }
    }
    return intValue;
  }
  @Override
  public long longValue() {
    if ((lazyInitBitmap & LONG_VALUE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & LONG_VALUE_LAZY_INIT_BIT) == 0) {
          this.longValue = super.longValue();
          lazyInitBitmap |= LONG_VALUE_LAZY_INIT_BIT;
        }
      }
    }
    return longValue;
  }
}
