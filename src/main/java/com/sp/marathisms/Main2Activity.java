/*
 * Shows one entry of the shared list, chosen by the shared pos under the shared title; a pos
 * outside the list makes get throw IndexOutOfBoundsException.
 */
package com.sp.marathisms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the message at the shared position in full, under the shared section title.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        setTitle(ApplicationContext.getInstance().selectTitle);
        TextView message = findViewById(R.id.message);
        message.setText(ApplicationContext.getInstance().selectedMessageArrayList
                .get(ApplicationContext.getInstance().pos));
    }
}
