/*
 * Callbacks through which a page's script bridge drives its host screen: the title, the loading
 * indicator, the action bar state, the web status, session expiry, the opening and closing of web
 * dialogs, and a finish page that carries reservation details.
 */
package com.aa.android.webview;

import com.aa.android.webview.model.AppUpdateHeader;
import com.aa.android.webview.model.BridgeActionBarState;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;

public interface JavascriptInterfaceListener {
	void setActionBarTitle(String title);
	void showLoading();
	void hideLoading();
	void setShowSpinnerForNextPage(boolean show);

	/**
	 * @deprecated
	 * @see #updateActionBarState(AppUpdateHeader)
	 */
	@Deprecated
	void updateActionBarState(BridgeActionBarState bridgeActionBarState);
	void updateActionBarState(AppUpdateHeader updateHeader);

	void handleWebStatus(BridgeWebStatus webStatus);

	void onSessionExpired();
	void onWebDialogOpened();
	void onWebDialogClosed();

	void showFinishPage(FinishPageReservationInfo finishPageReservation);
}
