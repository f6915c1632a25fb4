/*
 * Loads the native library once when the application process starts.
 */
package com.pellatro.popstar;

import android.app.Application;

public class CMGameApplication extends Application {
    @Override
    public void onCreate(){
        System.loadLibrary("megjb");
    }
}
