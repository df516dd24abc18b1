/*
 * A single-method contract: implementers answer shouldNotUseMws with a boolean.
 */
package com.aa.data2.configuration.appConfig;

public interface MWSMobileLinksMigration {
    boolean shouldNotUseMws();
}
