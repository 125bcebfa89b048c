/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.map;

/** A marker icon; this stand-in draws none. */
public class BitmapDescriptor {
}
