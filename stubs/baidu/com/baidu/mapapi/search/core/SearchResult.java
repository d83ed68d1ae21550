package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's SearchResult: the base of a search answer, with its error code. */
public class SearchResult {
    /**
     * Only NO_ERROR exists here, and nothing changes error; the SDK's enum has failure codes too.
     */
    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
