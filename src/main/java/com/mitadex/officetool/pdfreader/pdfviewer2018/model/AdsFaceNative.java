/*
 * Shows a native ad inside a vertical layout: the title, body, icon, media, the AdChoices badge
 * and the call-to-action button. Each constructor inflates the ad layout into this view and caches
 * its child views. showNativeAd must then be called to create the NativeAd and start loading it.
 * The result arrives later in the anonymous AdListener. It fills the cached views, registers the
 * media view and the button for clicks, and reports success or failure to the OnLoadAdListenner
 * given at construction.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;

import java.util.ArrayList;
import java.util.List;

public class AdsFaceNative extends LinearLayout {
    private NativeAd nativeAd;
    /**
     * Never null-checked: onError and onAdLoaded call it directly, so passing null to a
     * constructor fails only when the ad result arrives.
     */
    private OnLoadAdListenner mListenner;
    private Context mContext;

    private TextView tvTitle, tvBody;
    private ImageView ivIcon;
    private MediaView nativeAdMedia;
    private LinearLayout adChoicesContainer;
    private Button nativeAdCallToAction;

    /**
     * constructor
     *
     * @param context
     */
    public AdsFaceNative(Context context, OnLoadAdListenner listenner) {
        super(context);
        mListenner = listenner;
        mContext = context;

        // Inflating with this as root attaches the layout's children to this view, which is what
        // lets initViews find them; it must run before initViews.
        LayoutInflater.from(context).inflate(R.layout.item_ads_facebook, this);
        initViews();
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs   AttributeSet
     */
    public AdsFaceNative(Context context, @Nullable AttributeSet attrs, OnLoadAdListenner listenner) {
        super(context, attrs);
        mContext = context;
        mListenner = listenner;

        LayoutInflater.from(context).inflate(R.layout.item_ads_facebook, this);
        initViews();
    }

    private void initViews() {
        nativeAdMedia = findViewById(R.id.media_item_native_ads);
        tvTitle = findViewById(R.id.tv_item_native_ads_title);
        tvTitle.setText("title1");
        tvBody = findViewById(R.id.tv_item_native_ads_body);
        ivIcon = findViewById(R.id.iv_item_native_ads_icon);
        adChoicesContainer = findViewById(R.id.lnl_item_native_ads_choices_container);
        nativeAdCallToAction = findViewById(R.id.btn_item_native_ads_action);
    }

    /**
     * Setting Native Ads
     */
    public void showNativeAd() {
        // Each call replaces the field with a new NativeAd, and onAdLoaded reads the field rather
        // than its ad argument, so a callback always fills the views from the most recently
        // created ad.
        nativeAd = new NativeAd(mContext, "YOUR_PLACEMENT_ID");

        AdListener listener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only the fact of failure is passed on; the AdError details stay here.
                mListenner.onError();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                tvTitle.setText("title2");
                nativeAdMedia.setNativeAd(nativeAd);

                tvTitle.setText(nativeAd.getAdTitle());
                tvBody.setText(nativeAd.getAdBody());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), ivIcon);

                AdChoicesView adChoicesView = new AdChoicesView(mContext,
                        nativeAd, true);
                // Clearing the container first keeps repeated loads from stacking several
                // AdChoices badges.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adChoicesView);

                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Only the media view and the button are clickable; the title, body and icon sit
                // inside the registered view but are left out of this list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(AdsFaceNative.this,
                        clickableViews);
                // Called last, so the caller is notified only once every view is filled and
                // registered.
                mListenner.onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeAd.setAdListener(listener);
        nativeAd.loadAd();
    }
}
