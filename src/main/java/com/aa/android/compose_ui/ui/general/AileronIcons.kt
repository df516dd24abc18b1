/*
 * Maps icon name strings to drawable resource ids from a fixed catalogue of icons split into
 * thirteen nested enum groups. Each enum constant holds one R.drawable id in its drawableRes
 * field, and the constant's own name is the key used for string lookup. iconFrom normalises the
 * incoming string, tries the groups one after another in a fixed order, and returns the first
 * matching id, or null when no group has that name. The object holds no mutable state, so a result
 * depends only on the argument. A group is findable by string only if it appears in the iconFrom
 * chain.
 */
package com.aa.android.compose_ui.ui.general

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.compose_ui.R

/**
 * Singleton with no per-instance state. Callers can reach an icon either by type, as in
 * AileronIcons.Operation.search.drawableRes, which is checked when compiled, or by string through
 * iconFrom, which can only fail at run time by returning null.
 */
@StabilityInferred(parameters = 0)
object AileronIcons {
    private const val TAG = "AileronIcons"

    /**
     * Returns the drawable id for a loosely formatted icon name, or null when nothing matches.
     * Hyphens become underscores and the text is then lowercased, so "Close-Filled" becomes
     * "close_filled" and resolves to Action.close_filled. Nothing else is normalised: spaces,
     * surrounding whitespace, dots and digits stay as they are, so "close filled", " close" and
     * "2" all return null. An empty string also returns null, because no constant has an empty
     * name. Kotlin's lowercase() uses the root locale, so the key does not change with the device
     * language.
     */
    @DrawableRes
    fun iconFrom(string: String): Int? = string
        .replace("-", "_")
        .lowercase().let {
            // Each group is scanned in turn by exact name equality, and the elvis operator moves
            // to the next group only when the current one yields null. The order of this chain
            // decides the result if two groups ever share a name, because the earlier group wins;
            // Action is checked even before Aadvantage. A key such as "taxi" that exists only in
            // Transportation is compared against all twelve earlier groups first. A new enum group
            // is not reachable from here until it is added to this chain. Each values() call
            // returns a fresh array, so every lookup allocates one array per group it tries.
            Action.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Aadvantage.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Airport.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Amenities.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Graphical.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Navigation.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Numerical.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Operation.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Payment.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: People.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Signal.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Technology.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes ?: Transportation.values().firstOrNull { icon ->
                icon.name == it
            }?.drawableRes
        }

    enum class Action(@DrawableRes val drawableRes: Int) {
        /**
         * Filled, offset, outline and plain variants are separate keys. iconFrom never falls back
         * from a missing variant to a base name, so the caller must spell the variant exactly. For
         * example, "circle" alone returns null because only the suffixed circle forms exist.
         */
        circle_filled(R.drawable.ic_aileron_2_0_action_circle_filled),
        circle_offset_filled(R.drawable.ic_aileron_2_0_action_circle_offset_filled),
        circle_outline(R.drawable.ic_aileron_2_0_action_circle_outline),
        close_filled(R.drawable.ic_aileron_2_0_action_close_filled),
        close_outline(R.drawable.ic_aileron_2_0_action_close_outline),
        close(R.drawable.ic_aileron_2_0_action_close),
        hide(R.drawable.ic_aileron_2_0_action_hide),
        plus_filled(R.drawable.ic_aileron_2_0_action_plus_filled),
        plus_outline(R.drawable.ic_aileron_2_0_action_plus_outline),
        plus(R.drawable.ic_aileron_2_0_action_plus),
        select(R.drawable.ic_aileron_2_0_action_select),
        /**
         * select and selected are distinct keys. Equality is exact, so "select" never matches
         * selected and "selected" never matches select.
         */
        selected(R.drawable.ic_aileron_2_0_action_selected),
        show(R.drawable.ic_aileron_2_0_action_show),
        subtract_filled(R.drawable.ic_aileron_2_0_action_subtract_filled),
        subtract_outline(R.drawable.ic_aileron_2_0_action_subtract_outline),
        subtract(R.drawable.ic_aileron_2_0_action_subtract),
    }

    /**
     * Loyalty-programme icons, checked second by iconFrom, just after Action. Resource names
     * follow ic_aileron_2_0_aadvantage_ plus the constant name, so tier_status maps to
     * ic_aileron_2_0_aadvantage_tier_status.
     */
    enum class Aadvantage(@DrawableRes val drawableRes: Int) {
        account_summary(R.drawable.ic_aileron_2_0_aadvantage_account_summary),
        award_miles(R.drawable.ic_aileron_2_0_aadvantage_award_miles),
        /**
         * Multi-word names join their words with underscores. A hyphenated input such as
         * "badge-admirals-club-pass" normalises to this key, but "badge admirals club pass" with
         * spaces does not.
         */
        badge_admirals_club_pass(R.drawable.ic_aileron_2_0_aadvantage_badge_admirals_club_pass),
        badge_flagship_lounge_pass(R.drawable.ic_aileron_2_0_aadvantage_badge_flagship_lounge_pass),
        benefits_list(R.drawable.ic_aileron_2_0_aadvantage_benefits_list),
        certificate_companion(R.drawable.ic_aileron_2_0_aadvantage_certificate_companion),
        dining_flagship(R.drawable.ic_aileron_2_0_aadvantage_dining_flagship),
        gift_loyalty_rewards(R.drawable.ic_aileron_2_0_aadvantage_gift_loyalty_rewards),
        gift_tier_status(R.drawable.ic_aileron_2_0_aadvantage_gift_tier_status),
        instant_status_pass(R.drawable.ic_aileron_2_0_aadvantage_instant_status_pass),
        /**
         * loyalty_alt and loyalty are separate keys. "_alt" is part of the name and is not an
         * option the lookup understands, so "loyalty" always returns the plain one.
         */
        loyalty_alt(R.drawable.ic_aileron_2_0_aadvantage_loyalty_alt),
        loyalty(R.drawable.ic_aileron_2_0_aadvantage_loyalty),
        promotions(R.drawable.ic_aileron_2_0_aadvantage_promotions),
        tier_status(R.drawable.ic_aileron_2_0_aadvantage_tier_status),
        trophy_rewards_hub(R.drawable.ic_aileron_2_0_aadvantage_trophy_rewards_hub),
    }

