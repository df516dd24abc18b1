/*
 * A one-method contract: implementers return a boolean from shouldNotUseMws.
 */
package com.aa.data2.configuration.appConfig;

public interface MWSRegexListMigration {
    boolean shouldNotUseMws();
}
