/*
 * A concrete HashMap type from String keys to Date values, adding no behaviour.
 */
package com.aa.android.model.util;

import java.util.Date;
import java.util.HashMap;

public class StringDateMap 
	extends HashMap<String, Date> 
	{
	
	public StringDateMap() {
		super();
	}
	
}
