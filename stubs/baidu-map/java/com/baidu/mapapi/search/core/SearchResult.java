/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.search.core;

/** A search answer and whether it found anything. */
public class SearchResult {
	public enum ERRORNO {
		/**
		 * Only two of the SDK's codes.
		 */
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
