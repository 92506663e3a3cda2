/*
 * Saves and loads boolean flags in the app's private "Swappi" preferences file, reached through
 * the application instance, so both methods use one store.
 */
package com.daldato.swappi.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldato.swappi.Swappi;

public class SharedPrefs {

    public static void saveBoolean(String key, boolean value)
    {
        Context ctx = Swappi.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences("Swappi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes the change to storage before returning.
        editor.commit();
    }

    public static boolean loadBoolean(String key, boolean defaultValue)
    {
        Context ctx = Swappi.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences("Swappi", Context.MODE_PRIVATE);
        // Returns defaultValue when the key was never saved.
        return prefs.getBoolean(key, defaultValue);
    }
}
