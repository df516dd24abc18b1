package com.aa.android.widget.viewcomponentmanager;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.core.Observable;

/**
 * Source of the models of a view component (a callout): it builds them from the screen's data,
 * either as LiveData or as an Observable. Its id places it in a manager's hierarchy.
 */
public interface ViewComponentProvider {

    String getId();

    Observable<? extends ViewComponentModel> getViewComponentModelObservable(ViewComponentData<?> viewComponentData);

    MutableLiveData<ViewComponentModel> requestViewComponentModel(ViewComponentData<?> data);
}
