package com.aa.android.view.util;

import com.aa.android.model.Status;
import com.aa.android.model.reservation.BoardingPassResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Boarding pass download progress: the status of each stored boarding pass page by its key, with
 * the keys of all pages and of the pages that downloaded without error collected on the way.
 */
public final class BoardingPassProgressScreen {

    private BoardingPassProgressScreen() {
    }

    /**
     * On the initial load there are no stored pages yet, so the map and both lists stay empty. A
     * key seen twice keeps the status of its last page.
     */
    public static Map<String, Status> getPageStatuses(List<BoardingPassResource> resources, boolean isInitialLoad,
                                                      ArrayList<String> successfulPageList,
                                                      ArrayList<String> allPageList) {
        Map<String, Status> statuses = new HashMap<>();
        if (isInitialLoad || resources == null) {
            return statuses;
        }
        for (BoardingPassResource resource : resources) {
            String key = resource.boardingPassKey;
            statuses.put(key, resource.status);
            allPageList.add(key);
            if (resource.error == null) {
                successfulPageList.add(key);
            }
        }
        return statuses;
    }
}
