package com.aa.android.network.api.push;

import com.aa.android.network.api.ApiBuilderImportPlaceholder;
