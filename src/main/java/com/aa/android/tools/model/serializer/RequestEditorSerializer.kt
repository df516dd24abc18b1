/*
 * Serializes the RequestEditor protobuf message for a DataStore, which calls readFrom to load the
 * stored file and writeTo to persist an update; when no file exists, the empty default instance is
 * used.
 */
package com.aa.android.tools.model.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.aa.android.tools.proto.RequestEditor
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object RequestEditorSerializer : Serializer<RequestEditor> {
    override val defaultValue: RequestEditor = RequestEditor.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): RequestEditor {
        try {
            return RequestEditor.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto", exception)
        }
    }

    override suspend fun writeTo(t: RequestEditor, output: OutputStream) = t.writeTo(output)
}
