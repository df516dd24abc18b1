package com.aa.android.imagetextparser;

import androidx.databinding.BindingBuildInfo;

/**
 * Trigger Android Data Binding to produce a Binding class. Android Data Binding is triggered
 * by finding a class that contains a @androidx.databinding.BindingBuildInfo annotation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
