/*
 * Provides Mockito mocks of AssetManager and AssetFileDescriptor that map asset paths to real
 * files under a directory, plus helpers that read typed arguments from a mocked call.
 */
@file:JvmName("Mocks")

package com.aa.android.testing

import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import com.aa.android.aabase.util.DebugLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.Lazy
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.`when`
import org.mockito.invocation.InvocationOnMock

fun mockAssets(assetsDir: File): Lazy<AssetManager> {
    return mock<AssetManager> { assets ->
        `when`(assets.open(anyString())).thenAnswer { invocation ->
            val path = invocation.arg<String>(0)
            // Each open call makes a new stream, and a missing file makes FileInputStream throw
            // FileNotFoundException out of the stubbed call.
            val file = File(assetsDir, path)
            FileInputStream(file)
        }

        `when`(assets.openFd(anyString())).thenAnswer { invocation ->
            val path: String? = invocation.arg(0)
            // Each openFd call builds a fresh descriptor mock for the resolved file and forces its
            // Lazy at once.
            mockAssetFd(File(assetsDir, path)).value
        }
    }
}

fun mockAssetFd(file: File): Lazy<AssetFileDescriptor> = mock<AssetFileDescriptor>() { afd ->
    `when`(afd.createOutputStream()).thenAnswer {
        DebugLog.d("mockAssetFd", "output from file: %s", file)
        // Missing parent folders are created first so a file under a nested path can be written.
        if (!file.exists()) {
            file.parentFile.mkdirs()
        }
        FileOutputStream(file)
    }
}

inline fun <reified T> InvocationOnMock.arg(position: Int): T? {
    // The as? cast gives null for a null argument or one of another type instead of throwing.
    return arguments[position] as? T
}

inline fun <reified T> InvocationOnMock.arg1(): T? = arg<T?>(0)