    /**
     * Airport and travel-rules icons, checked third. This is the largest group, and iconFrom scans
     * it linearly whenever Action and Aadvantage both miss. Resource names follow
     * ic_aileron_2_0_airport_ plus the constant name.
     */
    enum class Airport(@DrawableRes val drawableRes: Int) {
        /**
         * baggage_alert sits ahead of the alphabetical run that follows. Constant order has no
         * effect on iconFrom, which compares names only. Order affects only ordinal values and the
         * order of values().
         */
        baggage_alert(R.drawable.ic_aileron_2_0_airport_baggage_alert),
        bag_insurance(R.drawable.ic_aileron_2_0_airport_bag_insurance),
        bag_tag(R.drawable.ic_aileron_2_0_airport_bag_tag),
        baggage_add(R.drawable.ic_aileron_2_0_airport_baggage_add),
        baggage_backpack(R.drawable.ic_aileron_2_0_airport_baggage_backpack),
        baggage_carry_on(R.drawable.ic_aileron_2_0_airport_baggage_carry_on),
        baggage_confirm(R.drawable.ic_aileron_2_0_airport_baggage_confirm),
        /**
         * Baggage counts are spelled out as words from baggage_one through baggage_nine.
         * "baggage-eight" normalises to baggage_eight, while "baggage-8" or "baggage_8" finds
         * nothing and returns null.
         */
        baggage_eight(R.drawable.ic_aileron_2_0_airport_baggage_eight),
        baggage_express_tag(R.drawable.ic_aileron_2_0_airport_baggage_express_tag),
        baggage_five(R.drawable.ic_aileron_2_0_airport_baggage_five),
        baggage_four(R.drawable.ic_aileron_2_0_airport_baggage_four),
        baggage_information(R.drawable.ic_aileron_2_0_airport_baggage_information),
        baggage_lost(R.drawable.ic_aileron_2_0_airport_baggage_lost),
        baggage_nine(R.drawable.ic_aileron_2_0_airport_baggage_nine),
        baggage_one(R.drawable.ic_aileron_2_0_airport_baggage_one),
        baggage_personal_item(R.drawable.ic_aileron_2_0_airport_baggage_personal_item),
        baggage_pet_carrier(R.drawable.ic_aileron_2_0_airport_baggage_pet_carrier),
        baggage_remove(R.drawable.ic_aileron_2_0_airport_baggage_remove),
        /**
         * baggage_roller_double, baggage_roller_triple and baggage_roller are three independent
         * keys, and there is no prefix matching. "baggage_roller" resolves only to the plain
         * roller, never to the first constant that starts with it.
         */
        baggage_roller_double(R.drawable.ic_aileron_2_0_airport_baggage_roller_double),
        baggage_roller_triple(R.drawable.ic_aileron_2_0_airport_baggage_roller_triple),
        baggage_roller(R.drawable.ic_aileron_2_0_airport_baggage_roller),
        baggage_seven(R.drawable.ic_aileron_2_0_airport_baggage_seven),
        baggage_six(R.drawable.ic_aileron_2_0_airport_baggage_six),
        baggage_subtract(R.drawable.ic_aileron_2_0_airport_baggage_subtract),
        baggage_suitcase(R.drawable.ic_aileron_2_0_airport_baggage_suitcase),
        baggage_three(R.drawable.ic_aileron_2_0_airport_baggage_three),
        baggage_trolly(R.drawable.ic_aileron_2_0_airport_baggage_trolly),
        baggage_two(R.drawable.ic_aileron_2_0_airport_baggage_two),
        battery_car(R.drawable.ic_aileron_2_0_airport_battery_car),
        battery_lithium_ion(R.drawable.ic_aileron_2_0_airport_battery_lithium_ion),
        blunt_object_bat(R.drawable.ic_aileron_2_0_airport_blunt_object_bat),
        boarding_pass(R.drawable.ic_aileron_2_0_airport_boarding_pass),
        bottle_nail_polish_remover(R.drawable.ic_aileron_2_0_airport_bottle_nail_polish_remover),
        bottle_oxidizers(R.drawable.ic_aileron_2_0_airport_bottle_oxidizers),
        bottle_toxins(R.drawable.ic_aileron_2_0_airport_bottle_toxins),
        can_aerosol(R.drawable.ic_aileron_2_0_airport_can_aerosol),
        counter_book(R.drawable.ic_aileron_2_0_airport_counter_book),
        counter_checkin(R.drawable.ic_aileron_2_0_airport_counter_checkin),
        customs(R.drawable.ic_aileron_2_0_airport_customs),
        /**
         * The hyphen rule lets the input "E-Cigarette" reach this key: it first becomes
         * "E_Cigarette" and then "e_cigarette".
         */
        e_cigarette(R.drawable.ic_aileron_2_0_airport_e_cigarette),
        escalator_down(R.drawable.ic_aileron_2_0_airport_escalator_down),
        escalator_up_down(R.drawable.ic_aileron_2_0_airport_escalator_up_down),
        escalator_up(R.drawable.ic_aileron_2_0_airport_escalator_up),
        escalator(R.drawable.ic_aileron_2_0_airport_escalator),
        explosive_firework(R.drawable.ic_aileron_2_0_airport_explosive_firework),
        face_covering(R.drawable.ic_aileron_2_0_airport_face_covering),
        flame(R.drawable.ic_aileron_2_0_airport_flame),
        gas(R.drawable.ic_aileron_2_0_airport_gas),
        gun(R.drawable.ic_aileron_2_0_airport_gun),
        one_day_pass(R.drawable.ic_aileron_2_0_airport_one_day_pass),
        pet_cat(R.drawable.ic_aileron_2_0_airport_pet_cat),
        pet_dog_cat(R.drawable.ic_aileron_2_0_airport_pet_dog_cat),
        pet_dog(R.drawable.ic_aileron_2_0_airport_pet_dog),
        priority_standby(R.drawable.ic_aileron_2_0_airport_priority_standby),
        radioactive(R.drawable.ic_aileron_2_0_airport_radioactive),
        seat_child_safety(R.drawable.ic_aileron_2_0_airport_seat_child_safety),
        seat_coupon(R.drawable.ic_aileron_2_0_airport_seat_coupon),
        seat_figure(R.drawable.ic_aileron_2_0_airport_seat_figure),
        seat_lie_flat(R.drawable.ic_aileron_2_0_airport_seat_lie_flat),
        seat_main_cabin_extra(R.drawable.ic_aileron_2_0_airport_seat_main_cabin_extra),
        seat_preferred(R.drawable.ic_aileron_2_0_airport_seat_preferred),
        seat_upgrade(R.drawable.ic_aileron_2_0_airport_seat_upgrade),
        /**
         * seat is the plain key. The many seat_ variants above it are reached only by their full
         * names, so "seat-upgrade" resolves to seat_upgrade and not to seat.
         */
        seat(R.drawable.ic_aileron_2_0_airport_seat),
        service_animal_alt(R.drawable.ic_aileron_2_0_airport_service_animal_alt),
        service_animal(R.drawable.ic_aileron_2_0_airport_service_animal),
        sharp_object_knife(R.drawable.ic_aileron_2_0_airport_sharp_object_knife),
        stairs(R.drawable.ic_aileron_2_0_airport_stairs),
        stroller(R.drawable.ic_aileron_2_0_airport_stroller),
        stunning_device(R.drawable.ic_aileron_2_0_airport_stunning_device),
        tarmac_transfer(R.drawable.ic_aileron_2_0_airport_tarmac_transfer),
        tools_drill(R.drawable.ic_aileron_2_0_airport_tools_drill),
        tools(R.drawable.ic_aileron_2_0_airport_tools),
        upgrade_list(R.drawable.ic_aileron_2_0_airport_upgrade_list),
        upgrade(R.drawable.ic_aileron_2_0_airport_upgrade),
        waitlist(R.drawable.ic_aileron_2_0_airport_waitlist),
        wheelchair_ssr_list(R.drawable.ic_aileron_2_0_airport_wheelchair_ssr_list),
        wheelchair(R.drawable.ic_aileron_2_0_airport_wheelchair),
    }

