/*
 * Creates RoboSpice file persisters that store each result as one UTF-8 JSON file, with
 * GsonCache's default Gson for both reading and writing. The factory takes its class list from the
 * AANetworkUtils singleton when it is constructed, and builds a JsonObjectPersister for each class
 * it is asked for. Reads and writes turn any I/O or parse error into RoboSpice's cache exceptions.
 */
package com.aa.android.network.cache;

import android.app.Application;

import com.aa.android.network.util.AANetworkUtils;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;
import com.octo.android.robospice.persistence.file.InFileObjectPersisterFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Persisters that keep results as JSON files in the cache folder, for the classes that
 * {@link AANetworkUtils#getJsonObjectPersisterList()} names (results with no database table).
 */
public class AAJsonObjectPersisterFactory extends InFileObjectPersisterFactory {

    public AAJsonObjectPersisterFactory(Application application) throws CacheCreationException {
        // setJsonObjectPersisterList must have run before this, because the list is read from the
        // singleton only here.
        super(application, AANetworkUtils.get().getJsonObjectPersisterList());
    }

    @Override
    public <T> InFileObjectPersister<T> createInFileObjectPersister(Class<T> clazz, File cacheFolder)
            throws CacheCreationException {
        return new JsonObjectPersister<T>(getApplication(), clazz, cacheFolder);
    }

    private static final class JsonObjectPersister<T> extends InFileObjectPersister<T> {

        JsonObjectPersister(Application application, Class<T> clazz, File cacheFolder)
                throws CacheCreationException {
            super(application, clazz, cacheFolder);
        }

        @Override
        protected T readCacheDataFromFile(File file) throws CacheLoadingException {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // Parsed as the handled class, the same type the save writes with, so a file from
                // saveDataToCacheAndReturnData reads back as that class.
                return GsonCache.defaultGson().fromJson(reader, getHandledClass());
            } catch (IOException | RuntimeException e) {
                throw new CacheLoadingException(e);
            }
        }

        @Override
        public T saveDataToCacheAndReturnData(T data, Object cacheKey) throws CacheSavingException {
            File file = getCacheFile(cacheKey);
            // FileOutputStream truncates an existing file, so a save replaces the previous JSON
            // stored for the key.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                GsonCache.defaultGson().toJson(data, getHandledClass(), writer);
            } catch (IOException | RuntimeException e) {
                throw new CacheSavingException(e);
            }
            // The caller gets back the same instance it passed in, not a copy read from disk.
            return data;
        }
    }
}
