/*
 * Stores Gson-serialized objects in a NetworkCache, keeping each entry as two streams: a metadata
 * stream of text lines and a body stream holding the data as JSON. Reads go from get through
 * Entry.create, which parses the metadata, then the body, then closes the cache entry. Writes go
 * from put through Metadata.writeTo and Body.writeTo on one editor, then commit and flush. The
 * adapters are static state shared by every instance, so setDefaultTypeAdapters must run before
 * open(Context) or defaultGson. I/O and JSON parse failures become a null from get and false from
 * put.
 */
package com.aa.android.network.cache;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A cache that stores objects serialized by Gson as JSON, together with
 * their metadata (last update time and a list of strings).
 */
public class GsonCache implements Closeable
{
    private static final String TAG = GsonCache.class.getSimpleName();
    /**
     * Read only when defaultGson runs, so replacing it affects only Gson instances built
     * afterwards, not caches already opened.
     */
    private static GsonTypeAdapterInterface mGsonTypeAdapters;
  
    /**
     * Attempt to set the GsonCache with a List of TypeAdapter pairs.  A TypeAdapter will convert a String into a POJO within the Entity.
     */
    public static void setDefaultTypeAdapters(GsonTypeAdapterInterface adapters){
      mGsonTypeAdapters = adapters;
    }
    
    /**
     * Discards a partly written edit after a failed put; an IOException from abort is swallowed so
     * put still returns false.
     */
    private static void abortQuietly(@Nullable NetworkCache.Editor editor)
    {
        try
        {
            if(editor != null)
            {
                editor.abort();
            }
        }
        catch(IOException e)
        {
        
        }
        
    }
    
    /**
     * At end of stream readLine returns null and parseInt(null) throws NumberFormatException, so a
     * truncated file also surfaces as IOException.
     */
    private static int readInt(@NonNull BufferedReader in) throws IOException
    {
        String intString = in.readLine();
        int result;
        try
        {
            result = Integer.parseInt(intString);
        }
        catch(NumberFormatException e)
        {
            throw new IOException("Expected an integer but was \"" + intString + "\"");
        }
        return result;
    }
    
    /**
     * Same contract as readInt; the text "abc" throws IOException with the message Expected a long
     * but was "abc".
     */
    private static long readLong(@NonNull BufferedReader in) throws IOException
    {
        String longString = in.readLine();
        long result;
        try
        {
            result = Long.parseLong(longString);
        }
        catch(NumberFormatException e)
        {
            throw new IOException("Expected a long but was \"" + longString + "\"");
        }
        return result;
    }
    
      
    /**
     * Open the {@link GsonCache} on {@link Context} with a defaulted {@link Gson}
     * @return a {@link GsonCache}
     * @throws IOException
     */
    
    public static GsonCache open(@NonNull Context context) throws IOException
    {
        // Throws IllegalStateException from defaultGson when no type adapters have been set.
        return open(context, defaultGson());
    }
    
    public static GsonCache open(@NonNull Context context, @NonNull Gson gson) throws IOException
    {
        return new GsonCache(NetworkCache.open(context), gson);
    }
    
    private final NetworkCache mCache;
    private final Gson mGson;
    
    private GsonCache(@NonNull NetworkCache cache, @NonNull Gson gson)
    {
        mCache = cache;
        mGson = gson;
    }
    
    /**
     * Builds the default {@link Gson} with the registered type adapters.
     * @return The default {@code Gson}.
     * @throws IllegalStateException if no type adapters were set
     * @see Gson
     */
    @NonNull
    public static Gson defaultGson()
    {
        // With HTML escaping off, characters such as < and = are written literally instead of as
        // unicode escapes.
        GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
        if(mGsonTypeAdapters == null){
          throw new IllegalStateException("GsonCache must have a list of type adapters to register!  Did you call setDefaultTypeAdapters()?");
        }
        // Each pair's first value is cast to the Type being adapted and its second is passed
        // unchecked as the adapter object.
        for (Pair entry : mGsonTypeAdapters.getList()) {
          builder.registerTypeAdapter((Type) entry.first, entry.second);
        }
        return builder.create();
    }
    
    @Override
    public void close() throws IOException
    {
        mCache.close();
    }
    
    /**
     * Get the cached entry or null if it is not available.
     */
    @Nullable
    public <T> com.aa.android.network.store.Entry<T> get(@NonNull Class<T> dataClass, @NonNull String name)
    {
        NetworkCache.Entry entry = null;
        try
        {
            entry = mCache.get(name);
            // A missing key yields null without parsing; otherwise Entry.create reads both streams
            // and closes the entry.
            return entry == null ? null : Entry.create(dataClass, mGson, entry);
        }
        catch(IOException e)
        {
            DebugLog.d(TAG, "Error loading entry from cache", e);
            return null;
        }
        
        
    }
    
    public boolean isClosed()
    {
        return mCache.isClosed();
    }
    
    /**
     * Stamps the entry with the current time, so reading it back gives that time as lastUpdated.
     */
    public <T> boolean put(@NonNull String name, @Nullable List<String> metadata, @NonNull T data)
    {
        return put(name, new com.aa.android.network.store.Entry<>(new com.aa.android.network.store.Metadata(System.currentTimeMillis(), metadata), data));
    }
    
    public boolean remove(@NonNull String name) throws IOException
    {
        return mCache.remove(name);
    }
    