    /**
     * Onboard-service icons, checked fourth. Resource names follow ic_aileron_2_0_amenities_ plus
     * the constant name.
     */
    enum class Amenities(@DrawableRes val drawableRes: Int) {
        /**
         * Brand-style names normalise like any other input: "Apple-Music" becomes apple_music.
         */
        apple_music(R.drawable.ic_aileron_2_0_amenities_apple_music),
        beverage_alcohol(R.drawable.ic_aileron_2_0_amenities_beverage_alcohol),
        beverage_coffee(R.drawable.ic_aileron_2_0_amenities_beverage_coffee),
        beverage_tea(R.drawable.ic_aileron_2_0_amenities_beverage_tea),
        food_and_beverage(R.drawable.ic_aileron_2_0_amenities_food_and_beverage),
        food_purchase(R.drawable.ic_aileron_2_0_amenities_food_purchase),
        /**
         * food, food_and_beverage and food_purchase are separate keys. Input "food" stops here
         * because of exact equality, and it is not affected by the longer names listed before it.
         */
        food(R.drawable.ic_aileron_2_0_amenities_food),
        gaming(R.drawable.ic_aileron_2_0_amenities_gaming),
        music(R.drawable.ic_aileron_2_0_amenities_music),
        snack(R.drawable.ic_aileron_2_0_amenities_snack),
    }

