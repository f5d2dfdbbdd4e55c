/*
 * Reads a whole asset file as UTF-8 text: the \\A delimiter makes one token of everything, and a
 * file that cannot be opened yields "".
 */
package com.rendalio.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AssetJsonFileReader {

    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            return "";
        }
    }
}
