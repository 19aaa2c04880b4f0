/*
 * Empty class with no members, so it holds no state or behavior.
 */
package com.ralteto.hub.utils;

public class ViewPagerPlayManager {
}
