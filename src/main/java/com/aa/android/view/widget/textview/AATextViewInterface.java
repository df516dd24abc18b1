/*
 * Declares no members; AAButton, AACheckedTextView, AAEditText and AATextView implement it.
 */
package com.aa.android.view.widget.textview;

public interface AATextViewInterface {

}
