/*
 * Shows a document's bookmarks in a list and reports the one the user taps. newInstance stores the
 * context, title, list and callback. initData must then run to set the title, choose between the
 * list and an empty-state message, and attach a BookmarkAdapter. The constructor already registers
 * the row-tap listener and back button, but the row handler reads the adapter that initData
 * creates. Tapping a row or pressing back dismisses the dialog.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.adapter.BookmarkAdapter;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.CRecyclerView;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.RecyclerItemClickListener;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.BookMark;

import java.util.ArrayList;

public class DlBookmark extends Dialog{

    private Context context;
    /**
     * Must be set before initData, which reads its size and hands it to the adapter.
     */
    private ArrayList<BookMark> bookMarks;
    private OnResult onResult;
    private BookmarkAdapter bookmarkAdapter;
    private String name;

    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.lvBookmark) CRecyclerView lvBookmark;
    @BindView(R.id.imBack) ImageView imBack;
    @BindView(R.id.tvNoBookmark) TextView tvNoBookmark;

    public DlBookmark(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dl_list_bookmark);
        ButterKnife.bind(this);
        // Runs after binding because it attaches listeners to lvBookmark and imBack.
        initControl();
    }

    public interface OnResult{
        void selectBookmar(BookMark bookMark);
    }

    public static DlBookmark newInstance(Context context,
                                         String name,
                                          ArrayList<BookMark> bookMarks,
                                         OnResult onResult){
        DlBookmark dlBookmark = new DlBookmark(context, R.style.myThemeActivityNoBg);
        dlBookmark.onResult = onResult;
        dlBookmark.context = context;
        dlBookmark.bookMarks = bookMarks;
        dlBookmark.name = name;
        return dlBookmark;
    }

    public void initData(){
        // A null name leaves whatever title the layout already shows.
        if (name != null)
            tvName.setText(name.toString());
        // An empty list shows tvNoBookmark and hides the list with INVISIBLE, which keeps its
        // layout space; any other size does the reverse.
        if (bookMarks.size()==0){
            tvNoBookmark.setVisibility(View.VISIBLE);
            lvBookmark.setVisibility(View.INVISIBLE);
        }else {
            tvNoBookmark.setVisibility(View.INVISIBLE);
            lvBookmark.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on each call, so calling initData again shows the list's current
        // contents.
        bookmarkAdapter = new BookmarkAdapter(context, bookMarks);
        lvBookmark.setAdapter(bookmarkAdapter);
    }

    private void initControl() {
        lvBookmark.addOnItemTouchListener(
                new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row is looked up through the current adapter's getList, so the
                        // BookMark reported is the one at that position in the list the adapter
                        // holds.
                        onResult.selectBookmar(bookmarkAdapter.getList().get(position));
                        // Dismisses only after the callback has received the selection.
                        DlBookmark.this.dismiss();
                    }
                })
        );

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without calling onResult.
                DlBookmark.this.dismiss();
            }
        });
    }
}
