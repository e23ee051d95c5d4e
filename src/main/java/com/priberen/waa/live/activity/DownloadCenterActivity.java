/*
 * Shows the download centre screen by inflating its layout when created; nothing else is set up
 * here.
 */
package com.priberen.waa.live.activity;

import android.os.Bundle;

import com.priberen.waa.live.R;

public class DownloadCenterActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_center);
    }

}
