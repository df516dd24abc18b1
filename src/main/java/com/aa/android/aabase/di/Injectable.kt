package com.aa.android.aabase.di

/**
 * Marks an activity or fragment whose members are injected by Dagger when it is created.
 */
interface Injectable
