package com.tormevia.teenpatti.guide.classes;

import com.tormevia.teenpatti.guide.TormeViaHelper;

/**
 * Shared state of the guide screens: the language picked on the start screen and the body font.
 */
public class AppHelper {

    /**
     * English until the start screen's radio picks Hindi; each guide screen reads it when built.
     */
    public static boolean isHindi = false;
    /**
     * The path is copied once, when this class loads.
     */
    public static String main_txt_path = TormeViaHelper.roboto_font_path;
}
