/*
 * Typed getters and setters over one private preferences file, each pair reading and writing a
 * single fixed key. Every setter goes through putBoolean, putInt or putString, which apply
 * asynchronously; a read right after a set in the same process still sees the new value in memory.
 * Defaults are false for the flags, 0 for the counters, true (English to Tigrinya) for the
 * dictionary direction, and an empty string for the two category names.
 */
package com.zaldetec.tigrinyawordbook.Database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the state that screens hand to each other.
 */
public class SharPrefManager {
    private SharedPreferences sharedPreferences;

    public SharPrefManager(Context context) {
        // Every instance opens the same named file, so managers built from different contexts in
        // the app share the same values.
        sharedPreferences = context.getSharedPreferences("TigrinyaWordBook", Context.MODE_PRIVATE);
    }

    private void putBoolean(String key, boolean value) {
        // apply returns before the disk write, so a caller never waits on storage; the value is
        // still visible at once to later reads.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    private void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getOpenTf() {
        return sharedPreferences.getBoolean("OpenTf", false);
    }

    public void setOpenTf(boolean openTf) {
        putBoolean("OpenTf", openTf);
    }

    public boolean getTf() {
        return sharedPreferences.getBoolean("Tf", false);
    }

    public void setTf(boolean tf) {
        putBoolean("Tf", tf);
    }

    /**
     * Dictionary direction: true is English to Tigrinya, false is Tigrinya to English.
     */
    public boolean getDictionary() {
        return sharedPreferences.getBoolean("Dictionary", true);
    }

    public void setDictionary(boolean dictionary) {
        putBoolean("Dictionary", dictionary);
    }

    public int getDictCounter() {
        // DicMainActivityTest shows this rising by one on each plain title tap and staying put
        // when the tap reaches the ad branch.
        return sharedPreferences.getInt("DictCounter", 0);
    }

    public void setDictCounter(int dictCounter) {
        putInt("DictCounter", dictCounter);
    }

    public boolean getAdTf() {
        return sharedPreferences.getBoolean("AdTf", false);
    }

    public void setAdTf(boolean adTf) {
        putBoolean("AdTf", adTf);
    }

    public int getCounter() {
        // CategoryActivityVocabularyTest shows this rising by one when the vocabulary screen is
        // left and staying at 4 when an ad is due but none is ready.
        return sharedPreferences.getInt("Counter", 0);
    }

    public void setCounter(int counter) {
        putInt("Counter", counter);
    }

    public String getCatagory() {
        return sharedPreferences.getString("Catagory", "");
    }

    public void setCatagory(String catagory) {
        putString("Catagory", catagory);
    }

    public String getCatagoryTwo() {
        return sharedPreferences.getString("CatagoryTwo", "");
    }

    public void setCatagoryTwo(String catagoryTwo) {
        putString("CatagoryTwo", catagoryTwo);
    }

    public boolean getYesNoPic() {
        return sharedPreferences.getBoolean("YesNoPic", false);
    }

    public void setYesNoPic(boolean yesNoPic) {
        putBoolean("YesNoPic", yesNoPic);
    }

    public boolean getNightMode() {
        return sharedPreferences.getBoolean("NightMode", false);
    }
}