    /**
     * General illustrative icons, checked fifth. Resource names follow ic_aileron_2_0_graphical_
     * plus the constant name.
     */
    enum class Graphical(@DrawableRes val drawableRes: Int) {
        /**
         * copy_image does not match the input "copy". That string fails here and resolves later in
         * the chain to Operation.copy, which shows that names are compared whole and not as
         * prefixes.
         */
        copy_image(R.drawable.ic_aileron_2_0_graphical_copy_image),
        careers(R.drawable.ic_aileron_2_0_graphical_careers),
        children_care(R.drawable.ic_aileron_2_0_graphical_children_care),
        children(R.drawable.ic_aileron_2_0_graphical_children),
        circle_small_outline(R.drawable.ic_aileron_2_0_graphical_circle_small_outline),
        clock(R.drawable.ic_aileron_2_0_graphical_clock),
        cookie(R.drawable.ic_aileron_2_0_graphical_cookie),
        coverage(R.drawable.ic_aileron_2_0_graphical_coverage),
        daylight_savings_time(R.drawable.ic_aileron_2_0_graphical_daylight_savings_time),
        diversity(R.drawable.ic_aileron_2_0_graphical_diversity),
        document_add(R.drawable.ic_aileron_2_0_graphical_document_add),
        document_edit(R.drawable.ic_aileron_2_0_graphical_document_edit),
        document_locked(R.drawable.ic_aileron_2_0_graphical_document_locked),
        document(R.drawable.ic_aileron_2_0_graphical_document),
        /**
         * Input "gift" resolves here to gift. Aadvantage, which is checked earlier, has only
         * gift_loyalty_rewards and gift_tier_status, and neither equals "gift".
         */
        gift(R.drawable.ic_aileron_2_0_graphical_gift),
        giving_back_care(R.drawable.ic_aileron_2_0_graphical_giving_back_care),
        giving_back_global(R.drawable.ic_aileron_2_0_graphical_giving_back_global),
        giving(R.drawable.ic_aileron_2_0_graphical_giving),
        headphones_customer_support(R.drawable.ic_aileron_2_0_graphical_headphones_customer_support),
        headphones_entertainment(R.drawable.ic_aileron_2_0_graphical_headphones_entertainment),
        headphones(R.drawable.ic_aileron_2_0_graphical_headphones),
        hearing(R.drawable.ic_aileron_2_0_graphical_hearing),
        image(R.drawable.ic_aileron_2_0_graphical_image),
        insurance(R.drawable.ic_aileron_2_0_graphical_insurance),
        /**
         * like_dislike is unrelated to Operation.like and Operation.dislike as far as lookup goes.
         * Each of the three needs its own exact string.
         */
        like_dislike(R.drawable.ic_aileron_2_0_graphical_like_dislike),
        military_alt(R.drawable.ic_aileron_2_0_graphical_military_alt),
        military(R.drawable.ic_aileron_2_0_graphical_military),
        partnership(R.drawable.ic_aileron_2_0_graphical_partnership),
        passport(R.drawable.ic_aileron_2_0_graphical_passport),
        priority(R.drawable.ic_aileron_2_0_graphical_priority),
        privacy(R.drawable.ic_aileron_2_0_graphical_privacy),
        quotes(R.drawable.ic_aileron_2_0_graphical_quotes),
        trophy(R.drawable.ic_aileron_2_0_graphical_trophy),
        visual(R.drawable.ic_aileron_2_0_graphical_visual),
    }

    /**
     * Arrow, chevron, caret and new-page icons, checked sixth. Resource names follow
     * ic_aileron_2_0_navigation_ plus the constant name.
     */
    enum class Navigation(@DrawableRes val drawableRes: Int) {
        /**
         * arrow_multidirectional is listed first, out of alphabetical order. Its filled and
         * outline forms appear further down, and lookup is unaffected by where they sit.
         */
        arrow_multidirectional(R.drawable.ic_aileron_2_0_navigation_arrow_multidirectional),
        arrow_double_filled(R.drawable.ic_aileron_2_0_navigation_arrow_double_filled),
        arrow_double_outline(R.drawable.ic_aileron_2_0_navigation_arrow_double_outline),
        arrow_double(R.drawable.ic_aileron_2_0_navigation_arrow_double),
        arrow_multidirectional_filled(R.drawable.ic_aileron_2_0_navigation_arrow_multidirectional_filled),
        arrow_multidirectional_outline(R.drawable.ic_aileron_2_0_navigation_arrow_multidirectional_outline),
        arrow_single_filled(R.drawable.ic_aileron_2_0_navigation_arrow_single_filled),
        arrow_single_outline(R.drawable.ic_aileron_2_0_navigation_arrow_single_outline),
        arrow_single(R.drawable.ic_aileron_2_0_navigation_arrow_single),
        caret(R.drawable.ic_aileron_2_0_navigation_caret),
        chevron_filled(R.drawable.ic_aileron_2_0_navigation_chevron_filled),
        chevron_outline(R.drawable.ic_aileron_2_0_navigation_chevron_outline),
        chevron(R.drawable.ic_aileron_2_0_navigation_chevron),
        /**
         * new_page_alt and new_page are separate keys. "new-page" normalises to new_page.
         */
        new_page_alt(R.drawable.ic_aileron_2_0_navigation_new_page_alt),
        new_page(R.drawable.ic_aileron_2_0_navigation_new_page),
    }

