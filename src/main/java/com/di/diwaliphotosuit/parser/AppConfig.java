/*
 * Holds process-wide static state: the privacy page address and a list of creation paths that
 * scanDirectory appends to. The list is never cleared here, so a caller must clear it before
 * rescanning, or paths repeat.
 */
package com.di.diwaliphotosuit.parser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * App-wide settings and the shared list of saved creations.
 */
public class AppConfig {
    /** Address of the privacy policy page that WebActivity shows. */
    public static String privacyPolicyUrl = "https://www.example.com/diwali-photo-suit/privacy-policy.html";

    /** Paths of the saved creation files, filled by scanDirectory. */
    public static ArrayList<String> creationList = new ArrayList<>();

    /**
     * Adds the path of each image file in the folder to creationList, in ascending name order.
     * A missing folder adds nothing.
     */
    public static void scanDirectory(File directory) {
        // listFiles returns null for a missing folder, for a path that is not a folder, or on an
        // I/O error; all three are treated as an empty folder.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // File sorts by path name, so files named by milliseconds come out oldest first when their
        // names have the same number of digits.
        Arrays.sort(files);
        for (File file : files) {
            // Lower-cased so that .PNG and .Jpg also match; isFile skips folders whose names end
            // in an image extension.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                creationList.add(file.getAbsolutePath());
            }
        }
    }
}
