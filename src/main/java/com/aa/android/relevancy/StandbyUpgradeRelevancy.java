/*
 * Integer ranks for standby and upgrade relevancy, ordered STANDBY_UPGRADES 100, then UPGRADES 50,
 * then STANDBY 25, then NONE 0, with UNKNOWN at -100 below all.
 */
package com.aa.android.relevancy;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * StandbyUpgradeRelevancy def to use
 */
public final class StandbyUpgradeRelevancy {
	public static final int NONE = 0;
	public static final int UNKNOWN = -100;
	public static final int STANDBY_UPGRADES = 100;
	public static final int UPGRADES = 50;
	public static final int STANDBY = 25;

	/**
	 * Holds constants only; construction throws.
	 */
	private StandbyUpgradeRelevancy() {
		throw new AssertionError("no instances");
	}

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({
			NONE,
			UNKNOWN,
			STANDBY_UPGRADES,
			UPGRADES,
			STANDBY,
	})
	public @interface Rank {
	}
}