    /**
     * Number icons written as English words, checked seventh. Plain constants exist for one
     * through thirty_one. Filled and outline forms exist only for one through nine and for
     * nine_plus. For example, "ten" resolves but "ten_filled" returns null, and digits such as
     * "10" never match. Resource names follow ic_aileron_2_0_numerical_ plus the constant name.
     */
    enum class Numerical(@DrawableRes val drawableRes: Int) {
        /**
         * fifteen comes before eight_filled in declaration order. Lookup uses names only, so
         * moving it changes nothing for iconFrom.
         */
        fifteen(R.drawable.ic_aileron_2_0_numerical_fifteen),
        eight_filled(R.drawable.ic_aileron_2_0_numerical_eight_filled),
        eight_outline(R.drawable.ic_aileron_2_0_numerical_eight_outline),
        eight(R.drawable.ic_aileron_2_0_numerical_eight),
        eighteen(R.drawable.ic_aileron_2_0_numerical_eighteen),
        eleven(R.drawable.ic_aileron_2_0_numerical_eleven),
        five_filled(R.drawable.ic_aileron_2_0_numerical_five_filled),
        five_outline(R.drawable.ic_aileron_2_0_numerical_five_outline),
        five(R.drawable.ic_aileron_2_0_numerical_five),
        four_filled(R.drawable.ic_aileron_2_0_numerical_four_filled),
        four_outline(R.drawable.ic_aileron_2_0_numerical_four_outline),
        four(R.drawable.ic_aileron_2_0_numerical_four),
        fourteen(R.drawable.ic_aileron_2_0_numerical_fourteen),
        nine_filled(R.drawable.ic_aileron_2_0_numerical_nine_filled),
        nine_outline(R.drawable.ic_aileron_2_0_numerical_nine_outline),
        /**
         * nine_plus has only filled and outline forms. "nine-plus" normalises to nine_plus, which
         * no constant carries, so the call returns null.
         */
        nine_plus_filled(R.drawable.ic_aileron_2_0_numerical_nine_plus_filled),
        nine_plus_outline(R.drawable.ic_aileron_2_0_numerical_nine_plus_outline),
        nine(R.drawable.ic_aileron_2_0_numerical_nine),
        nineteen(R.drawable.ic_aileron_2_0_numerical_nineteen),
        one_filled(R.drawable.ic_aileron_2_0_numerical_one_filled),
        one_outline(R.drawable.ic_aileron_2_0_numerical_one_outline),
        one(R.drawable.ic_aileron_2_0_numerical_one),
        seven_filled(R.drawable.ic_aileron_2_0_numerical_seven_filled),
        seven_outline(R.drawable.ic_aileron_2_0_numerical_seven_outline),
        seven(R.drawable.ic_aileron_2_0_numerical_seven),
        seventeen(R.drawable.ic_aileron_2_0_numerical_seventeen),
        six_filled(R.drawable.ic_aileron_2_0_numerical_six_filled),
        six_outline(R.drawable.ic_aileron_2_0_numerical_six_outline),
        six(R.drawable.ic_aileron_2_0_numerical_six),
        sixteen(R.drawable.ic_aileron_2_0_numerical_sixteen),
        ten(R.drawable.ic_aileron_2_0_numerical_ten),
        thirteen(R.drawable.ic_aileron_2_0_numerical_thirteen),
        /**
         * Compound numbers join their words with underscores. "Thirty-One" becomes thirty_one and
         * resolves here, while "thirty one" with a space returns null.
         */
        thirty_one(R.drawable.ic_aileron_2_0_numerical_thirty_one),
        thirty(R.drawable.ic_aileron_2_0_numerical_thirty),
        three_filled(R.drawable.ic_aileron_2_0_numerical_three_filled),
        three_outline(R.drawable.ic_aileron_2_0_numerical_three_outline),
        three(R.drawable.ic_aileron_2_0_numerical_three),
        twelve(R.drawable.ic_aileron_2_0_numerical_twelve),
        twenty_eight(R.drawable.ic_aileron_2_0_numerical_twenty_eight),
        twenty_five(R.drawable.ic_aileron_2_0_numerical_twenty_five),
        twenty_four(R.drawable.ic_aileron_2_0_numerical_twenty_four),
        twenty_nine(R.drawable.ic_aileron_2_0_numerical_twenty_nine),
        twenty_one(R.drawable.ic_aileron_2_0_numerical_twenty_one),
        twenty_seven(R.drawable.ic_aileron_2_0_numerical_twenty_seven),
        twenty_six(R.drawable.ic_aileron_2_0_numerical_twenty_six),
        twenty_three(R.drawable.ic_aileron_2_0_numerical_twenty_three),
        twenty_two(R.drawable.ic_aileron_2_0_numerical_twenty_two),
        twenty(R.drawable.ic_aileron_2_0_numerical_twenty),
        two_filled(R.drawable.ic_aileron_2_0_numerical_two_filled),
        two_outline(R.drawable.ic_aileron_2_0_numerical_two_outline),
        two(R.drawable.ic_aileron_2_0_numerical_two),
    }

