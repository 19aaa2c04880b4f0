/*
 * Static screen size the page-curl view reads; zero until assigned.
 */
package com.ralteto.hub.view.beizerpaper;

public class Constants {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
}
