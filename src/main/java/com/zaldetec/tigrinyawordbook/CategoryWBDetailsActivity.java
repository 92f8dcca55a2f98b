/*
 * Shows the words of one category in a searchable list that can include pictures, with a banner ad
 * and an interstitial ad tied to leaving. The category name stored in SharPrefManager selects
 * which rows are read from the database. onCreate reads the category, the picture setting and a
 * second stored name, then builds the adapter and sets the action bar title. It wires the search
 * box so every edit lowercases the text and filters the adapter, while a second watcher and a
 * touch listener handle a clear icon. Both the back key and the up arrow go through onBackPressed,
 * which uses a stored counter and flag to decide whether an interstitial shows before the screen
 * closes.
 */
package com.zaldetec.tigrinyawordbook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.zaldetec.tigrinyawordbook.Adapter.ListViewAdapterWbPic;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;
import com.zaldetec.tigrinyawordbook.Utility.ConnectionDetector;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryWBDetailsActivity extends AppCompatActivity {

    Context mContext;
    private DbManager dbManager;
    ArrayList<DataModel> arraylist = new ArrayList<DataModel>();
    private EditText filterText;
    private Drawable x;
    /**
     * Built with the picture setting, so it alone decides whether rows show images.
     */
    ListViewAdapterWbPic adapterSearch;
    SharPrefManager sharPrefManager;
    private int retryAttempt;
    boolean isNetworkAvailable;

    RelativeLayout relativeLayoutFooter;

    private IronSourceBannerLayout mIronSourceBanner;
    private FrameLayout mBannerParentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        mContext = this;
        // Created before init and before any read of the category, the picture setting or the ad
        // counter below.
        sharPrefManager = new SharPrefManager(this);
        init();
        isNetworkAvailable = ConnectionDetector.isConnectingToInternet(getApplicationContext());

        mBannerParentLayout = findViewById(R.id.bannerContainer);
        // Banner and interstitial loading both start before the database is read.
        createAndloadBanner();

        loadInterstitialAd();

        dbManager = new DbManager(mContext);
        // The stored category selects which rows getByCategory returns; the same value is read
        // again for the title.
        String category = sharPrefManager.getCatagory();

        // Show Pictures
        boolean showPicture = sharPrefManager.getYesNoPic();

        // Replaces the empty list the field was initialised with.
        arraylist = dbManager.getByCategory(category);
        adapterSearch = new ListViewAdapterWbPic(this, arraylist, showPicture);
        ListView mListView = findViewById(R.id.listViewSentence);
        mListView.setEmptyView(findViewById(R.id.empty));
        mListView.setAdapter(adapterSearch);

        // Calls the private String overload below, not Activity.setTitle; stored values "A" and
        // "B" give the title "A : B".
        setTitle(sharPrefManager.getCatagory()+ " : "+sharPrefManager.getCatagoryTwo());
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = filterText.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // Every edit filters the list, with the text lowercased in the device locale, so
                // "Cat" and "cat" filter the same way.
                adapterSearch.filter(text);
            }
        });

        // Only the filter watcher is registered at this point, so this filters with "" and leaves
        // the icon alone.
        filterText.setText("");
        x = ContextCompat.getDrawable(mContext, R.drawable.clear);
        x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());
        filterText.setCompoundDrawables(null, null, null, null);
        // Final 35 by 35 bounds; the touch listener subtracts this width to find the icon's tap
        // area.
        x.setBounds(0, 0, 35, 35);
        filterText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable; with no icon shown, the tap is passed on
                // unchanged.
                if (filterText.getCompoundDrawables()[2] == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Tap on the clear icon at the right edge empties the search field
                if (event.getX() > (filterText.getWidth() - filterText.getPaddingRight() - x.getBounds().width())){
                    // Reached for taps in the icon's last 35 pixels before the right padding,
                    // e.g. width 600, padding 16 gives x > 549.
                    filterText.setText("");
                    filterText.setCompoundDrawables(null, null, null, null);
                }
                // Always false, so the EditText still handles the tap for the cursor and keyboard.
                return false;
            }
        });

        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is present only while the text is non-empty, and it disappears when the
                // field is cleared by any means.
                filterText.setCompoundDrawables(null, null, filterText.getText().toString().equals("") ? null : x, null);
                x.setBounds(0, 0, 35, 35);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void loadInterstitialAd() {

        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onAdLoadFailed(@NonNull IronSourceError ironSourceError) {
            }

            @Override
            public void onAdOpened(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onAdShowSucceeded(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(@NonNull IronSourceError ironSourceError, @NonNull AdInfo adInfo) {
                // Re-enters onBackPressed; the ad branch has already set the counter to 1 and
                // cleared the flag, so this call finishes the screen.
                onBackPressed();
            }

            @Override
            public void onAdClicked(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(@NonNull AdInfo adInfo) {
                // Closing the ad also re-enters onBackPressed, which now takes the plain branch,
                // finishes the screen and raises the counter from 1 to 2.
                onBackPressed();
            }
        });

        IronSource.loadInterstitial();
    }

    private void createAndloadBanner() {

        // A null result leads to the toast in the else branch, and no banner request is made.
        mIronSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

        if (mIronSourceBanner != null) {
            // Inserted at index 0 and sized to fill the container.
            mBannerParentLayout.addView(mIronSourceBanner, 0, layoutParams);
            mIronSourceBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                @Override
                public void onAdLoaded(AdInfo adInfo) {
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {
                    // Clearing the banner's views is posted to the UI thread because it changes
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIronSourceBanner.removeAllViews();
                        }
                    });
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {
                }

                @Override
                public void onAdScreenPresented(AdInfo adInfo) {
                }

                @Override
                public void onAdScreenDismissed(AdInfo adInfo) {
                }

                @Override
                public void onAdLeftApplication(AdInfo adInfo) {
                }
            });

            IronSource.loadBanner(mIronSourceBanner, "Home_Screen");
        } else {
            Toast.makeText(this, "IronSource.createBanner returned null", Toast.LENGTH_LONG).show();
        }
    }

    private void init() {
        // The footer is looked up alongside the search field.
        relativeLayoutFooter = findViewById(R.id.footer);
        filterText = findViewById(R.id.editText);
    }

    private void setTitle(String title) {
        // Needs the theme to supply an action bar, since getSupportActionBar is dereferenced
        // directly.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same ad path as the back key.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        // The banner is released before deciding between an interstitial and a plain exit.
        IronSource.destroyBanner(mIronSourceBanner);

        // For example, with the flag false and the counter at 3, this is a plain exit that raises
        // the counter to 4; the next exit with an ad ready shows it and resets the counter to 1.
        if (sharPrefManager.getAdTf() || sharPrefManager.getCounter() > 3) {
            // Check interstitial availability
            if (IronSource.isInterstitialReady()) {
                // Show interstitial ad
                IronSource.showInterstitial();
                sharPrefManager.setCounter(1);
                sharPrefManager.setAdTf(false);
            } else {
                // With no ad loaded, the screen finishes with the counter and flag unchanged, so
                // the next exit checks again.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
            sharPrefManager.setCounter(sharPrefManager.getCounter() + 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the ad SDK.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also releases the banner when the activity ends without a back press.
        IronSource.destroyBanner(mIronSourceBanner);
    }
}