    /**
     * Account, edit, lock, menu and similar action icons, checked eighth. lock and unlock each
     * come in six forms: plain, filled, outline, alt, alt_filled and alt_outline. Resource names
     * follow ic_aileron_2_0_operation_ plus the constant name.
     */
    enum class Operation(@DrawableRes val drawableRes: Int) {
        /**
         * account_outline is listed first and account_outline_alt appears later. These two are
         * distinct keys, as are account, account_filled, account_add and account_multi.
         */
        account_outline(R.drawable.ic_aileron_2_0_operation_account_outline),
        account_add(R.drawable.ic_aileron_2_0_operation_account_add),
        account_filled(R.drawable.ic_aileron_2_0_operation_account_filled),
        account_multi(R.drawable.ic_aileron_2_0_operation_account_multi),
        account_outline_alt(R.drawable.ic_aileron_2_0_operation_account_outline_alt),
        account(R.drawable.ic_aileron_2_0_operation_account),
        calendar_alt(R.drawable.ic_aileron_2_0_operation_calendar_alt),
        calendar(R.drawable.ic_aileron_2_0_operation_calendar),
        chat_alt(R.drawable.ic_aileron_2_0_operation_chat_alt),
        chat(R.drawable.ic_aileron_2_0_operation_chat),
        /**
         * This is where "copy" finally resolves, after Graphical.copy_image fails the exact
         * comparison.
         */
        copy(R.drawable.ic_aileron_2_0_operation_copy),
        delete(R.drawable.ic_aileron_2_0_operation_delete),
        dislike_alt(R.drawable.ic_aileron_2_0_operation_dislike_alt),
        dislike(R.drawable.ic_aileron_2_0_operation_dislike),
        edit_alt(R.drawable.ic_aileron_2_0_operation_edit_alt),
        edit(R.drawable.ic_aileron_2_0_operation_edit),
        feedback_alt(R.drawable.ic_aileron_2_0_operation_feedback_alt),
        feedback(R.drawable.ic_aileron_2_0_operation_feedback),
        filter_alt(R.drawable.ic_aileron_2_0_operation_filter_alt),
        filter(R.drawable.ic_aileron_2_0_operation_filter),
        /**
         * language has a filled form but no outline form here. "language_outline" therefore
         * returns null.
         */
        language_filled(R.drawable.ic_aileron_2_0_operation_language_filled),
        language(R.drawable.ic_aileron_2_0_operation_language),
        like_alt(R.drawable.ic_aileron_2_0_operation_like_alt),
        like(R.drawable.ic_aileron_2_0_operation_like),
        list_filled(R.drawable.ic_aileron_2_0_operation_list_filled),
        list_outline(R.drawable.ic_aileron_2_0_operation_list_outline),
        list(R.drawable.ic_aileron_2_0_operation_list),
        lock_alt_filled(R.drawable.ic_aileron_2_0_operation_lock_alt_filled),
        lock_alt_outline(R.drawable.ic_aileron_2_0_operation_lock_alt_outline),
        lock_alt(R.drawable.ic_aileron_2_0_operation_lock_alt),
        lock_filled(R.drawable.ic_aileron_2_0_operation_lock_filled),
        lock_outline(R.drawable.ic_aileron_2_0_operation_lock_outline),
        lock(R.drawable.ic_aileron_2_0_operation_lock),
        menu_filled(R.drawable.ic_aileron_2_0_operation_menu_filled),
        menu_more_filled(R.drawable.ic_aileron_2_0_operation_menu_more_filled),
        menu_more_outline(R.drawable.ic_aileron_2_0_operation_menu_more_outline),
        menu_more(R.drawable.ic_aileron_2_0_operation_menu_more),
        menu_outline(R.drawable.ic_aileron_2_0_operation_menu_outline),
        menu(R.drawable.ic_aileron_2_0_operation_menu),
        notification_filled(R.drawable.ic_aileron_2_0_operation_notification_filled),
        notification_outline(R.drawable.ic_aileron_2_0_operation_notification_outline),
        notification(R.drawable.ic_aileron_2_0_operation_notification),
        paste(R.drawable.ic_aileron_2_0_operation_paste),
        receive_alerts(R.drawable.ic_aileron_2_0_operation_receive_alerts),
        search(R.drawable.ic_aileron_2_0_operation_search),
        settings(R.drawable.ic_aileron_2_0_operation_settings),
        shopping_cart(R.drawable.ic_aileron_2_0_operation_shopping_cart),
        unlock_alt_filled(R.drawable.ic_aileron_2_0_operation_unlock_alt_filled),
        unlock_alt_outline(R.drawable.ic_aileron_2_0_operation_unlock_alt_outline),
        unlock_alt(R.drawable.ic_aileron_2_0_operation_unlock_alt),
        unlock_filled(R.drawable.ic_aileron_2_0_operation_unlock_filled),
        unlock_outline(R.drawable.ic_aileron_2_0_operation_unlock_outline),
        unlock(R.drawable.ic_aileron_2_0_operation_unlock),
    }

    /**
     * Payment icons, checked ninth. Resource names follow ic_aileron_2_0_payment_ plus the
     * constant name, so the group word can repeat: payment maps to ic_aileron_2_0_payment_payment.
     */
    enum class Payment(@DrawableRes val drawableRes: Int) {
        /**
         * payment_not_available is a different key from Signal.not_available and
         * Technology.mobile_not_available. Input "not_available" passes over this group and
         * resolves in Signal.
         */
        payment_not_available(R.drawable.ic_aileron_2_0_payment_payment_not_available),
        cash(R.drawable.ic_aileron_2_0_payment_cash),
        cash_general(R.drawable.ic_aileron_2_0_payment_cash_general),
        credit_card_stripe(R.drawable.ic_aileron_2_0_payment_credit_card_stripe),
        credit_card_swipe(R.drawable.ic_aileron_2_0_payment_credit_card_swipe),
        credit_card(R.drawable.ic_aileron_2_0_payment_credit_card),
        payment(R.drawable.ic_aileron_2_0_payment_payment),
        receipt_payment(R.drawable.ic_aileron_2_0_payment_receipt_payment),
        receipt_transcript(R.drawable.ic_aileron_2_0_payment_receipt_transcript),
        wallet(R.drawable.ic_aileron_2_0_payment_wallet),
    }

