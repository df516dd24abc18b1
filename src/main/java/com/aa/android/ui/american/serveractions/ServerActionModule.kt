package com.aa.android.ui.american.serveractions

import com.aa.android.serveraction.savetodisk.ServerActionCacheManager
import com.aa.android.serveraction.savetodisk.ServerActionSaveToDiskManager
import dagger.Binds
import dagger.Module

/** Binds the cache that server actions save their keys to. */
@Module
abstract class ServerActionModule {

    @Binds
    abstract fun bindServerActionCacheManager(manager: ServerActionSaveToDiskManager): ServerActionCacheManager
}
