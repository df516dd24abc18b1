/*
 * Contract between a player and a previous/next button control: the control takes a click listener
 * and is told each button's state as a boolean.
 */
package aero.cloudstore.ife.app.playerlib.player;

public interface PrevNextButtonHandler {
    void addPrevNextButtonListener(PrevNextButtonListner prevNextButtonListner);
    void updatePrevNextButtonState(boolean prevState, boolean nextState);

    interface PrevNextButtonListner{
        void onPrevClick();
        void onNextClick();
    }
}
