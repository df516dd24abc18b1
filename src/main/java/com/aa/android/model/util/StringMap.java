/*
 * A concrete HashMap type from String keys to String values, adding no behaviour.
 */
package com.aa.android.model.util;

import java.util.HashMap;

public class StringMap 
	extends HashMap<String, String> 
	{
	
	public StringMap() {
		super();
	}
	
}
