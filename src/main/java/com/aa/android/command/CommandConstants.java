/*
 * String action names for app commands, each a constant built on the prefix held in BASE_COMMAND
 * and shared as compile-time values so senders and receivers match the same text.
 */
package com.aa.android.command;

import org.jetbrains.annotations.NotNull;

public final class CommandConstants {

    @NotNull
    private static final String BASE_COMMAND = "com.aa.android.command.";

    @NotNull
    public static final String COMMAND_DEEP_LINK_HIT = "com.aa.android.command.deep_link_hit";

    @NotNull
    public static final String COMMAND_LOGOUT = "com.aa.android.command.logout";

    @NotNull
    public static final String COMMAND_SHOW_DIALOG = "com.aa.android.command.show_dialog";

    @NotNull
    public static final String COMMAND_NEED_REFRESH_ON_HOME = "com.aa.android.command.need_refresh_on_home";

    @NotNull
    public static final String COMMAND_NEED_REFRESH_ON_FLIGHT_CARD = "com.aa.android.command.need_refresh_on_flight_card";

    /**
     * Receivers match on the string value, which ends in set_reservation_dirty_flag, not on the
     * constant's name.
     */
    @NotNull
    public static final String COMMAND_CLEAR_CACHED_RESERVATION = "com.aa.android.command.set_reservation_dirty_flag";

    @NotNull
    public static final String COMMAND_CLEAR_COUPON_CACHE = "com.aa.android.command.clear_coupon_cache";

    @NotNull
    public static final String COMMAND_UPDATE_RESERVATION_REMINDERS = "com.aa.android.command.update_reservation_reminders";

    /**
     * The private constructor below stops any other instance, so this is the only one.
     */
    @NotNull
    public static final CommandConstants INSTANCE = new CommandConstants();

    private CommandConstants() {
    }
}
