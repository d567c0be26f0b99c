/*
 * Shows BookMark entries in a RecyclerView, one item_bookmark row each, with a page label and the
 * bookmark's name; the list, inflater and context it uses are inherited.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.BookMark;

import java.util.List;

public class BookmarkAdapter extends BaseRecyclerAdapter<BookMark, BookmarkAdapter.ViewHolder> {

    public BookmarkAdapter(Context context, List<BookMark> arr) {
        super(context, arr);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i), i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false lets the RecyclerView attach the row itself while the parent still
        // supplies the layout params.
        final View rootView = layoutInflater.inflate(R.layout.item_bookmark, viewGroup, false);
        return new ViewHolder(rootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPageBM;
        private TextView tvNameBM;

        /**
         * The two text views are looked up once per holder, so rebinding a recycled row only sets
         * text.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tvPageBM = itemView.findViewById(R.id.tvPageBM);
            tvNameBM = itemView.findViewById(R.id.tvNameBM);
        }

        public void binData(BookMark data, int position) {
            // The label joins the localized page string, a space and the page number, so page 12
            // shows as that string followed by " 12".
            tvPageBM.setText(mContext.getString(R.string.page) + " " + data.getPage());
            tvNameBM.setText(data.getName());
        }
    }
}
