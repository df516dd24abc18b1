/*
 * Turns a skin JSON string into a list of assets and widgets, keeps them, and builds a view tree
 * from them on request. setSkin stores the player id, listener, JSON and load flag, then parses on
 * a new thread when called on the main looper, or inline otherwise. The parse ends by calling the
 * listener with the weak player reference, also after a JSON error. getPlayerSkin later wraps a
 * copy of the parsed widgets in a root widget and passes it to the renderer with the base URL. The
 * parser and the renderer share one Volley image loader backed by an in-memory bitmap cache.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.collection.LruCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SkinManager {

    private static String TAG = "SkinManager";


    private SkinParser mSkinParser;
    private SkinRenderer mSkinRenderer;
    private String baseUrl = "";
    /**
     * Starts at -1 and then holds the isLoad value from the latest setSkin call.
     */
    private int mIsLoad = -1;

    private ArrayList<BaseAsset> assets;
    private ArrayList<Widget> widgets;
    private Context mContext;
    private String mSkinJson;
    /**
     * Held weakly, so getPlayer returns null once setPlayer was never called or the player has
     * been collected.
     */
    private WeakReference<MediaPlayerV1> mPlayer;
    private String mPlayerId;


    /**
     * Bound to the main looper; isOnUiThread compares against its thread, and the Volley objects
     * are built on it.
     */
    private Handler mHandler;

    // Volley Instance
    private RequestQueue mVolleyRequestQueue;
    private ImageLoader mVolleyImageLoader;
    private SkinListener mSkinListener;
    private static int LRU_CACHE_SIZE = 1024 * 1024;
    private HashMap<Integer, Bitmap> cachedBitmap;

    public SkinManager(Context ctx) {

        mSkinParser = new SkinParser(ctx);
        mSkinRenderer = new SkinRenderer();
        assets = new ArrayList<BaseAsset>();
        widgets = new ArrayList<Widget>();
        mContext = ctx;
        mHandler = new Handler(Looper.getMainLooper());
        mSkinJson = null;

        // The Volley queue and loader are created in a posted main-thread task, so
        // mVolleyImageLoader stays null until that task has run.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mVolleyRequestQueue = Volley.newRequestQueue(mContext);
                mVolleyImageLoader = new ImageLoader(mVolleyRequestQueue,
                        new ImageLoader.ImageCache() {
                            // sizeOf counts each bitmap's bytes, so this limit is
                            // 1024 * 1024 bytes.
                            private final LruCache<String, Bitmap>
                                    mCache = new LruCache<String, Bitmap>(LRU_CACHE_SIZE) {
                                        @Override
                                        protected int sizeOf(String key, Bitmap value) {
                                            return value.getByteCount();
                                        }
                                    };

                            @Override
                            public void putBitmap(String url, Bitmap bitmap) {
                                Log.v("CACHE", "Putting to the cache: " + url);
                                mCache.put(url, bitmap);
                            }

                            @Override
                            public Bitmap getBitmap(String url) {
                                Log.v("CACHE", "Getting from the cache: " + url);
                                Log.v("CACHE", "Is available: " + String.valueOf(mCache.get(url)));
                                // A null result is a cache miss, which makes the Volley
                                // ImageLoader fetch the image and later store it through
                                // putBitmap.
                                return mCache.get(url);
                            }
                        });
            }

        });

    }

    /**
     * Scans the list in order and returns the first asset whose name equals assetName exactly; a
     * null name or no match gives null.
     */
    static BaseAsset getAsset(String assetName, ArrayList<BaseAsset> mAssets) {

        if (assetName == null)
            return null;

        for (BaseAsset a : mAssets) {
            Log.v(TAG, "asset : " + a.getName() + " , assetName= " + assetName);
            if (a.getName().equals(assetName)) {
                return a;
            }
        }
        return null;
    }


    Widget getRootWidget() {

        // A new root is built on every call, and it is handed a copy of the widgets list.
        Widget rootWidget = new Widget(mContext, mVolleyImageLoader);
        ArrayList<Widget> arr;
        synchronized (this) {
            // Copying under the lock means a later parse that clears or swaps the widgets list
            // cannot change the list this root holds.
            arr = widgets != null ? new ArrayList<Widget>(widgets) : null;
        }

        AssetColor bgColor = new AssetColor();
        bgColor.setAlpha(1);
        bgColor.setColor("#00FF00");
        rootWidget.setBackgroundAsset(bgColor);
        Log.d(TAG, "Arraylist of widgets: " + arr);

        rootWidget.setWidgets(arr);
        Log.d(TAG, "Returning  widget: " + rootWidget);
        return rootWidget;
    }

    public void setSkin(final String playerId, final String skinJson, final SkinListener listener, final int isLoad) {
        mPlayerId = playerId;
        mSkinListener = listener;
        mSkinJson = skinJson;
        mIsLoad = isLoad;

        // Fields are stored before branching, so getUrl and getPlayerSkin see the new player id at
        // once even while the parse runs on the worker thread.
        if (isOnUiThread()) {
            Log.d(TAG, "SetSKin post in new thread. " + skinJson);

            // Parsing runs on its own thread so JSON and widget work never blocks the main looper.
            Thread skinthread = new Thread(new Runnable() {
                @Override
                public void run() {
                    __setSkin(playerId, skinJson, listener, isLoad);
                }
            });
            skinthread.start();
        } else {
            // already off the UI thread
            __setSkin(playerId, skinJson, listener, isLoad);
        }
    }

    private void __setSkin(final String playerId, final String skinJson, final SkinListener listener, final int isLoad) {

        try {
            Log.d(TAG, "Skinjson in SetSKin " + skinJson);
            JSONObject jsonObj = new JSONObject(skinJson);

            // names() is null for an object with no keys, such as "{}"; that empties both lists
            // but leaves baseUrl from the previous skin.
            if (jsonObj.names() == null) {
                synchronized (this) {
                    if (widgets != null) {
                        widgets.clear();
                    } else {
                        widgets = new ArrayList<Widget>();
                    }
                }

                if (assets != null) {
                    assets.clear();
                } else {
                    assets = new ArrayList<BaseAsset>();
                }
            } else {
                if (jsonObj.names() != null) {
                    // Without a baseUrl key the previous value is kept, so skins without one
                    // inherit it.
                    if (jsonObj.has("baseUrl")) {
                        baseUrl = jsonObj.getString("baseUrl");
                    }
                    Log.v(TAG, "BaseUrl in SetSkin" + baseUrl);
                    ArrayList<BaseAsset> tmpAssets = mSkinParser.parseAssets(skinJson);
                    // The assets list is refilled in place, dropping null entries: a parser result
                    // of [a, null, b] leaves assets as [a, b].
                    if (assets != null)
                        assets.clear();

                    if (tmpAssets != null) {
                        for (BaseAsset b : tmpAssets) {
                            if (b != null) {
                                assets.add(b);
                            }
                        }
                    }

                    if (skinJson != null) {
                        // getJSONArray throws JSONException when "widgets" is missing or not an
                        // array; the catch below then skips the widget step, so the old widgets
                        // stay alongside the new assets.
                        String widgetArr = jsonObj.getJSONArray("widgets").toString();
                        Log.v(TAG, "Parsed Base Assets: " + assets);
                        // The parser's result replaces the list reference; roots built earlier
                        // hold their own copies.
                        ArrayList<Widget> parsedWidgets = mSkinParser.parseWidgets(playerId, widgetArr, assets, mVolleyImageLoader);
                        synchronized (this) {
                            if (widgets != null) {
                                // Clearing the old list is unseen by roots from getRootWidget,
                                // since each root holds its own copy.
                                widgets.clear();
                            }
                            widgets = parsedWidgets;
                        }
                        Log.v(TAG, "Parsed Base widgets: " + widgets);
                    }
                }
            }

        } catch (JSONException e) {
            Log.exception(e);
        }
        Log.v(TAG, "On skin ready called: ");
        // Reached on the thread that did the parse, which may be the worker thread, so listeners
        // must not assume the main thread; the player reference is null if setPlayer was never
        // called.
        listener.onSkinReady(mPlayer, isLoad);
    }

    View getPlayerSkin(Context ctx, NativeSkinView mainView) {
        Log.v(TAG, "Get player Skin called: ");

        Widget rootWidget = getRootWidget();
        // Rendering uses the player id and base URL from the latest setSkin, together with the
        // shared image loader.
        View rootView = SkinRenderer.renderSkin(mPlayerId, rootWidget, ctx, mainView, mVolleyImageLoader, baseUrl);


        return rootView;
    }



    public String getUrl() {
        return baseUrl;
    }


    public void setPlayer(MediaPlayerV1 mPlayer) {
        this.mPlayer = new WeakReference<MediaPlayerV1>(mPlayer);
    }

    public MediaPlayerV1 getPlayer() {
        if (mPlayer != null && mPlayer.get() != null)
            return mPlayer.get();
        return null;
    }

    private boolean isOnUiThread() {
        // True only when the calling thread is the main looper's thread.
        if (mHandler != null && Thread.currentThread() == mHandler.getLooper().getThread()) {
            return true;
        }
        return false;
    }




    interface SkinListener {
        void onSkinReady(WeakReference<MediaPlayerV1> player, int isLoad);
    }

    @Override
    protected void finalize() throws Throwable {
        // Dropping the parser, renderer and player references leaves later calls on this instance
        // with null fields.
        super.finalize();
        mSkinParser = null;
        mSkinRenderer = null;
        mPlayer = null;
    }
}
