/*
 * Lets an application hand out its PanasonicComponent to callers.
 */
package com.aa.android.panasonic;

public interface PanasonicApplication {

    PanasonicComponent panasonic();
}
