/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.actions;

public abstract class Action {
    public abstract ActionResult perform(ActionArguments arguments);

    public boolean acceptsArguments(ActionArguments arguments) { return true; }

    /** Runs the action when it accepts the arguments, else gives an empty result. */
    public final ActionResult run(ActionArguments arguments) {
        return acceptsArguments(arguments) ? perform(arguments) : ActionResult.newEmptyResult();
    }
}
