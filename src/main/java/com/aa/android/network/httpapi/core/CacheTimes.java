/*
 * Names fixed cache durations, each a time unit paired with a count.
 */
package com.aa.android.network.httpapi.core;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public enum CacheTimes {
  Day(TimeUnit.DAYS, 1),
  FifteenMinutes(TimeUnit.MINUTES, 15),
  Hour(TimeUnit.HOURS, 1),
  OneMinute(TimeUnit.MINUTES, 1),
  Week(TimeUnit.DAYS, 7),
  /**
   * A duration of zero seconds.
   */
  Zero(TimeUnit.SECONDS, 0);

  @NotNull
  private final TimeUnit timeUnit;
  /**
   * Count of timeUnit units. Week is stored as 7 DAYS because DAYS is the largest TimeUnit.
   */
  private final int timeValue;

  CacheTimes(@NotNull TimeUnit timeUnit, int timeValue) {
    this.timeUnit = timeUnit;
    this.timeValue = timeValue;
  }

  @NotNull
  public final TimeUnit getTimeUnit() {
    return timeUnit;
  }

  public final int getTimeValue() {
    return timeValue;
  }
}