    /**
     * People icons, checked tenth. Several keys start with people_, and the resource repeats that
     * word: people_pilot maps to ic_aileron_2_0_people_people_pilot. Input "pilot" alone matches
     * nothing here or elsewhere, so it returns null.
     */
    enum class People(@DrawableRes val drawableRes: Int) {
        people_infant_heart(R.drawable.ic_aileron_2_0_people_people_infant_heart),
        figure_biometric_scan(R.drawable.ic_aileron_2_0_people_figure_biometric_scan),
        /**
         * figure_woman_man and figure_biometric_scan use a figure_ prefix instead of people_, so
         * the caller's string has to follow each constant's own spelling.
         */
        figure_woman_man(R.drawable.ic_aileron_2_0_people_figure_woman_man),
        people_attendant(R.drawable.ic_aileron_2_0_people_people_attendant),
        people_infant(R.drawable.ic_aileron_2_0_people_people_infant),
        people_pilot(R.drawable.ic_aileron_2_0_people_people_pilot),
    }

    /**
     * Status icons, checked eleventh. error, warning, help and information exist only as filled
     * and outline forms, with no plain key. "error" and "warning" therefore return null, while
     * checkmark and stop do have plain forms. Resource names follow ic_aileron_2_0_signal_ plus
     * the constant name.
     */
    enum class Signal(@DrawableRes val drawableRes: Int) {
        error_outline(R.drawable.ic_aileron_2_0_signal_error_outline),
        checkmark_filled(R.drawable.ic_aileron_2_0_signal_checkmark_filled),
        checkmark_outline(R.drawable.ic_aileron_2_0_signal_checkmark_outline),
        checkmark(R.drawable.ic_aileron_2_0_signal_checkmark),
        error_filled(R.drawable.ic_aileron_2_0_signal_error_filled),
        help_filled(R.drawable.ic_aileron_2_0_signal_help_filled),
        help_outline(R.drawable.ic_aileron_2_0_signal_help_outline),
        information_filled(R.drawable.ic_aileron_2_0_signal_information_filled),
        information_outline(R.drawable.ic_aileron_2_0_signal_information_outline),
        loader(R.drawable.ic_aileron_2_0_signal_loader),
        /**
         * This is the match for input "not_available". Payment.payment_not_available, checked
         * earlier, does not equal it.
         */
        not_available(R.drawable.ic_aileron_2_0_signal_not_available),
        stop_alert(R.drawable.ic_aileron_2_0_signal_stop_alert),
        stop_error_filled(R.drawable.ic_aileron_2_0_signal_stop_error_filled),
        stop_filled(R.drawable.ic_aileron_2_0_signal_stop_filled),
        stop(R.drawable.ic_aileron_2_0_signal_stop),
        warning_outline(R.drawable.ic_aileron_2_0_signal_warning_outline),
        warning_filled(R.drawable.ic_aileron_2_0_signal_warning_filled),
    }

    /**
     * Device, media and location icons, checked twelfth. Resource names follow
     * ic_aileron_2_0_technology_ plus the constant name.
     */
    enum class Technology(@DrawableRes val drawableRes: Int) {
        /**
         * wifi_high_speed is listed first and wifi near the end. The input "wifi" resolves to wifi
         * regardless of that order.
         */
        wifi_high_speed(R.drawable.ic_aileron_2_0_technology_wifi_high_speed),
        camera_alt(R.drawable.ic_aileron_2_0_technology_camera_alt),
        camera(R.drawable.ic_aileron_2_0_technology_camera),
        compass(R.drawable.ic_aileron_2_0_technology_compass),
        computer(R.drawable.ic_aileron_2_0_technology_computer),
        entertainment(R.drawable.ic_aileron_2_0_technology_entertainment),
        gps_alt(R.drawable.ic_aileron_2_0_technology_gps_alt),
        gps(R.drawable.ic_aileron_2_0_technology_gps),
        kiosk(R.drawable.ic_aileron_2_0_technology_kiosk),
        laptop(R.drawable.ic_aileron_2_0_technology_laptop),
        live_tv(R.drawable.ic_aileron_2_0_technology_live_tv),
        location_alt(R.drawable.ic_aileron_2_0_technology_location_alt),
        location_confirmed_alt(R.drawable.ic_aileron_2_0_technology_location_confirmed_alt),
        location_confirmed(R.drawable.ic_aileron_2_0_technology_location_confirmed),
        location(R.drawable.ic_aileron_2_0_technology_location),
        mail_alt(R.drawable.ic_aileron_2_0_technology_mail_alt),
        mail_open(R.drawable.ic_aileron_2_0_technology_mail_open),
        mail_read(R.drawable.ic_aileron_2_0_technology_mail_read),
        mail(R.drawable.ic_aileron_2_0_technology_mail),
        map_location_alt(R.drawable.ic_aileron_2_0_technology_map_location_alt),
        map_location(R.drawable.ic_aileron_2_0_technology_map_location),
        mobile_alt(R.drawable.ic_aileron_2_0_technology_mobile_alt),
        mobile_camera_scan(R.drawable.ic_aileron_2_0_technology_mobile_camera_scan),
        /**
         * Mixed-case input normalises here: "Mobile-NFC-Sensor" becomes mobile_nfc_sensor.
         */
        mobile_nfc_sensor(R.drawable.ic_aileron_2_0_technology_mobile_nfc_sensor),
        mobile_not_available(R.drawable.ic_aileron_2_0_technology_mobile_not_available),
        mobile_streaming(R.drawable.ic_aileron_2_0_technology_mobile_streaming),
        mobile_web(R.drawable.ic_aileron_2_0_technology_mobile_web),
        mobile(R.drawable.ic_aileron_2_0_technology_mobile),
        phone_alt(R.drawable.ic_aileron_2_0_technology_phone_alt),
        phone(R.drawable.ic_aileron_2_0_technology_phone),
        power_ac(R.drawable.ic_aileron_2_0_technology_power_ac),
        power_usb_alt(R.drawable.ic_aileron_2_0_technology_power_usb_alt),
        power_usb(R.drawable.ic_aileron_2_0_technology_power_usb),
        printer(R.drawable.ic_aileron_2_0_technology_printer),
        tablet(R.drawable.ic_aileron_2_0_technology_tablet),
        tv(R.drawable.ic_aileron_2_0_technology_tv),
        website(R.drawable.ic_aileron_2_0_technology_website),
        wifi(R.drawable.ic_aileron_2_0_technology_wifi),
    }

