/*
 * Runs ML Kit text recognition on a cropped camera frame and looks for two recognized lines that
 * match the passport MRZ line patterns. Once both lines are found, it parses them into MrzData.
 * The two captured lines live in instance fields that persist across frames, so a line found in
 * one frame can pair with the other line found in a later frame. The process method emits one
 * ImageDataMrz per recognition result, carrying an error MrzData when no pair parses or
 * recognition fails.
 */
package com.aa.android.imagetextparser.processor.mrz

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import com.aa.android.imagetextparser.capture.ImageProxyInput
import com.aa.android.imagetextparser.model.mrz.ImageDataMrz
import com.aa.android.imagetextparser.model.mrz.MrzData
import com.aa.android.imagetextparser.model.mrz.MrzLineOne
import com.aa.android.imagetextparser.model.mrz.MrzLineTwo
import com.aa.android.imagetextparser.processor.ImageData
import com.aa.android.imagetextparser.processor.ImageProcessProvider
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import io.reactivex.rxjava3.core.Observable
import org.apache.commons.lang3.StringUtils

class MrzProcessProvider : ImageProcessProvider<MrzData> {

    /**
     * Set by getMrzText only while empty, so the first match is kept. Reset to null by
     * parseMrzLineOne when the names cannot be split.
     */
    var mrzVisionTextLineOne: String? = null
    /**
     * Set by getMrzText only while empty. Reset to null when parseMrzLineTwo throws.
     */
    var mrzVisionTextLineTwo: String? = null

    override fun getType(): ImageData.Type = ImageData.Type.PASSPORT_MRZ

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun process(imageProxy: ImageProxyInput): Observable<ImageData<MrzData>> =
        Observable.create<ImageData<MrzData>> { emitter ->
            val image = imageProxy.image ?: return@create
            // A new client is created for each frame and closed in the complete listener, which
            // runs after either success or failure.
            val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val croppedImage = image.toCroppedBitmap()
            val mlKitImage = InputImage.fromBitmap(croppedImage, imageProxy.getRotationDegrees())

            textRecognizer.process(mlKitImage)
                .addOnSuccessListener { text ->
                    val mrzData = processFirebaseImageTextForMrz(text)
                    if (mrzData != null) emitter.onNext(
                        ImageDataMrz(mrzData)
                    ) else emitter.onNext(
                        ImageDataMrz(MrzData.createError())
                    )
                }
                .addOnFailureListener { e ->
                    emitter.onNext(ImageDataMrz(MrzData.createError()))
                }
                .addOnCompleteListener {
                    textRecognizer.close()
                }
        }

    fun processFirebaseImageTextForMrz(imageText: Text): MrzData? {
        // Multi-line blocks are split so that each line is tested against the regexes on its own.
        // getMrzText's return value is ignored because the results land in the fields.
        imageText.textBlocks.forEach { textBlock ->
            if (!textBlock.text.contains("\n")) {
                getMrzText(textBlock.text)
            } else {
                textBlock.text.split("\n").forEach {
                    getMrzText(it)
                }
            }
        }
        return if (mrzVisionTextLineOne == null || mrzVisionTextLineTwo == null) null
        else parseMrzLines(mrzVisionTextLineOne!!, mrzVisionTextLineTwo!!)
    }

    // Crops the frame to the region where the MRZ is expected
    private fun Image.toCroppedBitmap(): Bitmap {
        // The whole buffer of plane 0 is decoded with BitmapFactory, so the frame must hold
        // encoded image bytes. Rewinding first makes the read start at position 0.
        val buffer = planes[0].buffer
        buffer.rewind()
        val bytes = ByteArray(buffer.capacity())
        buffer.get(bytes)
        val fullBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val isPortrait = fullBitmap.width < fullBitmap.height

        // In portrait the crop is full width and covers rows from 50% to 75% of the height; for
        // example, 1080×1920 gives y=960 and height=480. In landscape it covers columns from 70%
        // to 95% of the width at full height; 1920×1080 gives x=1344 and width=480.
        val x = when (isPortrait) {
            true -> 0
            else -> (fullBitmap.width * 0.70).toInt()
        }
        val y = when (isPortrait) {
            true -> (fullBitmap.height * 0.50).toInt()
            else -> 0
        }
        val width = when (isPortrait) {
            true -> fullBitmap.width
            else -> (fullBitmap.width * 0.25).toInt()
        }
        val height = when (isPortrait) {
            true -> (fullBitmap.height * 0.25).toInt()
            else -> fullBitmap.height
        }

        return Bitmap.createBitmap(
            fullBitmap,
            x,
            y,
            width,
            height
        )
    }

    /**
     * Uppercases the text and strips all whitespace, so "p< uto doe" becomes "P<UTODOE" before
     * matching.
     */
    private fun formatImageText(imageText: String): String =
        StringUtils.replaceAll(
            StringUtils.upperCase(imageText),
            "\\s",
            ""
        )

