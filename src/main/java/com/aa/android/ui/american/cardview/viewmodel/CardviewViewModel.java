/*
 * Holds one CardviewModel filled from an Intent's extras and action, and exposes its fields and
 * property-change callbacks to observers. parseExtras should run before the getters are read, or
 * they return whatever the model held before.
 */
package com.aa.android.ui.american.cardview.viewmodel;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModel;

import com.aa.android.ui.american.cardview.model.CardviewModel;

import javax.inject.Inject;

public class CardviewViewModel extends ViewModel {
    private CardviewModel model = new CardviewModel();

    @Inject
    public CardviewViewModel() {
    }

    /**
     * A null intent throws IllegalStateException; a non-null intent without extras passes a null
     * Bundle on.
     */
    public void parseExtras(Intent intent) {
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();
        } else {
            throw new IllegalStateException("Must have a valid intent in CardviewViewModel");
        }

        parseExtras(bundle, intent.getAction());
    }

    public void parseExtras(Bundle bundle, String intentAction) {
        // With a null Bundle only the action is set, and title, card view type and secondary
        // action keep their earlier values; missing keys give null strings and card view type 0.
        if (bundle != null) {
            model.setTitle(bundle.getString("com.aa.android.title"));
            model.setCardViewType(bundle.getInt("com.aa.android.card_view_type", 0));
            model.setSecondaryAction(bundle.getString("com.aa.android.bundle_secondary_action"));
        }

        // The action is stored even without extras, and may be null.
        model.setAction(intentAction);
    }

    public CardviewModel getModel() {
        return model;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Callbacks go straight to the model, so observers hear about the model's own property changes
     * and must be removed through the matching method.
     */
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        model.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        model.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    public String getTitle() {
        return model.getTitle();
    }

    public String getAction() {
        return model.getAction();
    }

    public String getSecondaryAction() {
        return model.getSecondaryAction();
    }

    public int getCardViewType() { return model.getCardViewType(); }

    public boolean getContainerIsFullHeight() {
        return model.getContainerIsFullHeight();
    }
}