    /**
     * Flight, ground transport and lodging icons. This is the last group in the iconFrom chain, so
     * any string that matches nothing is compared against every group, ending here, before null is
     * returned. Resource names follow ic_aileron_2_0_transportation_ plus the constant name.
     */
    enum class Transportation(@DrawableRes val drawableRes: Int) {
        cancel_flight(R.drawable.ic_aileron_2_0_transportation_cancel_flight),
        activities(R.drawable.ic_aileron_2_0_transportation_activities),
        add_flight(R.drawable.ic_aileron_2_0_transportation_add_flight),
        bus_alt(R.drawable.ic_aileron_2_0_transportation_bus_alt),
        bus(R.drawable.ic_aileron_2_0_transportation_bus),
        car_alt(R.drawable.ic_aileron_2_0_transportation_car_alt),
        car(R.drawable.ic_aileron_2_0_transportation_car),
        change_flight(R.drawable.ic_aileron_2_0_transportation_change_flight),
        confirm_flight(R.drawable.ic_aileron_2_0_transportation_confirm_flight),
        cruise_alt(R.drawable.ic_aileron_2_0_transportation_cruise_alt),
        cruise(R.drawable.ic_aileron_2_0_transportation_cruise),
        flight_alt(R.drawable.ic_aileron_2_0_transportation_flight_alt),
        flight_angled_alt(R.drawable.ic_aileron_2_0_transportation_flight_angled_alt),
        flight_angled(R.drawable.ic_aileron_2_0_transportation_flight_angled),
        flight_information(R.drawable.ic_aileron_2_0_transportation_flight_information),
        flight_land_alt(R.drawable.ic_aileron_2_0_transportation_flight_land_alt),
        /**
         * Landing and take-off icons have _alt and _down_alt or _up_alt forms. "flight-land-down"
         * normalises to flight_land_down and not to any of the others.
         */
        flight_land_down_alt(R.drawable.ic_aileron_2_0_transportation_flight_land_down_alt),
        flight_land_down(R.drawable.ic_aileron_2_0_transportation_flight_land_down),
        flight_land(R.drawable.ic_aileron_2_0_transportation_flight_land),
        flight_search(R.drawable.ic_aileron_2_0_transportation_flight_search),
        flight_status(R.drawable.ic_aileron_2_0_transportation_flight_status),
        flight_take_off_alt(R.drawable.ic_aileron_2_0_transportation_flight_take_off_alt),
        flight_take_off_up_alt(R.drawable.ic_aileron_2_0_transportation_flight_take_off_up_alt),
        flight_take_off_up(R.drawable.ic_aileron_2_0_transportation_flight_take_off_up),
        flight_take_off(R.drawable.ic_aileron_2_0_transportation_flight_take_off),
        /**
         * Trip-credit icons are split by currency into three separate keys. There is no generic
         * flight_trip_credit key, so that string returns null.
         */
        flight_trip_credit_dollar(R.drawable.ic_aileron_2_0_transportation_flight_trip_credit_dollar),
        flight_trip_credit_euro(R.drawable.ic_aileron_2_0_transportation_flight_trip_credit_euro),
        flight_trip_credit_pound(R.drawable.ic_aileron_2_0_transportation_flight_trip_credit_pound),
        /**
         * flight is the plain key. The flight_ constants above are reached only by their full
         * names.
         */
        flight(R.drawable.ic_aileron_2_0_transportation_flight),
        home(R.drawable.ic_aileron_2_0_transportation_home),
        hotel_alt(R.drawable.ic_aileron_2_0_transportation_hotel_alt),
        hotel(R.drawable.ic_aileron_2_0_transportation_hotel),
        subtract_flight(R.drawable.ic_aileron_2_0_transportation_subtract_flight),
        taxi_alt(R.drawable.ic_aileron_2_0_transportation_taxi_alt),
        taxi(R.drawable.ic_aileron_2_0_transportation_taxi),
        trip_insurance(R.drawable.ic_aileron_2_0_transportation_trip_insurance),
        vacation_alt(R.drawable.ic_aileron_2_0_transportation_vacation_alt),
        /**
         * vacation and vacation_alt close the catalogue. Appending a constant to any group makes
         * it findable by iconFrom at once, as long as its name is lowercase with underscores,
         * because input is always lowercased before comparison.
         */
        vacation(R.drawable.ic_aileron_2_0_transportation_vacation),
    }
}
