/*
 * Single activity that enables Hilt injection and shows the activity_main layout.
 */
package com.global.imac.mobilecivilprotection.ui.feature.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.global.imac.mobilecivilprotection.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(AppCompatActivity.class)
public class MainActivity extends Hilt_MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
