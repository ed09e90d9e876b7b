/*
 * Process-wide static state shared between activities: the parsed message list, the chosen title,
 * the tapped position, a share text and a section number. It is reached through one eagerly
 * created instance.
 */
package com.sp.marathisms;

import java.util.ArrayList;

public class ApplicationContext {
    public static ArrayList<String> selectedMessageArrayList = new ArrayList<>();
    public static String link = "\nNew Marathi SMS\n" +
            "Developer:JANE DOE\n" +
            "https://play.google.com/store/apps/details?id=com.sp.marathisms\n";

    public static String selectTitle;
    public static int pos;
    public static boolean justfromactivity = false;
    public static int sectionNumber;

    private static ApplicationContext ourInstance = new ApplicationContext();

    public static ApplicationContext getInstance() {
        return ourInstance;
    }

    private ApplicationContext() {
    }
}