    fun getMrzText(imageText: String): Pair<String?, String?> {
        // Line one needs "P" followed by "K" or "<", a three-letter country, name characters and
        // then a "<<" with more name characters. The line-two pattern fixes the length at 44
        // characters, with digits at the check positions.
        val mrzLineOneCheckRegex = """^(P[K<])([A-Z]{3})([A-Z<]+)(<{2}[A-Z<]+)$""".toRegex()
        val mrzLineTwoCheckRegex =
            """^[A-Z0-9<]{9}[0-9][A-Z<]{3}[0-9]{6}[0-9][A-Z<][0-9]{6}[0-9][A-Z0-9<]{14}[0-9<][0-9]$""".toRegex()
        val formattedImageText = formatImageText(imageText)

        if (this.mrzVisionTextLineOne.isNullOrEmpty() && mrzLineOneCheckRegex.matches(
                formattedImageText
            )
        ) {
            mrzVisionTextLineOne = formattedImageText
        }
        if (this.mrzVisionTextLineTwo.isNullOrEmpty()
            && mrzLineTwoCheckRegex.matches(formattedImageText)
        ) {
            mrzVisionTextLineTwo = formattedImageText
        }
        // Returns whatever is currently captured, including lines stored by earlier calls.
        return Pair(mrzVisionTextLineOne, mrzVisionTextLineTwo)
    }

    fun parseMrzLineOne(lineOne: String): MrzLineOne? {
        val firstSegment = lineOne.substring(0, 2)
        val country = lineOne.substring(2, 5)
        // For "P<UTODOE<<JANE<ANN<<<", the remainder "DOE<<JANE<ANN<<<" splits into ["DOE",
        // "JANE<ANN", "<"]. Only the first two pieces are used.
        val names = lineOne.substring(5).split("<<")
        // Clearing the field lets a later frame capture a fresh line one.
        if (names.size < 2 || names[1].isEmpty()) {
            this.mrzVisionTextLineOne = null
            return null
        }
        val lastName = names[0].replace("<", " ")
        var firstName = names[1].split("<")[0]
        var middleName = ""

        // Every piece after the first is appended, separated by single spaces. "JANE<ANN" gives
        // the first name "JANE" and the middle name "ANN".
        if (names[1].split("<").size > 1) {
            names[1].split("<").forEachIndexed { index, s ->
                if (index > 0) {
                    val formattedName = if (middleName == "") s.replace("<", " ")
                    else " ${s.replace("<", " ")}"
                    middleName = "$middleName$formattedName"
                }
            }
        }
        return MrzLineOne(firstSegment, country, lastName, firstName, middleName)
    }

    fun parseMrzLineTwo(lineTwo: String): MrzLineTwo? {
        return try {
            // The layout is: 0–8 number with fillers removed, 9 check, 10–12 nationality, 13–18
            // birth date, 19 check, 20 sex, 21–26 expiry, 27 check and 28–41 personal number.
            // Index 43 is not read.
            val passportNumber = lineTwo.substring(0, 9).replace("<", "")
            val nationality = lineTwo.substring(10, 13)
            val dateOfBirth = lineTwo.substring(13, 19)
            val gender = lineTwo.substring(20, 21)
            val expiration = lineTwo.substring(21, 27)
            val personalNumber = lineTwo.substring(28, 42)
            // The regex allows '<' at index 42. A filler there is read as 0, its check value.
            val checkDigits = listOf(
                lineTwo.substring(9, 10).toInt(),
                lineTwo.substring(19, 20).toInt(),
                lineTwo.substring(27, 28).toInt(),
                lineTwo.substring(42, 43).replace("<", "0").toInt()
            )
            MrzLineTwo(
                passportNumber,
                nationality,
                dateOfBirth,
                gender,
                expiration,
                personalNumber,
                checkDigits
            )
        } catch (e: Exception) {
            // Any exception, such as toInt on a non-digit, drops the captured line two so that a
            // later frame can replace it.
            mrzVisionTextLineTwo = null
            null
        }
    }

    fun parseMrzLines(
        mrzLineOne: String,
        mrzLineTwo: String
    ): MrzData? {
        val mrzDataLineOne = parseMrzLineOne(mrzLineOne)
        val mrzDataLineTwo = parseMrzLineTwo(mrzLineTwo)
        // Both halves must parse. Each parser clears only its own field, so the other line stays
        // captured for later frames.
        return if (mrzDataLineOne != null && mrzDataLineTwo != null) {
            MrzData(
                firstSegment = mrzDataLineOne.firstSegment,
                country = mrzDataLineOne.country,
                lastName = mrzDataLineOne.lastName,
                firstName = mrzDataLineOne.firstName,
                middleName = mrzDataLineOne.middleName,
                passportNumber = mrzDataLineTwo.passportNumber,
                nationality = mrzDataLineTwo.nationality,
                dateOfBirth = mrzDataLineTwo.dateOfBirth,
                gender = mrzDataLineTwo.gender,
                expiration = mrzDataLineTwo.expiration,
                personalNumber = mrzDataLineTwo.personalNumber,
                checkDigits = mrzDataLineTwo.checkDigits
            )
        } else null
    }

    companion object {
        const val TAG = "MrzProcessProvider"
    }
}
