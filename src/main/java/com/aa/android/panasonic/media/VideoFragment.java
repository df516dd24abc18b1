/*
 * A fragment for the Video media player type that hosts a VideoContainer; its view setup and
 * teardown hooks are empty.
 */
package com.aa.android.panasonic.media;

import android.os.Bundle;

public class VideoFragment extends MediaFragment<VideoContainer> {
    public VideoFragment() {
        super(AAMediaPlayerType.Video);
    }

    @Override
    protected void onViewCreated(VideoContainer mediaView, Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroyView(VideoContainer mediaView) {

    }



}
