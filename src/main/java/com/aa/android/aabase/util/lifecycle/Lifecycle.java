package com.aa.android.aabase.util.lifecycle;

/**
 * The lifecycle calls of a screen (activity or fragment) as plain methods, so helpers can follow
 * a screen without being one. Disabled ignores every call.
 */
public interface Lifecycle {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * The last lifecycle call received; Initialized before the first one.
     */
    enum State {
        Initialized,
        Created,
        Started,
        Resumed,
        Paused,
        Stopped,
        Destroyed;

        public boolean isResumed() {
            return this == Resumed;
        }

        public boolean isDestroyed() {
            return this == Destroyed;
        }
    }

    Lifecycle Disabled = new Lifecycle() {
        @Override
        public void onCreate() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }
    };
}
