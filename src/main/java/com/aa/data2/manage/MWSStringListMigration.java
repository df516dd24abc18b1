/*
 * A one-method contract: implementers return a boolean from shouldNotUseMws.
 */
package com.aa.data2.manage;

public interface MWSStringListMigration {
    boolean shouldNotUseMws();
}
