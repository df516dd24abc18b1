/*
 * Keeps a per-notification state in shared preferences, keyed by the notification tag plus id,
 * that only moves forward from initial to showing to dismissed. show() and dismiss() read that
 * state before delegating to the base class, and record the new state only when the base call
 * succeeds. build() attaches a delete intent that sends a DismissRunner through RunnerService, so
 * a user swiping the notification away also records the dismissed state. deleteState() is the only
 * way back to the initial state.
 */
package com.aa.android.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.torvolix.services.RunnerService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class StatefulNotification extends BaseNotification
{
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({STATE_INITIAL, STATE_SHOWING, STATE_DISMISSED})
	public @interface State
	{
	}

	/** The initial {@link State}, also the value returned if no state is stored. */
	public static final int STATE_INITIAL = 0;
	/** The showing {@link State}, set once the notification has been shown. */
	public static final int STATE_SHOWING = 1;
	/** The dismissed {@link State}, set once the notification has been dismissed. */
	public static final int STATE_DISMISSED = 2;

	private static final String TAG = StatefulNotification.class.getSimpleName();

	protected StatefulNotification(@NonNull Context context)
	{
		super(context);
	}

	@Override
	@Nullable
	public Notification build()
	{
		NotificationCompat.Builder builder = builder();
		// When builder() returns null, no notification is built and null is returned.
		return builder != null ? builder.setDeleteIntent(getDeleteIntent())
				.extend(extender())
				.build() : null;
	}

	/** Suppresses initial shows. Use {@link #show()} for initial shows. */
	public boolean showUpdateIfCurrentlyVisible()
	{
		// The && short-circuits, so show() runs only when the stored state is already showing; a
		// first show and any show after dismissal are skipped.
		return getState() == STATE_SHOWING && show();
	}

	@Override
	public boolean show()
	{
		boolean result = false;
		// Once dismissed, the notification is not shown again until deleteState() clears the
		// stored value.
		if (getState() != STATE_DISMISSED)
		{
			result = super.show();
			if (result)
			{
				setState(STATE_SHOWING);
			}
		}
		DebugLog.d(TAG, "%sshowing notification", result ? "" : "NOT ");
		return result;
	}

	@Override
	public boolean dismiss()
	{
		// An already dismissed notification returns false without calling the base dismiss.
		if (getState() != STATE_DISMISSED)
		{
			boolean result = super.dismiss();
			if (result)
			{
				setState(STATE_DISMISSED);
			}
			return result;
		}
		return false;
	}

	@State
	public final int getState()
	{
		return getPreferences().getInt(getDismissKey(), STATE_INITIAL);
	}

	public final void setState(@State int state)
	{
		// States only increase: with showing (1) stored, setState(STATE_INITIAL) is ignored and
		// setState(STATE_DISMISSED) stores 2; apply() writes asynchronously.
		if (state > getState())
		{
			getPreferences().edit()
					.putInt(getDismissKey(), state)
					.apply();
		}
	}

	public final void deleteState()
	{
		// Removing the key makes getState() return STATE_INITIAL again.
		getPreferences().edit()
				.remove(getDismissKey())
				.apply();
	}

	@NonNull
	protected final PendingIntent getDeleteIntent()
	{
		Intent deleteIntent = RunnerService.newIntent(context, getDismissRunner());
		// The key as category makes the intents of different notifications unequal, so they do not
		// share one PendingIntent despite the common request code 0.
		deleteIntent.addCategory(getDismissKey());
		return PendingIntent.getService(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@NonNull
	protected DismissRunner getDismissRunner()
	{
		return new DismissRunner(getDismissKey());
	}

	protected String getDismissKey()
	{
		// For example, tag "trip" and id 5 give the key "trip5".
		return getNotificationTag() + getNotificationId();
	}

	private SharedPreferences getPreferences()
	{
		return getPreferences(context);
	}

	private static SharedPreferences getPreferences(Context context)
	{
		// Every instance and DismissRunner.run use this one preference file.
		return context.getSharedPreferences("com.aa.android" + "." + StatefulNotification.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Parcelable, so it can travel inside the delete intent and run later with only a Context.
	 */
	public static final class DismissRunner implements RunnerService.IntentRunner
	{
		public static final Parcelable.Creator<DismissRunner> CREATOR = new Parcelable.Creator<DismissRunner>()
		{
			@Override
			public DismissRunner createFromParcel(Parcel in)
			{
				return new DismissRunner(in);
			}

			@Override
			public DismissRunner[] newArray(int size)
			{
				return new DismissRunner[size];
			}
		};

		private final String dismissKey;
		private final RunnerService.IntentRunner extraRunner;

		public DismissRunner(@NonNull StatefulNotification statefulNotification,
				@NonNull RunnerService.IntentRunner extraRunner)
		{
			this.dismissKey = statefulNotification.getDismissKey();
			this.extraRunner = extraRunner;
		}

		private DismissRunner(String dismissKey)
		{
			this.dismissKey = dismissKey;
			this.extraRunner = null;
		}

		private DismissRunner(Parcel in)
		{
			dismissKey = in.readString();
			extraRunner = in.readParcelable(RunnerService.IntentRunner.class.getClassLoader());
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(dismissKey);
			dest.writeParcelable(extraRunner, flags);
		}

		@Override
		public void run(Context context)
		{
			// Writes dismissed directly, without setState's ordering check; since dismissed is the
			// highest state, the outcome matches.
			getPreferences(context).edit()
					.putInt(dismissKey, STATE_DISMISSED)
					.apply();
			if (extraRunner != null)
			{
				extraRunner.run(context);
			}
		}
	}
}
