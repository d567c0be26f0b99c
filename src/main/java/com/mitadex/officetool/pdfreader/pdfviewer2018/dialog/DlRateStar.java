package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney.PreScmTeam;

/**
 * Asks for a rating. Rate stores RATED_IN_PLAY, so the dialog stops showing, and opens the app's
 * store page; Later only closes it.
 */
public class DlRateStar extends Dialog {

    public DlRateStar(@NonNull final Context context) {
        super(context, R.style.myThemeActivityNoBg);
        setContentView(R.layout.dl_rate_star);
        findViewById(R.id.tvRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the flag is stored before the store activity is
                // started.
                context.getSharedPreferences(PreScmTeam.FILE_NAME, Context.MODE_PRIVATE).edit()
                        .putBoolean(PreScmTeam.RATED_IN_PLAY, true).commit();
                // The package name is read from the context at run time, so the link follows
                // whatever package the app is built with.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
                dismiss();
            }
        });
        findViewById(R.id.tvLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
