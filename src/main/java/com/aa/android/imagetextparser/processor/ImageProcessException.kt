/*
 * Unchecked exception for processing failures, such as a missing provider or a type mismatch.
 */
package com.aa.android.imagetextparser.processor

class ImageProcessException(msg: String): RuntimeException(msg)
