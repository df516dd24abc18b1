package aero.panasonic.inflight.services.data.iicore.internal;

/**
 * Keeps the passenger announcement (PA) state and tells the listener each time it changes.
 */
public class PAEventManager {

    public interface OnPaStateChangListener {
        void onPaStateChanged(int paState);
    }

    private OnPaStateChangListener listener;
    private int paState;

    public PAEventManager(OnPaStateChangListener listener) {
        this.listener = listener;
    }

    /**
     * A state equal to the current one is not reported again.
     */
    public synchronized void setPaState(int paState) {
        if (this.paState == paState) {
            return;
        }
        this.paState = paState;
        OnPaStateChangListener current = listener;
        if (current != null) {
            current.onPaStateChanged(paState);
        }
    }

    public void onDestroy() {
        listener = null;
    }
}
