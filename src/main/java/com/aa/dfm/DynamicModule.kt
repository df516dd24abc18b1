package com.aa.dfm

/**
 * Feature modules delivered on demand: the Play module name, and a class of the module that can
 * be loaded once it is installed.
 */
enum class DynamicModule(val moduleName: String, val className: String) {
    IMAGE_TEXT_PARSER("imagetextparser", "com.aa.android.imagetextparser.PhotoScanActivity")
}
