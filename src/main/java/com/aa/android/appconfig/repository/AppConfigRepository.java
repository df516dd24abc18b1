package com.aa.android.appconfig.repository;

import androidx.annotation.Nullable;

import com.aa.android.model.appconfig.AppConfigList;
import com.aa.android.model.appconfig.DecommissionMessage;

public interface AppConfigRepository extends Repository<AppConfigList>{
    String getAppVersion(); // this is the version of the app, which is used to select the corresponding AppConfig

    /**
     * May be null when there is no message; callers must check first.
     */
    @Nullable DecommissionMessage getDecommissionMessage();
}
