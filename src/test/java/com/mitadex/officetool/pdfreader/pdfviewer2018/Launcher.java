package com.mitadex.officetool.pdfreader.pdfviewer2018;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.MainActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

/**
 * The app's start, as a phone would run it: the PDFs of the folder -Dpdfs=DIR go to the emulated
 * storage's Download folder, then the splash opens the main screen, whose tab and All rows are
 * printed. Run: mvn -q test -Dtest=Launcher -Dpdfs=DIR
 */
public class Launcher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        File[] pdfs = new File(System.getProperty("pdfs", "."))
                .listFiles((dir, name) -> name.endsWith(".pdf"));
        for (File pdf : pdfs == null ? new File[0] : pdfs) {
            Files.copy(pdf.toPath(), new File(downloads, pdf.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        }
        MainActivity main = startApp();
        String[] tabs = {"Recent", "All", "Favorite"};
        ViewPager pager = main.findViewById(R.id.viewpager);
        System.out.println("PDF Reader, tab: " + tabs[pager.getCurrentItem()]);
        RecyclerView list = list(fragment(main, FragmentAll.class));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            System.out.println("  " + text(row, R.id.tvNameFile) + "  " + text(row, R.id.tvDate)
                    + "  " + text(row, R.id.tvSize));
        }
        if (list.getAdapter().getItemCount() == 0) {
            System.out.println("  (no PDF files)");
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
