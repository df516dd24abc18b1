/*
 * Turns picked documents into Base64 image text. A content URI is first copied to a temp file.
 * Files then become bitmaps: images are decoded directly, and PDFs are rendered from their first
 * page. Up to two bitmaps can be stacked into one, and the result is JPEG-compressed under a 1.5
 * MB cap and encoded. The methods keep no state between calls, so from() is only needed first when
 * the input is a URI rather than a File.
 */
package com.aa.android.readytotravelhub.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

open class FileUtils {
    companion object{
        private const val TAG = "FileUtils"

        private val FILE_TYPE_JPEG = "jpeg"
        private val FILE_TYPE_PNG = "png"
        /**
         * Matched against File.extension, which holds the text after the last dot, without the
         * dot.
         */
        private val FILE_TYPE_PDF = "pdf"

        const val MIME_TYPE_IMAGE_JPEG = "image/jpeg"
        const val MIME_TYPE_IMAGE_PNG = "image/png"
        const val MIME_TYPE_PDF = "application/pdf"
        const val MIME_TYPE_IMAGES = "image/*"
    }

    /**
        Combine Images Into One
     **/
    fun combineImagesIntoOne(bitmapArrayList : ArrayList<Bitmap>): Bitmap {
        // Only the first two entries are used. An empty list throws IndexOutOfBoundsException
        // here, and a single bitmap is returned as is.
        val firstImageBitmap = bitmapArrayList[0]
        if(bitmapArrayList.size > 1) {
            val secondImageBitmap = bitmapArrayList[1]
            // The canvas is as wide as the wider image and as tall as both together. For example,
            // 800x600 over 1000x400 gives 1000x1000, with the second image drawn left-aligned at y
            // = 600.
            val combinedImageWidth = if (firstImageBitmap.width > secondImageBitmap.width) firstImageBitmap.width else secondImageBitmap.width
            val combinedImageHeight = firstImageBitmap.height + secondImageBitmap.height
            val combinedImageBitmap = Bitmap.createBitmap(combinedImageWidth, combinedImageHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(combinedImageBitmap)
            canvas.drawBitmap(firstImageBitmap, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
            canvas.drawBitmap(secondImageBitmap, 0f, firstImageBitmap.height.toFloat(), Paint(Paint.FILTER_BITMAP_FLAG))
            return combinedImageBitmap
        }
        return firstImageBitmap
    }


    /**
    Converts ArrayList of File to ArrayList of Bitmap
     **/
    fun covertByteArrayListToBitmapList( files : ArrayList<File>, context: Context): ArrayList<Bitmap> {
        val bitmapArrayList = arrayListOf<Bitmap>()
        // Each file is read fully into memory. PDFs are read here too, although convertToBitmap
        // then loads them again from the file path.
        for(file in files) {
            val byteArray = file.readBytes()
            val bitMap = convertToBitmap(byteArray, file, context)
            bitmapArrayList.add(bitMap)
        }
        return  bitmapArrayList
    }


    /**
     * Converts ByteArray to Bitmap
     **/
    private fun convertToBitmap(bytes: ByteArray, file: File, context: Context): Bitmap {
        // The choice rests only on the file name's extension, not on the bytes themselves.
        return if(!isFileTypePdf(file)) {
            val bitmapData = bytes
            BitmapFactory.decodeByteArray(bitmapData, 0, bytes.size)
        } else {
            convertPdfToBitmap(file, context)
        }
    }

    fun convertByteToBitmap(file: File, context: Context) : Bitmap{
        return convertToBitmap(file.readBytes(), file, context)
    }

    private fun convertPdfToBitmap(file: File, context: Context) : Bitmap{
        // PDFBox resources are initialised with the context before the document is loaded. Only
        // page 0 is rendered, at scale 1.0 in RGB, and use closes the document once rendering
        // returns.
        PDFBoxResourceLoader.init(context)
        PDDocument.load(file).use { document ->
            val pdfRenderer = PDFRenderer(document)
            return pdfRenderer.renderImage(0, 1.0f, ImageType.RGB)
        }
    }

    /**
     * Converts Bitmap to ByteArray
     */
    private fun compressBitmap(bitmap: Bitmap, quality: Int): ByteArray {
        return ByteArrayOutputStream().apply {
            with(bitmap){
                // JPEG drops any alpha channel. Quality runs from 0 to 100, and the stream's bytes
                // become the result.
                compress(Bitmap.CompressFormat.JPEG,quality, this@apply)
            }
        }.toByteArray()
    }

    /**
     * Converts Bitmap to ByteArray
     */
    fun getByteArrayFromBitmap(bitmap: Bitmap): ByteArray {
        // Compresses at quality 100 when the bitmap's raw pixel byte count is within the limit,
        // and that output is not checked again.
        var quality: Int = 100
        val originalByteArrayCount= bitmap.byteCount
        var byteArr = ByteArray(originalByteArrayCount)
        if(isByteArraySizeAcceptable(originalByteArrayCount)){ //check if byte array size is within limit
            byteArr = compressBitmap(bitmap, quality)       //if yes compress and return bitmapdata
        }
        else{                                               //if no, compress and check it again
            // In this branch the placeholder array has the raw byte count as its size, which is
            // over the limit, so the loop runs at least once. Quality then falls by 10 while the
            // output exceeds 500,000 bytes and by 1 below that. For example, a large photo is
            // tried at 100, 90, 80 and so on until its JPEG is at most 1,500,000 bytes.
            while (!isByteArraySizeAcceptable(byteArr.size)){
                byteArr = compressBitmap(bitmap, quality)
                quality -= if(byteArr.size > 500000) { 10 } else{ 1 } //lower the quality in bigger steps while the result is still large
            }
        }
        return byteArr
    }

    /**
     * Encode byteArray to base64 string
     */
    fun encodeToBase64(byteArray: ByteArray): String? {
        // NO_WRAP keeps the output on a single line with no line breaks.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }


    /**
     * Encode bitmap to base64 string
     */
    fun encodeToBase64(bitMap: Bitmap): String? {
        val base64ByteArray = getByteArrayFromBitmap(bitMap)
        return encodeToBase64(base64ByteArray)
    }

    /**
     * Checks if byteArray Size is not more than 1.5mb
     */
    private fun isByteArraySizeAcceptable(size: Int): Boolean{
        // The limit is inclusive: exactly 1,500,000 bytes passes.
        return size <= 1500000
    }


    /**
     * Copy InputStream to FileOutputStream
     */
    @Throws(IOException::class)
    private fun copy(input: InputStream, output: FileOutputStream) {
        // Copies in 8 KB chunks until read returns -1 at the end of the stream; the caller owns
        // and closes both streams.
        val buffer = ByteArray(8 * 1024)
        var read: Int
        while (input.read(buffer).also { read = it } != -1) output.write(buffer, 0, read)
    }

    /**
     * create file from URI
     */
    fun from(context: Context, uri: Uri): File {
        // createTempFile needs a prefix of at least three characters, so a shorter display name
        // before its first dot is padded.
        val fileName = splitFileName(getFileData(context, uri).first)
        // The name splits at the first dot, so photo.scan.pdf gives the prefix photo and the
        // suffix .scan.pdf. The temp file therefore keeps the .pdf ending that isFileTypePdf
        // checks.
        val file = File.createTempFile(fileName.first.padEnd(3, '_'), fileName.second)
        // Registered for deletion only when the VM exits.
        file.deleteOnExit()
        // If the resolver returns no stream, the empty temp file is still returned.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                copy(inputStream, outputStream)
                inputStream.close()
                outputStream.close()
            }
        }
        return file
    }

    /**
     * get file name and size from uri
     */
    private fun getFileData(context: Context, uri: Uri): Pair<String, Long> {
        var name = ""
        var size = 0L
        // Only content-scheme URIs are queried; any other scheme returns the initial name and a
        // size of 0.
        if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            context.contentResolver.query(uri, null, null, null, null)?.let {
                try {
                    // Only the first row is read, and getColumnIndex gives -1 for absent columns.
                    // Exceptions are swallowed, keeping whatever was set so far, and the finally
                    // block closes the cursor in every case.
                    it.moveToFirst()
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) {
                        name = it.getString(nameIndex)
                    }
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0) {
                        size = it.getLong(sizeIndex)
                    }
                } catch (ex: Exception) {
                    ex.toString()
                } finally {
                    it.close()
                }
            }
        }
        return Pair(name, size)
    }

    /**
     * Returns file name and extension from file name
     */
    private fun splitFileName(fileName: String): Pair<String, String> {
        var name = fileName
        var extension = ""
        // Splits at the first dot, so the extension includes that dot and everything after it. A
        // name with no dot is kept whole with no extension.
        val i = fileName.indexOf(".")
        if (i != -1) {
            name = fileName.substring(0, i)
            extension = fileName.substring(i)
        }
        return Pair(name, extension)
    }

    /**
     * Checks file type pdf or not
     */
    fun isFileTypePdf(file: File): Boolean {
        // Lowercasing with Locale.ROOT lets REPORT.PDF match whatever the device locale is.
        val fileType = file.extension.lowercase(Locale.ROOT)
        return fileType == FILE_TYPE_PDF
    }
}
