/*
 * Declares only shouldNotUseMws, a boolean that each implementer supplies.
 */
package com.aa.data2.configuration.appConfig;

public interface MWSSupportedPhoneCountryCodesMigration {
    boolean shouldNotUseMws();
}
