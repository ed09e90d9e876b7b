/*
 * Only inflates the activity_main3 layout and has no logic of its own.
 */
package com.sp.marathisms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The About screen.
 */
public class Main3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
    }
}
