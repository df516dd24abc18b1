package com.aa.android.util;

public class TravelInfoUtils {
    private static final String TAG = TravelInfoUtils.class.getSimpleName();
    private static TravelInfoUtils INSTANCE;
    /**
     * Null until setTravelInfoBridge is called.
     */
    private TravelInfoBridgeInterface mBridgeInterface;

    private TravelInfoUtils() {

    }

    /**
     * Created lazily on first call; synchronized so concurrent callers get the same instance.
     */
    public static synchronized TravelInfoUtils get() {
        if (INSTANCE == null) {
            INSTANCE = new TravelInfoUtils();
        }
        return INSTANCE;
    }

    /**
     * Sets bridge interface for getting methods from Travel Info.
     */
    public void setTravelInfoBridge(TravelInfoBridgeInterface travelInfoBridgeInterface) {
        mBridgeInterface = travelInfoBridgeInterface;
    }

    /**
     * Returns interface for accessing methods in Travel Info.
     */
    public TravelInfoBridgeInterface getTravelInfoBridge() {
        return mBridgeInterface;
    }
}
