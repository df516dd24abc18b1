package com.aa.data2.contactus.api;

public interface MWSContactInfoMigration {
    /**
     * Switch for contact info; true means the Mws path is not used.
     */
    boolean shouldNotUseMws();
}
