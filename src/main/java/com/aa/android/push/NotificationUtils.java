package com.aa.android.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.aa.android.common.wear.R;

/** Helper methods for showing push notifications. */
public final class NotificationUtils
{
	/**
	 * Static helpers only; no instances.
	 */
	private NotificationUtils()
	{
	}

	/** @return a new {@link NotificationCompat.WearableExtender} with the livery background. */
	public static NotificationCompat.WearableExtender newExtender(@NonNull Context context)
	{
		// Decodes the background bitmap again on every call; nothing is cached between extenders.
		Bitmap background = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_wear_livery);
		return new NotificationCompat.WearableExtender().setBackground(background);
	}
}
