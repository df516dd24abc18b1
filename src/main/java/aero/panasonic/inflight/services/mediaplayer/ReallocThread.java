/*
 * A Runnable that reads the MediaController's state manager and, only when the state is 4015,
 * passes the current soundtrack code to the media manager controller and then calls reallocateBW
 * with the playlist info and player type.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

class ReallocThread implements Runnable {
	private static final String TAG = ReallocThread.class.getSimpleName();
	private MediaController mMediaController;

	protected ReallocThread(MediaController mcObject) {
		mMediaController = mcObject;
	}

	public void run() {
		// 4015: player is streaming
		if (mMediaController.mMediaPlayerStateMgr.getMPCurrentState() == 4015) {
			Log.d(TAG,"Calling Realloc in the thread");
			mMediaController.mMediaManagerController.setSoundtrackCode(mMediaController.getSoundTrack());
			mMediaController.mMediaManagerController.reallocateBW(mMediaController.mPlayListManager.playlistGetInfo(), mMediaController.mPlayerType);
		}
	}
}
