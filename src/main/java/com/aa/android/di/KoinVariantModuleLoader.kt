package com.aa.android.di

import org.koin.dsl.module

/**
 * Loader for loading flavor-specific koin modules
 */
object KoinVariantModuleLoader {

    /**
     * Loads flavor-specific koin modules
     */
    fun modules() = module {
    }
}
