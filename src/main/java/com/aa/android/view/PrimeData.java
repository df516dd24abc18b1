/*
 * Acts as a launch step that gets the login state ready, then starts CleanData with the fromwidget
 * extra set and finishes itself. When AAWebServiceClient already reports a login, it copies the
 * user's name and moves on. When auto-login is possible and the stay-logged-in setting is on, it
 * binds AutoLoginService behind a spinner and waits for the service to call back through
 * ICallback. Otherwise it moves on at once. mBound and mConnection let onDestroy unbind only a
 * service this activity bound.
 */
package com.aa.android.view;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.aa.android.R;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.AAdvantageData;
import com.aa.android.widget.AutoLoginService;
import com.aa.android.widget.ICallback;
import com.aa.android.widget.Widget;

public class PrimeData extends AActivity implements ICallback{
	private AutoLoginService serviceBinder;
	private ProgressDialog spinner;
	private static final String TAG = "PrimeData";
	/**
	 * True only after bindService reported success.
	 */
	private boolean mBound = false;
	private ServiceConnection mConnection;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		AAWebServiceClient.onAppLaunch(this);
		if(AAWebServiceClient.isLoggedIn())
		{
			// store the logged-in user's first and last name on the AAWebServiceClient
    		AAdvantageData data = AAWebServiceClient.getAAdvantageData();
    		if (data == null)
    		{
    			Log.w(TAG, "AAdvantageData was null...cannot set name for logged in user.");
    		}
    		else
    		{
    			AAWebServiceClient.setFirstName(data.getFirstName());
    			AAWebServiceClient.setLastName(data.getLastName());
    		}
			
			callback();
		}
		else if (AAWebServiceClient.canAutoLogin() && Widget.isStayLoggedInEnabled(this))
		{
			// log in automatically through the service
			Intent intent = new Intent(this, AutoLoginService.class);
	
			spinner = showSpinner(R.string.aadvantage_logging_in);
			mConnection = getServiceConnection();
			// The spinner stays up until callback runs; bindService's result is kept so onDestroy
			// unbinds only after a successful bind.
			mBound = bindService(intent, mConnection, BIND_AUTO_CREATE);
		}
		else
		{
			callback();
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
    	if (mBound && mConnection != null)
    	{
    		unbindService(mConnection);
    	}
	}
	
	
	/**
	 * Shared exit for the three paths in onCreate, and the method the service reaches after
	 * setCallback. The spinner exists only on the auto-login path, hence the null check.
	 */
	public void callback()
    {
    	if (spinner != null)
    		spinner.dismiss();
    	
    	Intent intent = new Intent(this, CleanData.class);
    	intent.putExtra("fromwidget", true);
    	startActivity(intent);
    	// Finishing leads to onDestroy, which releases the service binding.
    	this.finish();
    }
	
    private ServiceConnection getServiceConnection()
    {
    	return new ServiceConnection()
    	{
    		@Override
    		public void onServiceConnected(ComponentName name, IBinder service)
    		{
    			Log.i(TAG, "Getting service binder");
    			
    			// The cast holds because this connection is only bound to AutoLoginService in
    			// onCreate. This activity is registered as the callback before login starts, so
    			// the service has somewhere to report the outcome.
    			serviceBinder = ((AutoLoginService.AutoLoginBinder) service).getService();
    			if (serviceBinder == null)
    			{
    				Log.e(TAG, "SERVICE BINDER IS NULL. CRASH IMENENT");
    			}

    			((AutoLoginService.AutoLoginBinder) service).setCallback(PrimeData.this);
    			((AutoLoginService.AutoLoginBinder) service).login();
    		}

    		@Override
    		public void onServiceDisconnected(ComponentName name)
    		{
    			Log.i("INFO", "Service Unbound ");
    			
    			// Only the binder reference is cleared; mBound stays true, so onDestroy still
    			// unbinds.
    			serviceBinder = null;
    		}
    	};
    }

	@Override
	protected boolean canRefresh()
	{
		return false;
	}
    
}
