/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.map;

/** A change of the map's view; this stand-in's map does not move. */
public class MapStatusUpdate {
}
