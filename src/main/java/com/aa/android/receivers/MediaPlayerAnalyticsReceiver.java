/*
 * Records a "Content Viewer" analytics state carrying the media player name read from the received
 * broadcast.
 */
package com.aa.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerAnalyticsReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A null intent reports "NA"; an intent without the extra puts null in the map.
		String mediaPlayerName = (intent == null) ? "NA" : intent.getStringExtra("MEDIA_PLAYER_NAME");
		Map<String, Object> map = new HashMap<>();
		map.put("amr.content_viewer_name", mediaPlayerName);
		AAnalytics.trackState(AALibUtils.get().getContext(), "Content Viewer", map);
	}
}
