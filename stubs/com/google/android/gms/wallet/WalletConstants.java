package com.google.android.gms.wallet;

/**
 * Stand-in for the Google Pay (play-services-wallet) constants, which no served package provides.
 * Only the environment values the store reads.
 */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
