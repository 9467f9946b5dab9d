/*
 * Splash screen that fills a progress bar over three seconds and then hands control to
 * AdsController.GetData with this activity.
 */
package com.studio.ah.casaphobie.Activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.R;

public class MainActivityLauncher extends AppCompatActivity {

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_launcher);

        progressBar = findViewById(R.id.progressBar);

        long millisInFuture = 3000;
        long countDownInterval = 1000;
        new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // Elapsed time as a percent. With about 3000, 2000 and 1000 ms left, the bar reads
                // 0, 33 and 66; onFinish does not set it to 100.
                int progress = (int) ((millisInFuture - millisUntilFinished) / (float) millisInFuture * 100.0);
                progressBar.setProgress(progress);
            }

            public void onFinish() {
                AdsController.GetData(MainActivityLauncher.this);
            }
        }.start();

    }
}
