package com.aa.android.model.util;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.AASpicyManager;
import com.aa.cache2.CacheProvider;
import com.aa.cache2.CacheResponse;
import com.aa.cache2.scope.ApplicationScope;
import com.octo.android.robospice.persistence.exception.CacheCreationException;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps a screen's "Last updated ..." label current for the data it shows: the time comes from the
 * screen's {@link UpdateTimeProvider}, else from the time recorded for the data's cache key (when
 * it was written to the cache or fetched), else from the legacy request cache's date of the data;
 * the label is refreshed every 10 seconds while the screen is resumed.
 */
public class LastUpdatedTimeManager {
    private static final String TAG = LastUpdatedTimeManager.class.getSimpleName();

    private static final long LAST_UPDATED_UNKNOWN = -1;
    private static final long LAST_UPDATED_NEVER = -2;
    private static final long REFRESH_INTERVAL_MILLIS = 10000;
    private static final String CACHE_KEY_PREFIX = "LastUpdatedTimeManager:";
    /** The query parameter that names the reservation a response belongs to. */
    private static final String RECORD_LOCATOR_PARAMETER = "recordLocator";

    /** Times the data of a cache key was last fetched or written (epoch millis). */
    private static final Map<String, Long> sLastUpdatedTimes = new ConcurrentHashMap<>();

    /** Called when the label shows a new time. */
    public interface TimeChangedListener {
        void onTimeLabelChanged(long timeInMillis);
    }

    @Nullable
    private final CacheProvider mCacheProvider;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLabelRunnable = new Runnable() {
        @Override
        public void run() {
            showLastUpdated();
            mHandler.postDelayed(this, REFRESH_INTERVAL_MILLIS);
        }
    };

    @Nullable
    private AASpicyManager mSpicy;
    private boolean mIsUsingLastUpdatedLabel;
    @Nullable
    private TextView mLastUpdatedLabel;
    @Nullable
    private Class<?> mLastUpdatedDataClass;
    @Nullable
    private String mLastUpdatedCacheKey;
    @Nullable
    private UpdateTimeProvider mUpdateTimeProvider;
    private int mLastUpdatedHideType = View.GONE;
    @Nullable
    private TimeChangedListener mTimeChangedListener;
    private long mLastUpdated = LAST_UPDATED_UNKNOWN;
    private long mLastShownTime = LAST_UPDATED_UNKNOWN;

    public LastUpdatedTimeManager() {
        this(null);
    }

    public LastUpdatedTimeManager(@Nullable CacheProvider cacheProvider) {
        mCacheProvider = cacheProvider;
    }

    /** The time recorded for a cache key, or null when none was recorded. */
    @Nullable
    public static Long getLastUpdatedTime(String cacheKey) {
        return cacheKey == null ? null : sLastUpdatedTimes.get(cacheKey);
    }

    /**
     * Records when a network response arrived (its Date header, else now) for the reservation its
     * request names, if any.
     */
    public static void handleResponse(com.squareup.okhttp.Response response) {
        if (response == null || response.request() == null || response.request().httpUrl() == null) {
            return;
        }
        String recordLocator = response.request().httpUrl().queryParameter(RECORD_LOCATOR_PARAMETER);
        if (recordLocator == null || recordLocator.isEmpty()) {
            return;
        }
        Date date = response.headers().getDate("Date");
        sLastUpdatedTimes.put(recordLocator, date != null ? date.getTime() : System.currentTimeMillis());
    }

    public void setSpicy(@Nullable AASpicyManager spicy) {
        mSpicy = spicy;
    }

    public void setIsUsingLastUpdatedLabel(boolean isUsingLastUpdatedLabel) {
        mIsUsingLastUpdatedLabel = isUsingLastUpdatedLabel;
    }

    public void setLastUpdatedLabel(@Nullable TextView lastUpdatedLabel) {
        mLastUpdatedLabel = lastUpdatedLabel;
    }

    @Nullable
    public TextView getLastUpdatedLabel() {
        return mLastUpdatedLabel;
    }

    public void setLastUpdatedDataClass(@Nullable Class<?> lastUpdatedDataClass) {
        mLastUpdatedDataClass = lastUpdatedDataClass;
    }

    public void setLastUpdatedCacheKey(@Nullable String lastUpdatedCacheKey) {
        mLastUpdatedCacheKey = lastUpdatedCacheKey;
    }

    public void setUpdateTimeProvider(@Nullable UpdateTimeProvider updateTimeProvider) {
        mUpdateTimeProvider = updateTimeProvider;
    }

