/*
 * Base for the app's Robolectric tests: the runner loads the page renderer's classes inside the
 * sandbox, setUpPhone resets state before each test, and the protected helpers drive the app as a
 * user would. Activities reach a test through next, which records each controller so close can
 * later pause, stop and destroy that same instance. Every helper that acts ends with idle, so
 * posted work settles before assertions. The list helpers bind rows through the adapter itself, so
 * row text is read without layout or scrolling.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.MainActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.ShowActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.activity.SplashActivity;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;
import com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney.Constant;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.MyRealm;
import com.mitadex.officetool.pdfreader.pdfviewer2018.pdfReader.PdfTempate;

import mediastore.MediaStoreProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each test what a phone has and Robolectric lacks: storage granted, the media store, the
 * pdf MIME type and PDFs in the Download folder; runs background tasks in place and clears the
 * app's static state, as a new process would.
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {
    /**
     * The folder pdf writes into; a test may point it at a subfolder before calling pdf again.
     */
    protected File downloads;
    /**
     * Static, so it is cleared before each test; otherwise activities of one test would stay
     * reachable in the next.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /**
     * Robolectric leaves every com.sun class to the JVM's own loader, but the page renderer's
     * stand-in (com.sun.pdfview) uses Android classes, so the sandbox must load it too.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The Builder copies the default configuration, so every field can be handed to a
            // subclass that changes only shouldAcquire.
            InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
            return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                    b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                    b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
                @Override
                public boolean shouldAcquire(String name) {
                    // Names under com.sun.pdfview. are acquired by the sandbox; every other name
                    // keeps the default rule.
                    return name.startsWith("com.sun.pdfview.") || super.shouldAcquire(name);
                }
            };
        }
    }

    @Before
    public void setUpPhone() throws Exception {
        // AsyncTask bodies run inline on the calling thread, so a file scan needs no background
        // thread and idle only has to run the results it posts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controllers.clear();
        // The app keeps these objects in static fields, which the JVM keeps from one test to the
        // next; nulling them drops what an earlier test left.
        setStatic(MyRealm.class, "mMyRealm", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife turns this flag off after a click and posts its re-enable; a test that ends
        // before that post runs would leave the next test's first click ignored.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // The app's static fields are reset to their starting values, as in a fresh process.
        FragmentAll.listAll = null;
        PdfTempate.pageNumber = 1;
        Constant.IS_SHOW_START_ADS = true;
        Constant.IS_SHOW_AD_IN_TAB_READER = true;
        // MediaStoreProvider answers queries on the media authority, which the MediaStore URIs
        // use.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Without this mapping MimeTypeMap gives no type for the pdf extension.
        if (!MimeTypeMap.getSingleton().hasExtension("pdf")) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Download and Documents are created under the emulated external storage, so scans and
        // saves find the folders.
        downloads = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS).mkdirs();
    }

    protected static void setStatic(Class<?> clazz, String name, Object value) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * A PDF in Download with one page per text.
     */
    protected File pdf(String name, String... pages) throws Exception {
        // name gets .pdf appended, e.g. alpha gives Download/alpha.pdf; an existing file of that
        // name is overwritten.
        File file = new File(downloads, name + ".pdf");
        Document document = new Document();
        // The writer is attached before open so that every page goes to the stream; close finishes
        // the PDF and closes the file.
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (String page : pages) {
            // Each text starts its own page, so three texts give three pages.
            document.newPage();
            document.add(new Paragraph(page));
        }
        document.close();
        return file;
    }

    protected static void idle() {
        // idleMainLooper runs what is due now; advancing 50 ms more also runs short delayed posts
        // such as ButterKnife's click re-enable.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The app's start: the splash, then after its 2 s the main screen it opens.
     */
    protected MainActivity startApp() {
        // setup takes the splash through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock by 2 s, so the splash's delayed start of the main screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (MainActivity) next(splash, MainActivity.class);
    }

    /**
     * Starts, as Android would, the activity that from asked for last.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when nothing was started or a different class was, instead of building
        // the wrong activity.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // Built from the captured intent, so the new activity sees the extras it was sent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * Leaves the activity as Back does: it finishes and is destroyed.
     */
    protected static void close(Activity activity) {
        // finish comes before the lifecycle calls, so isFinishing is already true in them.
        activity.finish();
        controllers.remove(activity).pause().stop().destroy();
        idle();
    }

    protected static void click(View view) {
        // performClick goes through the view's listener, ButterKnife's debouncing included, which
        // is why setUpPhone resets its flag.
        view.performClick();
        idle();
    }

    /**
     * Chooses a toolbar item, as a tap on it does.
     */
    protected static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Taps the item id of the popup menu that shows last.
     */
    protected static void popupItem(int id) throws Exception {
        // Each popup is a window of its own; mViews lists the window roots in the order they were
        // added, so walking back from the end reaches the newest popup first.
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(WindowManagerGlobal.getInstance());
        for (int i = roots.size() - 1; i >= 0; i--) {
            ListView items = find(roots.get(i), ListView.class);
            // The items != null test ends the inner loop at once for a window that holds no
            // ListView.
            for (int p = 0; items != null && p < items.getAdapter().getCount(); p++) {
                if (((MenuItem) items.getAdapter().getItem(p)).getItemId() == id) {
                    // A null view with position p reaches the popup's item listener as a tap on
                    // that row would.
                    items.performItemClick(null, p, 0);
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + id);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, in child order, starting with the view itself; the first match wins and
        // null means none below.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        // Only the fragments the activity's own support manager holds are searched; fragments
        // nested in children are not.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static RecyclerView list(Fragment fragment) {
        // Needs the fragment's view to exist; lvFiles is the list id that all three tabs' layouts
        // use.
        return fragment.getView().findViewById(R.id.lvFiles);
    }

    /**
     * Row position bound as the list binds it.
     */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is made and bound on each call, so any position can be read, even one off
        // screen, with the data the adapter holds right then.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * The names the list shows, "ad" for an ad slot.
     */
    protected static List<String> names(Fragment fragment) {
        RecyclerView list = list(fragment);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // An ad slot's one view is the list's own; a file row is bound afresh.
            names.add(list.getAdapter().getItemViewType(i) == 1 ? "ad"
                    : ((TextView) row(list, i).findViewById(R.id.tvNameFile)).getText().toString());
        }
        return names;
    }

    /**
     * Taps the row of the All tab named name and opens the viewer it starts.
     */
    protected ShowActivity open(MainActivity main, String name) {
        RecyclerView list = list(fragment(main, FragmentAll.class));
        int position = names(fragment(main, FragmentAll.class)).indexOf(name);
        row(list, position).findViewById(R.id.loMain).performClick();
        // The viewer must be what main started last; next fails otherwise.
        return next(main, ShowActivity.class);
    }
}
