/*
 * A single-method contract: implementers answer shouldNotUseMws with a boolean.
 */
package com.aa.data2.manage;

public interface MWSMaintenanceMessageMigration {
    boolean shouldNotUseMws();
}
