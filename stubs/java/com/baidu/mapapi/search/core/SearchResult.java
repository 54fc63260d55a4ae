// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult: base of the search results,
// carrying whether the search found something.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult() {
        error = ERRORNO.NO_ERROR;
    }

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
