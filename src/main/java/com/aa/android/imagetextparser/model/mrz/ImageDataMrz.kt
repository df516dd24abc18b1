/*
 * Wraps parsed MRZ data as PASSPORT_MRZ image data, taking its validity from the result's isValid
 * flag.
 */
package com.aa.android.imagetextparser.model.mrz

import com.aa.android.imagetextparser.processor.ImageData

class ImageDataMrz(val result: MrzData) : ImageData<MrzData> {
    override fun getData(): MrzData = result

    override fun getType(): ImageData.Type = ImageData.Type.PASSPORT_MRZ

    override fun isValid(): Boolean = result.isValid
}
