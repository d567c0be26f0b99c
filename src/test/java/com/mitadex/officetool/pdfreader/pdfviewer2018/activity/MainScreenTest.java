package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mitadex.officetool.pdfreader.pdfviewer2018.AppTestBase;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;

import java.util.Arrays;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    @Test
    public void splashOpensMainScreenOnAllTab() throws Exception {
        pdf("alpha", "one");
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.colorPDF),
                ((TextView) main.findViewById(R.id.tvAll)).getCurrentTextColor());
        assertEquals(Arrays.asList("alpha"), names(fragment(main, FragmentAll.class)));
    }
}
