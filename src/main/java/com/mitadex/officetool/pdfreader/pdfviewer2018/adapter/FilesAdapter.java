/*
 * Lists PDF files in a RecyclerView, mixing file rows with native ad rows, and runs per-file
 * actions from a popup menu. The adapter keeps its own copy of the files in arr, where a null
 * entry marks an ad row: getItemViewType maps null to the ad type, onCreateViewHolder builds
 * either an item_files row or a holder wrapping the shared AdsFaceNative view, and only file rows
 * get bound. The ad is requested in the constructor, and its load callback inserts a null at the
 * top. Tapping a row opens ShowActivity; the more icon offers share, rename, delete and
 * properties, where rename and delete also update FragmentAll's static list and adapter.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.ShowActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.Config;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.PublicMethod;
import com.mitadex.officetool.pdfreader.pdfviewer2018.contentProvider.FilesCommon;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlProperties;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlRename;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.AdsFaceNative;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.EventPdfView;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.OnLoadAdListenner;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.PdfFiles;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.MyRealm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * The adapter's own list, filled from a copy of the constructor argument; null entries stand
     * for ad rows, and every position the view-type and bind methods receive indexes into it.
     */
    private ArrayList<PdfFiles> arr = new ArrayList<>();

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_PDF_FILE = 0;
    private static final int TYPE_NATIVE_ADS = 1;

    /**
     * One native ad view, created once per adapter and wrapped by each ad holder.
     */
    private AdsFaceNative fbNative;
    private Context mContext;

    public FilesAdapter(Context context, List<PdfFiles> files) {
        arr.clear();
        arr.addAll(files);

        files.add(0,null);
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        // The ad is requested as soon as the adapter exists; the listener passed here is the field
        // declared further down, already set because field initializers run before the constructor
        // body.
        fbNative = new AdsFaceNative(mContext,onLoadAdListenner);
        fbNative.showNativeAd();

    }

    @Override
    public int getItemCount() {
        // Counts ad rows too, since they are null entries in arr.
        return arr.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder holder = null;
        // The code i comes from getItemViewType, so the switch only sees the two constants.
        switch (i){
            case TYPE_PDF_FILE:
                final View view = layoutInflater.inflate(R.layout.item_files,viewGroup,false);
                holder = new PDFViewHolder(view);
                break;

            case TYPE_NATIVE_ADS:
                // No layout is inflated for ads: the holder's view is the AdsFaceNative instance
                // itself.
                holder = new NativeAdsViewHolder(fbNative);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Ad rows are skipped, as their view already is the ad.
        if(viewHolder.getItemViewType() == TYPE_PDF_FILE)
            ((PDFViewHolder)viewHolder).binData(arr.get(i), i);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, after the ad loads arr holds [null, a, b], so position 0 gets the ad type
        // and positions 1 and 2 the file type.
        if(arr.get(position) != null)
            return TYPE_PDF_FILE;
        else return TYPE_NATIVE_ADS;
    }

    public class PDFViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvName;
        private TextView tvDate;
        private TextView tvSize;
        private View loMain;
        private ImageView imMore;


        public PDFViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imAvata);
            tvName = itemView.findViewById(R.id.tvNameFile);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSize = itemView.findViewById(R.id.tvSize);
            loMain = itemView.findViewById(R.id.loMain);
            imMore = itemView.findViewById(R.id.imMore);
        }

        /**
         * position is captured at bind time; rename and delete act on data itself, not on arr at
         * that index.
         */
        public void binData(final PdfFiles data, final int position) {
            // Guards against the null that marks an ad row.
            if (data == null)
                return;

            // Name and size are set only when present; otherwise the view keeps whatever text it
            // already had.
            if (data.getName() != null)
                tvName.setText(data.getName().toString());
            if (data.getSize() != null)
                tvSize.setText(data.getSize().toString());
            // The stored millisecond date is turned into text by PublicMethod; prefixing an empty
            // string makes the result a String whatever type it returns.
            tvDate.setText("" + PublicMethod.getTimeFromMiliSeconds(data.getDate()));
            loMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the viewer with the whole PdfFiles object as an extra under
                    // Config.SEND_FILES, so it must be a type an Intent can carry.
                    Intent showIntent = new Intent(mContext, ShowActivity.class);
                    showIntent.putExtra(Config.SEND_FILES, data);
                    Config.isFirstStartActivity = true;
                    mContext.startActivity(showIntent);
                }
            });

            // Each bind installs fresh listeners, so a recycled holder acts on the file it
            // currently shows.
            imMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMenuItemDetails(view, data, position);
                }
            });

        }
    }

    /**
     * Inserts an ad row at the top whenever the ad reports loaded; a load error is only logged,
     * leaving the list without an ad row.
     */
    private OnLoadAdListenner onLoadAdListenner = new OnLoadAdListenner() {
        @Override
        public void onAdLoaded() {
            add(0,null);

        }

        @Override
        public void onError() {
            Log.e("TAG", "onError: " );

        }
    };

    public class NativeAdsViewHolder extends RecyclerView.ViewHolder {
        public AdsFaceNative rootView;

        public NativeAdsViewHolder(AdsFaceNative rootView) {
            // The ad view serves as the holder's item view, so RecyclerView places it directly as
            // the row.
            super(rootView);
            this.rootView = rootView;
        }
    }

    /**
     * Builds a popup from menu_item_details anchored to the tapped icon; each handler works on the
     * pdfFiles object passed in and returns true to mark the click consumed.
     */
    public void showMenuItemDetails(View view, final PdfFiles pdfFiles, final int posAll) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);

        // Inflate menu
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_item_details, popupMenu.getMenu());

        // bắt sự kiện click
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_share:


                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("application/pdf");

                        String strName = pdfFiles.getFile().getName();
                        // The subject is the file name with .pdf replaced by the literal; for
                        // report.pdf it becomes reportmypdf.
                        String newName = strName.replace(".pdf", "mypdf".replace("_", " ").replace("-", " "));

                        share.putExtra(Intent.EXTRA_SUBJECT, newName);
                        share.putExtra(Intent.EXTRA_TEXT, "mypdf");
                        // The stream is a file URI built straight from the file on disk.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFiles.getFile()));

                        // If no chooser can be started, the exception is only printed and the menu
                        // still reports success.
                        try {
                            mContext.startActivity(Intent.createChooser(share, "Share PDF"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        return true;

                    case R.id.menu_rename:


                        DlRename dlRename = DlRename.newInstance(pdfFiles, mContext, new DlRename.OnResult() {
                            @Override
                            public void rename(PdfFiles files) {
                                // files is the entry the menu was opened for, as DlRename hands it
                                // back, so an ad row inserted since binding cannot redirect this.
                                pdfFiles.setName(files.getName());
                                pdfFiles.setPath(files.getPath());

                                // This adapter is refreshed before the FragmentAll copy, so its
                                // row shows the new name even if the mirror step below fails.
                                notifyDataSetChanged();

                                try {
                                    // The same entry in FragmentAll's static list is found by path
                                    // and given the new name and path; any exception here is
                                    // printed and ignored.
                                    FragmentAll.listAll.get(FragmentAll.getPositionItem(pdfFiles.getFile().getPath()))
                                            .setName(files.getName());
                                    FragmentAll.listAll.get(FragmentAll.getPositionItem(pdfFiles.getFile().getPath()))
                                            .setPath(files.getPath());
                                    FragmentAll.filesAdapter.notifyDataSetChanged();
                                }catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }

                            }
                        });
                        dlRename.show();


                        return true;

                    case R.id.menu_delete:



                        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.app_name))
                                .setMessage(mContext.getString(R.string.request_delete, pdfFiles.getName()))
                                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The file is deleted first; if File.delete fails, a toast
                                        // appears and neither list, the media scan nor the
                                        // database is touched.
                                        if (!pdfFiles.getFile().delete()) {
                                            Toast.makeText(mContext, mContext.getString(R.string.delete_fail), Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        // Removes the entry itself, wherever an ad row inserted
                                        // since binding has moved it.
                                        arr.remove(pdfFiles);
                                        notifyDataSetChanged();

                                        try {
                                            // The matching entry in FragmentAll's static list is
                                            // dropped too; exceptions here are swallowed without
                                            // any output.
                                            FragmentAll.listAll.remove(FragmentAll.getPositionItem(pdfFiles.getPath()));
                                            FragmentAll.filesAdapter.notifyDataSetChanged();
                                        }catch (Exception ex)
                                        {

                                        }

                                        FilesCommon.scanFile(mContext, pdfFiles.getPath());

                                        // remove db
                                        MyRealm.getInstance(mContext).removeFile(pdfFiles);

                                        // Once the file, both list entries and the database record
                                        // are gone, an UPDATE_FRM event is posted on the default
                                        // EventBus for its subscribers.
                                        EventBus.getDefault().post(new EventPdfView(Config.UPDATE_FRM,""));

                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();


                        return true;

                    case R.id.menu_detail:


                        DlProperties dialog = DlProperties.newInstance(pdfFiles,mContext);
                        dialog.initData();
                        dialog.show();

                        return true;

                    default:
                        // Unknown menu IDs are also reported as handled.
                        return true;
                }
            }
        });

        // Hiển thị pop up menu
        popupMenu.show();
    }

    //Thêm mới 1 sách vào danh sách hiển thị trên app
    public void add(int pos, PdfFiles file) {
        // Inserting at an index shifts later rows, so the whole list is refreshed rather than one
        // item; the ad callback uses this with pos 0.
        arr.add(pos, file);
        notifyDataSetChanged();
    }

    public void add(PdfFiles file) {
        arr.add(file);
        // Appending needs only one insert notice at the new last index, e.g. index 4 once arr
        // holds five entries.
        notifyItemInserted(arr.size() - 1);
    }

    //Cập nhật danh sách hiển thị
    public void addAll(List<PdfFiles> list) {
        // Appends after the existing rows, including any ad row, then redraws everything.
        arr.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // Also drops any null ad rows, so no ad shows until another null is inserted.
        arr.clear();
        notifyDataSetChanged();
    }

}
