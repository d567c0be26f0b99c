/*
 * Runs the main screen: a three-page pager of file-list fragments (near, all, favorite) switched
 * by three icon tabs, plus a toolbar menu that searches and sorts. onCreate binds views, registers
 * with the default EventBus, calls PreScmTeam.startApp, starts a full-screen ad request and then
 * builds the pager. The pager index 0, 1 or 2 is the one shared state that tab styling, sorting
 * and live search all follow. EventPdfView messages make fragments reload, and the back key either
 * shows a rating dialog or finishes, depending on a stored flag.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitadex.officetool.pdfreader.pdfviewer2018.R;
import com.mitadex.officetool.pdfreader.pdfviewer2018.adapter.CustomFragmentPagerAdapter;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.Config;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.NonSwipeableViewPager;
import com.mitadex.officetool.pdfreader.pdfviewer2018.common.PublicMethod;
import com.mitadex.officetool.pdfreader.pdfviewer2018.dialog.DlRateStar;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentAll;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentFavorite;
import com.mitadex.officetool.pdfreader.pdfviewer2018.fragment.FragmentNear;
import com.mitadex.officetool.pdfreader.pdfviewer2018.makemoney.PreScmTeam;
import com.mitadex.officetool.pdfreader.pdfviewer2018.model.EventPdfView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {


    /**
     * The three fragments are created in initData and kept here so that menu actions, search and
     * bus events can call them directly. They stay null until initData has run.
     */
    private FragmentNear fragmentNear;
    private FragmentFavorite fragmentFavorite;
    private FragmentAll fragmentAll;
    /**
     * Only one of the two ad objects is normally used: the AdMob one is created only after the
     * Facebook request reports an error.
     */
    private InterstitialAd mAdsAdmobFull;
    private com.facebook.ads.InterstitialAd mAdsFacebookFull;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.lineNear)
    View lineNear;
    @BindView(R.id.lineAll)
    View lineAll;
    @BindView(R.id.lineFavorite)
    View lineFavorite;
    @BindView(R.id.imNear)
    ImageView imNear;
    @BindView(R.id.imAll)
    ImageView imAll;
    @BindView(R.id.imFavorite)
    ImageView imFavorite;
    @BindView(R.id.tvRecent)
    TextView tvRecent;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvFavorite)
    TextView tvFavorite;
    private CustomFragmentPagerAdapter customFragmentPagerAdapter;
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 1;

    /**
     * These items are looked up in onPrepareOptionsMenu. formatSearch and handleMenuSearch
     * dereference itemSearch, so both need the menu to have been prepared first.
     */
    private MenuItem itemSearch;
    private MenuItem itemSortByName;
    private MenuItem itemSortByDate;
    /**
     * Set only when the search bar is opened. Until then it is null, while formatSearch can
     * already run from the sort items.
     */
    private EditText edtSeach;
    /**
     * Toggled by handleMenuSearch so that the same menu item opens the search bar and closes it
     * again; formatSearch clears it too.
     */
    private boolean isSearchOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registering lets pageOnChanged receive EventPdfView posts. onDestroy unregisters, so the
        // bus stops holding this activity after it is destroyed.
        EventBus.getDefault().register(this);
        PreScmTeam.startApp(this);
        // The ad request is asynchronous. It only starts loading here, and any ad is shown later
        // from a listener callback, after the views below are set up.
        loadAdsFace();
        initView();
        // initData creates the fragments that pageOnChanged and the menu handlers call, so it must
        // run before any of those can be used.
        initData();

    }

    /**
     * Tries the Facebook interstitial first and shows it as soon as it loads. On any error it
     * moves on to the AdMob request instead, so the two networks are tried one after the other,
     * not at once.
     */
    private void loadAdsFace() {
        mAdsFacebookFull = new com.facebook.ads.InterstitialAd(this, "FACEBOOK_PLACEMENT_ID");
        mAdsFacebookFull.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadAdsAdmob();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                mAdsFacebookFull.show();
            }
        });
        mAdsFacebookFull.loadAd();
    }

    /**
     * Second step of the ad chain. The AdMob interstitial is shown as soon as it loads, and if it
     * fails to load, nothing further is tried.
     */
    private void loadAdsAdmob() {
        mAdsAdmobFull = new InterstitialAd(this);
        mAdsAdmobFull.setAdUnitId("ADMOB_AD_UNIT_ID");
        mAdsAdmobFull.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdsAdmobFull.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        mAdsAdmobFull.loadAd(new AdRequest.Builder().build());
    }

    @Subscribe
    public void pageOnChanged(EventPdfView eventPdfView) {
        switch (eventPdfView.getName()) {
            case Config.RENAME:

                break;
            case Config.UPDATE_ALL:
                fragmentFavorite.initData();
                fragmentNear.initData();
                fragmentAll.initData();
                break;
            case Config.UPDATE_FRM:
                fragmentNear.initData();
                fragmentFavorite.initData();
        }
    }

    private void initView() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setTitle("PDF Reader");
        toolbar.setOverflowIcon(getDrawable(R.drawable.ic_sort));
    }

    /**
     * The order of addFragment sets the page indices: 0 is near, 1 is all, 2 is favorite.
     * selectTag, onTagSelect and every currentItem check in the menu and search code rely on this
     * order.
     */
    private void initData() {
        fragmentFavorite = new FragmentFavorite();
        fragmentNear = new FragmentNear();
        fragmentAll = new FragmentAll();
        customFragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        customFragmentPagerAdapter.addFragment(fragmentNear, "");
        customFragmentPagerAdapter.addFragment(fragmentAll, "");
        customFragmentPagerAdapter.addFragment(fragmentFavorite, "");
        viewPager.setAdapter(customFragmentPagerAdapter);
        // The offscreen limit equals the page count (3), so the pager keeps every page alive.
        // Fragments that are not visible then still exist when events or search clear calls reach
        // them.
        viewPager.setOffscreenPageLimit(customFragmentPagerAdapter.getCount());
        // Calling the click handler directly makes the screen open on the All tab at index 1, with
        // matching styling.
        onTagSelect(imAll);
    }

    /**
     * Resets all three tabs to the inactive colour and line background, then highlights only the
     * chosen one. For example, selectTag(2) colours tvFavorite, imFavorite and lineFavorite with
     * colorPDF. An index outside 0 to 2 leaves every tab inactive.
     */
    public void selectTag(int i) {
        tvRecent.setTextColor(getResources().getColor(R.color.colorBlackTrans80));
        tvAll.setTextColor(getResources().getColor(R.color.colorBlackTrans80));
        tvFavorite.setTextColor(getResources().getColor(R.color.colorBlackTrans80));

        imAll.setColorFilter(getResources().getColor(R.color.colorBlackTrans80));
        imNear.setColorFilter(getResources().getColor(R.color.colorBlackTrans80));
        imFavorite.setColorFilter(getResources().getColor(R.color.colorBlackTrans80));

        lineNear.setBackgroundColor(getResources().getColor(R.color.colorbg));
        lineAll.setBackgroundColor(getResources().getColor(R.color.colorbg));
        lineFavorite.setBackgroundColor(getResources().getColor(R.color.colorbg));


        switch (i) {
            case 0:
                tvRecent.setTextColor(getResources().getColor(R.color.colorPDF));
                imNear.setColorFilter(getResources().getColor(R.color.colorPDF));
                lineNear.setBackgroundColor(getResources().getColor(R.color.colorPDF));
                break;
            case 1:
                tvAll.setTextColor(getResources().getColor(R.color.colorPDF));
                imAll.setColorFilter(getResources().getColor(R.color.colorPDF));
                lineAll.setBackgroundColor(getResources().getColor(R.color.colorPDF));
                break;
            case 2:
                tvFavorite.setTextColor(getResources().getColor(R.color.colorPDF));
                imFavorite.setColorFilter(getResources().getColor(R.color.colorPDF));
                lineFavorite.setBackgroundColor(getResources().getColor(R.color.colorPDF));
                break;

        }
    }

    /**
     * Maps the clicked icon to a page index and uses that same index both to style the tabs and to
     * move the pager, keeping the two in step.
     */
    @OnClick({R.id.imNear, R.id.imAll, R.id.imFavorite})
    void onTagSelect(View view) {
        switch (view.getId()) {
            case R.id.imNear:
                selectTag(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.imAll:
                selectTag(1);
                viewPager.setCurrentItem(1);

                break;
            case R.id.imFavorite:
                selectTag(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reads RATED_IN_PLAY, which defaults to false. Until true has been stored under that key,
        // the back key shows DlRateStar and does not finish. Only with the flag set does it close
        // the activity directly.
        SharedPreferences sharedPreferences = getSharedPreferences(PreScmTeam.FILE_NAME, MODE_PRIVATE);
        boolean ratedInPlay = sharedPreferences.getBoolean(PreScmTeam.RATED_IN_PLAY, false);
        if (!ratedInPlay) {
            DlRateStar dlRateStar = new DlRateStar(this);
            dlRateStar.show();
        } else {
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, refreshing the cached items that the search code
        // changes later.
        itemSearch = menu.findItem(R.id.actionSearch);
        itemSortByName = menu.findItem(R.id.sort_name);
        itemSortByDate = menu.findItem(R.id.sort_date);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionSearch:
                handleMenuSearch();
                break;
            case R.id.sort_name:
                formatSearch();
                if (viewPager.getCurrentItem() == 0) {
                    fragmentNear.sortByName();
                } else {
                    if (viewPager.getCurrentItem() == 1) {
                        fragmentAll.sortByName();
                    } else {
                        fragmentFavorite.sortByName();
                    }
                }
                break;
            case R.id.sort_date:
                formatSearch();
                if (viewPager.getCurrentItem() == 0) {
                    fragmentNear.sortByDate();
                } else if (viewPager.getCurrentItem() == 1) {
                    fragmentAll.sortByDate();
                } else {
                    fragmentFavorite.sortByDate();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard, replaces the custom search view with the title, resets the search icon
     * and marks the search closed, so the next search tap opens it again. Any active filter is left
     * to the caller.
     */
    public void formatSearch() {
        // Any exception from hiding the keyboard is swallowed, so the action bar is still restored
        // even when no search field exists yet.
        try {
            PublicMethod.hideSoftKeyboard(this, edtSeach);
        } catch (Exception e) {
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        itemSearch.setIcon(getResources().getDrawable(R.mipmap.ic_option_search_24dp));
        isSearchOpened = false;
    }

    /**
     * Toggles the search bar. Closing it restores the title and clears the filter on all three
     * fragments. Opening it installs the search_bar layout as a custom view and wires its text
     * field to live search.
     */
    public void handleMenuSearch() {
        final ActionBar actionBar = getSupportActionBar();
        if (isSearchOpened) {
            formatSearch();
            isSearchOpened = false;
            // Typing filters only the page that is current at each keystroke, so closing sends the
            // empty query to every fragment to undo filters set on any page.
            fragmentAll.searchFiles("");
            fragmentFavorite.searchFiles("");
            fragmentNear.searchFiles("");
        } else {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.search_bar);
            actionBar.setDisplayShowTitleEnabled(false);
            // Setting the custom view again inflates a new field each time search opens, so this
            // listener is attached to a fresh EditText each time.
            edtSeach = actionBar.getCustomView().findViewById(R.id.edt_search);     //the text editor
            edtSeach.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence a, int start, int before, int count) {

                    if (viewPager.getCurrentItem() == 0) {
                        fragmentNear.searchFiles(a.toString());
                    } else if (viewPager.getCurrentItem() == 1) {
                        fragmentAll.searchFiles(a.toString());
                    } else {
                        fragmentFavorite.searchFiles(a.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            edtSeach.requestFocus();
            // The keyboard is asked for after requestFocus so that it attaches to the new search
            // field.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtSeach, InputMethodManager.SHOW_IMPLICIT);
            // Switching to the close icon marks the same menu item as the way to leave search.
            itemSearch.setIcon(getResources().getDrawable(R.mipmap.ic_close_24dp));
            isSearchOpened = true;
        }
    }

}
