/*
 * Exposes the single ProgressBar of the activity_qrcode_upload layout as a typed field, with
 * static bind and inflate entry points for that layout. The overloads without a component argument
 * look up DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those
 * pass the layout id to ViewDataBinding's bind or inflateInternal and cast the result to this
 * type.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ActivityQrcodeUploadBinding extends ViewDataBinding {
	@NonNull
	public final ProgressBar pbQRFileProcessing;

	/**
	 * The local field count goes straight to ViewDataBinding; the concrete subclass in this
	 * package passes 0 because it observes nothing.
	 */
	protected ActivityQrcodeUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar pbQRFileProcessing) {
		super(_bindingComponent, _root, _localFieldCount);
		this.pbQRFileProcessing = pbQRFileProcessing;
	}

	public static ActivityQrcodeUploadBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityQrcodeUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static ActivityQrcodeUploadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The cast assumes the view was inflated from activity_qrcode_upload, the layout id passed
		// alongside it.
		return (ActivityQrcodeUploadBinding) bind(bindingComponent, view,
				R.layout.activity_qrcode_upload);
	}

	@Deprecated
	@NonNull
	public static ActivityQrcodeUploadBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ActivityQrcodeUploadBinding) inflateInternal(inflater, R.layout.activity_qrcode_upload, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityQrcodeUploadBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityQrcodeUploadBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Passes a null parent and attachToRoot false, so the returned root view is not attached
		// anywhere.
		return (ActivityQrcodeUploadBinding) inflateInternal(inflater, R.layout.activity_qrcode_upload, null, false, bindingComponent);
	}
}
