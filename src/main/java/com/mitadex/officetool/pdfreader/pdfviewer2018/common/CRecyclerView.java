/*
 * A RecyclerView that sets itself up in every constructor with a linear layout manager, fixed size
 * and default item animations, so callers only need to attach an adapter; setDivider optionally
 * adds row separators.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CRecyclerView extends RecyclerView{

    public CRecyclerView(Context context) {
        super(context);
        init();
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size means adapter changes are assumed not to alter the view's own dimensions, so
        // RecyclerView can skip resizing itself when items change.
        setHasFixedSize(true);
        setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Each call adds another decoration, so calling this twice draws two dividers between rows.
     */
    public void setDivider (){
        addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }
}
