/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.map;

/** What an overlay is built from. */
public abstract class OverlayOptions {
	abstract Overlay createOverlay();
}
