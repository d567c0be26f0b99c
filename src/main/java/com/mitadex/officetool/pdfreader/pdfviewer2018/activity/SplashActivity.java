/*
 * Plays entry animations on the app image and the logo, then after 2000 ms opens MainActivity and
 * finishes itself, so the back key in MainActivity does not return to the splash.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.imLogo)
    ImageView imLogo;
    @BindView(R.id.imApp)
    ImageView imApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initData();
        initControl();
    }

    private void initData() {
        // The two images use different animation resources, so they enter on separate effects.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.flash_in);
        imApp.setAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.translate_flash_in);
        imLogo.setAnimation(animation2);
    }

    private void initControl() {
        Handler handler=new Handler();
        // The Handler is created on the UI thread, so the delayed task runs there. finish after
        // startActivity takes the splash off the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the wait has finished the splash, so the main screen stays closed.
                if (isFinishing()) return;
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        },2000);

    }
}
