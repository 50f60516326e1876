// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.repository;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.mm.MMSearchFilterParams;

import kotlin.Pair;

public class MMFileSearchRepository {
    public Pair<IMProtos.FileFilterSearchResults, Long> search(int sortType, boolean a, MMSearchFilterParams filterParams, boolean hasMoreFile,
            int pageSize, String searchAfter, String sessionId, String nodeId, int filtersType, boolean folderSelected, boolean b, long requestId) {
        return null;
    }
}
