/*
 * Lets a listener report which of three int thread codes it listens on.
 */
package com.brilarel.android.util;

public interface ThreadListener {
    int THREAD_MAIN = 0;
    int THREAD_BACKGROUND = 1;
    int THREAD_IMMEDIATE = 2;

    int getListeningThread();
}
