/*
 * A concrete ArrayList type holding String elements, adding no behaviour.
 */
package com.aa.android.model.util;

import java.util.ArrayList;

public class StringList 
	extends ArrayList<String> 
	{
	
	public StringList() {
		super();
	}
	
}
