/*
 * Lists every vocabulary row from the database in a searchable list, with a banner ad and an
 * interstitial ad tied to leaving the screen. onCreate loads the rows through loadList and hands
 * them to the adapter. It wires the search box so that each edit lowercases the text and calls the
 * adapter's filter, while a second watcher and a touch listener manage a clear icon. Both the back
 * key and the up arrow go through onBackPressed, which uses a counter and a flag kept in
 * SharPrefManager to decide whether to show the interstitial first. Closing that ad calls
 * onBackPressed again, so the screen then finishes.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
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
import com.zaldetec.tigrinyawordbook.Adapter.ListViewAdapterVocabulary;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;
import com.zaldetec.tigrinyawordbook.Utility.ConnectionDetector;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryActivityVocabulary extends AppCompatActivity {

    Context mContext;
    private DbManager dbManager;
    /**
     * Starts empty and is replaced by the result of loadList in onCreate; the adapter is built
     * from that returned list.
     */
    ArrayList<DataModel> arraylist = new ArrayList<DataModel>();
    private EditText filterText;
    private ArrayAdapter<String> listAdapter;
    ListViewAdapterVocabulary adapterSearch;
    SharPrefManager sharPrefManager;
    /**
     * Clear icon shared by the touch listener and the second text watcher; its 35 by 35 bounds set
     * the size of the tap area at the right edge.
     */
    private Drawable x;
    boolean isNetworkAvailable;
    private IronSourceBannerLayout mIronSourceBanner;
    private FrameLayout mBannerParentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        mContext = this;
        // Must run before any use of filterText, since it only looks the field up in the layout
        // set just above.
        init();
        sharPrefManager = new SharPrefManager(mContext);
        dbManager = new DbManager(mContext);
        // Goes through loadList so a subclass can list other rows with the same screen.
        arraylist = loadList(dbManager);
        isNetworkAvailable = ConnectionDetector.isConnectingToInternet(getApplicationContext());

        mBannerParentLayout = findViewById(R.id.bannerContainer);
        createAndloadBanner();
        // Installs the interstitial listener and starts loading early, so an ad may be ready by
        // the time onBackPressed checks for one.
        loadInterstitialAd();

        adapterSearch = new ListViewAdapterVocabulary(mContext, arraylist);
        ListView mListView = findViewById(R.id.listViewSentence);
        mListView.setEmptyView(findViewById(R.id.empty));
        mListView.setAdapter(adapterSearch);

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
                // Filtering runs after every change, including the setText calls made in code,
                // with the text lowercased in the device locale, so typing "Water" filters with
                // "water".
                adapterSearch.filter(text);
            }
        });

        // Runs while only the filter watcher is registered, so it filters with the empty string
        // but does not change the icon.
        filterText.setText("");
        x = ContextCompat.getDrawable(mContext, R.drawable.clear);
        // These intrinsic bounds are overwritten by the 35 by 35 bounds a few lines below, before
        // the icon is ever shown.
        x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());
        filterText.setCompoundDrawables(null, null, null, null);
        x.setBounds(0, 0, 35, 35);
        filterText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable; while no icon is shown, the touch is left to
                // the EditText.
                if (filterText.getCompoundDrawables()[2] == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Tap on the clear icon at the right edge empties the search field
                if (event.getX() > (filterText.getWidth() - filterText.getPaddingRight() - x.getBounds().width())){
                    // Reached for taps in the icon's last 35 pixels before the right padding,
                    // e.g. width 600, padding 16 gives x > 549. Clearing fires
                    // both watchers, which restores the full list.
                    filterText.setText("");
                    filterText.setCompoundDrawables(null, null, null, null);
                }
                // Returns false in every case, so the EditText still handles the touch itself,
                // placing the cursor and opening the keyboard.
                return false;
            }
        });

        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field has text: typing "a" adds it, and
                // deleting back to "" removes it.
                filterText.setCompoundDrawables(null, null, filterText.getText().toString().equals("") ? null : x, null);
                // Keeps the bounds at 35 by 35, the width the touch listener subtracts when
                // locating the icon.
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
                // A failed show also re-enters onBackPressed; by then the counter is 1 and the
                // flag is false, so that call takes the plain exit branch.
                onBackPressed();
            }

            @Override
            public void onAdClicked(@NonNull AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(@NonNull AdInfo adInfo) {
                // Re-enters onBackPressed after the ad closes. The ad branch has already reset the
                // counter to 1 and cleared the flag, so this call finishes the screen and raises
                // the counter to 2.
                onBackPressed();
            }
        });

        IronSource.loadInterstitial();

    }

    private void createAndloadBanner() {

        // createBanner can return null; the else branch below reports that with a toast, and no
        // banner request is made.
        mIronSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

        if (mIronSourceBanner != null) {
            mBannerParentLayout.addView(mIronSourceBanner, 0, layoutParams);
            mIronSourceBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                @Override
                public void onAdLoaded(AdInfo adInfo) {
                    // The container is shown only once an ad has actually loaded into it.
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {
                    // The removal touches views, so it is posted to the UI thread.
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

            // "Home_Screen" is the placement name sent with the banner request.
            IronSource.loadBanner(mIronSourceBanner, "Home_Screen");
        } else {
            Toast.makeText(this, "IronSource.createBanner returned null", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The rows this screen lists; CategoryActivityPhrasesByChar lists its own.
     */
    protected ArrayList<DataModel> loadList(DbManager dbManager) {
        return dbManager.getAllVocabulary();
    }

    private void init() {
        filterText = findViewById(R.id.editText);
    }
    private void setTitle(String title) {
        // Sets the support action bar's title, so the theme must provide an action bar.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar's up arrow through the same ad and counter logic as the back key.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        // The banner is destroyed on every back press, before it is known whether the screen
        // finishes or an interstitial is shown.
        IronSource.destroyBanner(mIronSourceBanner);

        // The interstitial is due when the flag is set or the counter exceeds 3. For example, with
        // counter 4 and an ad ready, the ad is shown and the counter resets to 1; with no ad
        // ready, the screen just finishes and the counter stays 4, so the next exit tries again.
        if (sharPrefManager.getAdTf() || sharPrefManager.getCounter() > 3) {
            // Check interstitial availability
            if (IronSource.isInterstitialReady()) {
                // Show interstitial ad
                IronSource.showInterstitial();
                sharPrefManager.setCounter(1);
                sharPrefManager.setAdTf(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
            // Each plain exit adds one. Starting from 1, exits at 1, 2 and 3 raise it to 4, and
            // the next exit is the first to try the interstitial.
            sharPrefManager.setCounter(sharPrefManager.getCounter() + 1);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the ad SDK as part of its lifecycle handling.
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
        // Also destroys the banner when the activity ends without a back press.
        IronSource.destroyBanner(mIronSourceBanner);
    }
}