    /** The visibility (View.GONE or View.INVISIBLE) of the label while no time is known. */
    public void setLastUpdatedHideType(int lastUpdatedHideType) {
        mLastUpdatedHideType = lastUpdatedHideType;
    }

    public void setTimeChangedListener(@Nullable TimeChangedListener timeChangedListener) {
        mTimeChangedListener = timeChangedListener;
    }

    public void onPause() {
        mHandler.removeCallbacks(mLabelRunnable);
    }

    public void onResume() {
        if (!mIsUsingLastUpdatedLabel || mLastUpdatedLabel == null) {
            if (mLastUpdatedLabel != null) {
                mLastUpdatedLabel.setVisibility(mLastUpdatedHideType);
            }
            return;
        }
        Long known = knownLastUpdatedTime();
        if (known != null) {
            mLastUpdated = known;
        } else {
            requestDateOfCachedData();
        }
        restartLabelUpdates();
    }

    /** Shows the latest known time of the data (now, when none is known). */
    public void updateLastTimeUpdatedLabel() {
        Long known = knownLastUpdatedTime();
        mLastUpdated = known != null ? known : System.currentTimeMillis();
        restartLabelUpdates();
    }

    /** The data was just fetched and is being written to the cache: it is current as of now. */
    public void handleWritingToCache() {
        forceCacheUpdate(mLastUpdatedCacheKey);
        updateLastTimeUpdatedLabel();
    }

    /** Records now as the time of the data of cacheKey. */
    public void forceCacheUpdate(@Nullable String cacheKey) {
        if (cacheKey == null) {
            return;
        }
        long now = System.currentTimeMillis();
        sLastUpdatedTimes.put(cacheKey, now);
        if (mCacheProvider != null) {
            mCacheProvider.putForever(CACHE_KEY_PREFIX + cacheKey, now, ApplicationScope.INSTANCE);
        }
    }

    @Nullable
    private Long knownLastUpdatedTime() {
        if (mUpdateTimeProvider != null) {
            long providerTime = mUpdateTimeProvider.getLastUpdateTime();
            if (providerTime > 0) {
                return providerTime;
            }
        }
        Long recorded = getLastUpdatedTime(mLastUpdatedCacheKey);
        if (recorded != null) {
            return recorded;
        }
        if (mCacheProvider != null && mLastUpdatedCacheKey != null) {
            CacheResponse<Long> stored = mCacheProvider.get(CACHE_KEY_PREFIX + mLastUpdatedCacheKey, ApplicationScope.INSTANCE, Long.class);
            if (stored instanceof CacheResponse.Success) {
                return ((CacheResponse.Success<Long>) stored).getValue();
            }
        }
        return null;
    }

    /** Asks the legacy request cache when the data was stored; no date means it never was. */
    private void requestDateOfCachedData() {
        if (mSpicy == null || mLastUpdatedDataClass == null || mLastUpdatedCacheKey == null || mLastUpdatedLabel == null) {
            return;
        }
        try {
            mSpicy.getDateOfDataInCache(mLastUpdatedLabel.getContext(), mLastUpdatedDataClass, mLastUpdatedCacheKey,
                    data -> {
                        mLastUpdated = data == null ? LAST_UPDATED_NEVER : data.getTime();
                        restartLabelUpdates();
                    });
        } catch (CacheCreationException e) {
            DebugLog.e(TAG, "Unable to read the date of cached data: " + mLastUpdatedCacheKey, e);
        }
    }

    private void restartLabelUpdates() {
        mHandler.removeCallbacks(mLabelRunnable);
        mHandler.post(mLabelRunnable);
    }

    private void showLastUpdated() {
        TextView label = mLastUpdatedLabel;
        if (label == null) {
            return;
        }
        if (mLastUpdated == LAST_UPDATED_UNKNOWN || mLastUpdated == LAST_UPDATED_NEVER) {
            label.setVisibility(mLastUpdatedHideType);
            return;
        }
        label.setVisibility(View.VISIBLE);
        String text = DateUtils.getRelativeDateTimeString(label.getContext(), mLastUpdated,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0).toString();
        label.setText("Last Updated: " + text);
        if (mLastUpdated != mLastShownTime) {
            mLastShownTime = mLastUpdated;
            if (mTimeChangedListener != null) {
                mTimeChangedListener.onTimeLabelChanged(mLastUpdated);
            }
        }
    }
}
