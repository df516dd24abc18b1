package aero.panasonic.inflight.services;

/**
 * Actions of the local broadcasts in which the services report their events.
 */
public enum InFlightIntentActions {
    ACTION_MEDIAPLAYER_EVENT("aero.panasonic.inflight.services.action.MEDIAPLAYER_EVENT"),
    ACTION_SYSTEM_EVENT("aero.panasonic.inflight.services.action.SYSTEM_EVENT");

    private final String intentAction;

    InFlightIntentActions(String intentAction) {
        this.intentAction = intentAction;
    }

    public String getIntentAction() {
        return intentAction;
    }
}
