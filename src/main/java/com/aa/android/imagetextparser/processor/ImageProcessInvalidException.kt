/*
 * Unchecked exception raised when a processed result fails its validity check.
 */
package com.aa.android.imagetextparser.processor

class ImageProcessInvalidException(
    processType: String
): RuntimeException("Image processed, but it is not valid for type: $processType")