    private static final class Metadata extends com.aa.android.network.store.Metadata
    {
        private Metadata(@Nullable com.aa.android.network.store.Metadata metadata)
        {
            
            // A null source gives the current time and a null list, which writeTo records as a
            // count of 0.
            super(metadata == null ? System.currentTimeMillis() : metadata.lastUpdated(), metadata == null ? null : metadata.getData());
        }
        
        private Metadata(long lastUpdated, @Nullable List<String> metadata)
        {
            
            super(lastUpdated, metadata);
        }
        
        private Metadata(@Nullable List<String> metadata)
        {
            super(System.currentTimeMillis(), metadata);
        }
        
        /**
         * Expects the layout writeTo produces: "1000\n2\nfirst\nsecond\n" reads as lastUpdated
         * 1000 and the list [first, second]; if lines run out, readLine adds nulls to the list.
         */
        private static Metadata create(@NonNull InputStream inputStream) throws IOException
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            try
            {
                long lastUpdated = readLong(in);
                int count = readInt(in);
                List<String> metadata = new ArrayList<>(count);
                for(int i = 0; i < count; ++i)
                {
                    metadata.add(in.readLine());
                }
                return new Metadata(lastUpdated, metadata);
            }
            finally
            {
                // Closing the reader in finally also closes the entry's metadata stream, even when
                // a number fails to parse.
                in.close();
            }
        }
        
        private void writeTo(@NonNull NetworkCache.Editor editor) throws IOException
        {
            OutputStream outputStream = editor.newMetadata();
            Writer metadata = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            metadata.write(Long.toString(lastUpdated()));
            metadata.write('\n');
            List<String> metadataStrings = getData();
            // A null list is written as count 0, so it reads back as an empty list rather than
            // null.
            int count = metadataStrings == null ? 0 : metadataStrings.size();
            metadata.write(Integer.toString(count));
            metadata.write('\n');
            for(int i = 0; i < count; ++i)
            {
                metadata.write(metadataStrings.get(i));
                metadata.write('\n');
            }
            // Closing flushes the buffered writer; without it the text could stay in the buffer
            // when the editor commits.
            metadata.close();
        }
    }
    
    private static final class Body<T>
    {
        private final T mData;
        
        private Body(T data)
        {
            mData = data;
        }
        
        @Nullable
        private T getData()
        {
            return mData;
        }
        
        /**
         * Reads the whole stream as text and converts any JSON parse error into IOException so
         * callers handle one failure type.
         */
        private Body(@NonNull Class<T> dataClass, @NonNull Gson gson, @NonNull InputStream inputStream) throws IOException
        {
            String text = AAFileUtils.readText(inputStream);
            try
            {
                // fromJson can return null, for example for the JSON literal null; Entry.create
                // rejects that case.
                mData = gson.fromJson(text, dataClass);
            }
            catch(JsonParseException e)
            {
                throw new IOException("Unable to parse cached body", e);
            }
        }
        
        private void writeTo(@NonNull NetworkCache.Editor editor, @NonNull Gson gson) throws IOException
        {
            OutputStream body = editor.newBody();
            BufferedWriter bufferedWriter = null;
            try
            {
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(body));
                bufferedWriter.write(gson.toJson(mData));
            }
            finally
            {
                // Closed in finally so the body stream is released even if toJson throws.
                AAFileUtils.safelyCloseStream(bufferedWriter);
            }
        }
    }
    
    private static final class Entry<T> extends com.aa.android.network.store.Entry<T>
    {
        private Entry(@Nullable Metadata metadata, @NonNull T data)
        {
            super(metadata, data);
        }
        
        /**
         * Both streams must parse; any IOException propagates so get logs it and returns null.
         */
        private static <T> Entry<T> create(@NonNull Class<T> dataClass, @NonNull Gson gson, @NonNull NetworkCache.Entry entry) throws IOException
        {
            try
            {
                Metadata metadata = Metadata.create(entry.getMetadata());
                Body<T> body = new Body<>(dataClass, gson, entry.getBody());
                T data = body.getData();
                // A null body is treated as a corrupt entry rather than returned as data.
                if(data == null)
                {
                    throw new IOException("body is null");
                }
                return new Entry<>(metadata, data);
            }
            finally
            {
                // Closes the cache entry whether parsing succeeds or fails.
                entry.close();
            }
        }
    }
    
    public <T> boolean put(@NonNull String name, @NonNull com.aa.android.network.store.Entry<T> entry)
    {
        DebugLog.d(TAG, "putting key: %s, entry: %s", name, entry);
        NetworkCache.Editor editor = null;
        // Wrapping the metadata here gives a null metadata the current time before anything is
        // written.
        Metadata metadata = new Metadata(entry.getMetadata());
        Body<T> body = new Body<>(entry.getData());
        try
        {
            editor = mCache.edit(name);
            // A null editor means nothing is written and the method falls through to return false.
            if(editor != null)
            {
                // Metadata goes first, then the body, into the same editor; commit runs only if
                // both writes succeed, so a failure aborts the whole edit.
                metadata.writeTo(editor);
                body.writeTo(editor, mGson);
                editor.commit();
                // The flush happens only after a successful commit.
                mCache.flush();
                return true;
            }
        }
        catch(IOException e)
        {
            DebugLog.e(TAG, "error outputting", e);
            abortQuietly(editor);
            
        }
        return false;
    }
}
