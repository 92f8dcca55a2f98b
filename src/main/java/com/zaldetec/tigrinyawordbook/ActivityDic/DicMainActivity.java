package com.zaldetec.tigrinyawordbook.ActivityDic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;
import com.zaldetec.tigrinyawordbook.R;
import com.zaldetec.tigrinyawordbook.Utility.ConnectionDetector;

/**
 * Hosts the dictionary screens in R.id.frame, with a banner and an interstitial.
 * SharPrefManager.getDictionary() holds the direction: true shows DicFragmentEn, false shows
 * DicFragmentL2.
 */
public class DicMainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    private DbManager dbManager;
    SharPrefManager sharPrefManager;

    TextView toolbarTitle;

    boolean isNetworkAvailable;

    /**
     * True for 2000 ms after a first back press. A second press inside that window leaves the
     * activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    int dictCounter, myMemory;

    RelativeLayout relativeLayoutFooter;
    private FrameLayout mBannerParentLayout;
    private IronSourceBannerLayout mIronSourceBanner;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dic_activity_main);
        mContext = this;
        sharPrefManager = new SharPrefManager(this);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // Cleared on every start, so the first title tap after opening never reaches the ad
        // branch. That tap sets it back to true.
        sharPrefManager.setOpenTf(false);

        dbManager = new DbManager(mContext);

        // use the toolbar as action bar
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);

            //setting the custom icon of nav button or drawer
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // This method will trigger on click of the navigation button
            @Override
            public void onClick(View view) {
                // Tf is true while history or bookmarks are shown. The nav button then returns to
                // the current dictionary and clears the flag; otherwise it closes the activity.
                if (sharPrefManager.getTf()) {
                    sharPrefManager.setTf(false);
                    chooseDictionary();
                } else if (!sharPrefManager.getTf()) {
                    finish();
                }
            }
        });

        // Read once here. Later title taps use this snapshot to decide whether to request a new
        // interstitial.
        isNetworkAvailable = ConnectionDetector.isConnectingToInternet(getApplicationContext());

        mBannerParentLayout = findViewById(R.id.bannerContainer);

        createAndloadBanner();
        loadInterstitialAd();


        // Restores the last direction: true is English to others, false is others to English.
        if (sharPrefManager.getDictionary()) {
            goHome();
            toolbarTitle.setText(mContext.getString(R.string.title_name_ento_others));
        } else if (!sharPrefManager.getDictionary()) {
            goSecondFragment();
            toolbarTitle.setText(mContext.getString(R.string.title_name_others_to_eng));
        }

        // delete the history after 500 records
        if (dbManager.getHistoryCount() > 500) {
            dbManager.clearTableOldHistory();
        }
        // tapping the toolbar title switches the dictionary direction

        toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dictCounter = sharPrefManager.getDictCounter();
                // The ad path needs a title tap earlier in this session (OpenTf) plus a counter of
                // at least 4 or AdTf set. After an ad the counter restarts at 1, so taps go 1→2,
                // 2→3, 3→4 as plain switches and the fourth tap reaches the ad.
                if (((dictCounter >= 4) && sharPrefManager.getOpenTf())
                        || (sharPrefManager.getAdTf()) && sharPrefManager.getOpenTf()) {
                    // When an ad is shown, the switch waits for onAdClosed or onAdShowFailed. When
                    // none is ready, it switches now and leaves the counter as is, so the next tap
                    // tries again.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        switchDictionary();
                        if (isNetworkAvailable) {
                            loadInterstitialAd();
                        }
                    }
                } else {
                    dictCounter++;
                    sharPrefManager.setDictCounter(dictCounter);
                    sharPrefManager.setOpenTf(true);
                    switchDictionary();
                }
            }
        });

    }

//---------------------------------------------------------------------------------------------------------------

    private void loadInterstitialAd() {
        // The switch deferred by a title tap is carried out by this listener.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded successfully.
             * @param adInfo - adInfo object that contains information about the ad
             */
            @Override
            public void onAdReady(AdInfo adInfo) {
            }

            /**
             * Invoked when the interstitial ad fails to load.
             * @param ironSourceError - An object which contains the error code and error message
             */
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            /**
             Invoked when the ad is closed and the user is about to return to the application.
             * @param adInfo - adInfo object that contains information about the ad
             */
            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Order matters: reset the ad state and counter first, then perform the switch the
                // tap asked for.
                sharPrefManager.setAdTf(false);
                sharPrefManager.setDictCounter(1);
                switchDictionary();
            }

            /**
             * Invoked when the ad was opened and shown successfully.
             * @param adInfo - adInfo object that contains information about the ad
             */
            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            /**
             * Invoked when Interstitial Ad failed to show.
             * @param ironSourceError - An object which contains the error code and error message
             * @param adInfo - adInfo object that contains information about the ad
             */
            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                // A failed show still switches, so the tap is not lost. The counter is not reset,
                // so the next tap retries the ad.
                switchDictionary();
            }

            /**
             * Invoked when the end user clicked on the interstitial ad.
             * @param adInfo - adInfo object that contains information about the ad
             */
            @Override
            public void onAdClicked(AdInfo adInfo) {
            }
        });

        // load the interstitial ad
        IronSource.loadInterstitial();
    }

    private void createAndloadBanner() {

        mIronSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        if (mIronSourceBanner != null) {
            // Index 0 puts the banner beneath any other children of the container.
            mBannerParentLayout.addView(mIronSourceBanner, 0, layoutParams);
            mIronSourceBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                /**
                 * Invoked once the banner has loaded
                 * @param adInfo - adInfo object that contains information about the ad
                 */
                @Override
                public void onAdLoaded(AdInfo adInfo) {
                    // The container is made visible only here, once a banner has loaded.
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                /**
                 * Invoked when the banner loading process has failed.
                 * @param ironSourceError - An object which represents the reason of loading failure.
                 */
                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {
                    // View changes must run on the UI thread, so clearing the banner is posted
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIronSourceBanner.removeAllViews();
                        }
                    });
                }

                /**
                 * Invoked when end user clicks on the banner ad
                 * @param adInfo - adInfo object that contains information about the ad
                 */
                @Override
                public void onAdClicked(AdInfo adInfo) {
                }

                /**
                 * Invoked when the user leaves the app
                 * @param adInfo - adInfo object that contains information about the ad
                 */
                @Override
                public void onAdLeftApplication(AdInfo adInfo) {
                }

                /**
                 * Invoked when the ad screen itself has been closed
                 * @param adInfo - adInfo object that contains information about the ad
                 */
                @Override
                public void onAdScreenDismissed(AdInfo adInfo) {
                }

                /**
                 * Invoked when the ad screen has been opened
                 * @param adInfo - adInfo object that contains information about the ad
                 */
                @Override
                public void onAdScreenPresented(AdInfo adInfo) {
                }
            });

            // call loadBanner in order to load ad - make sure to use a valid placement name
            IronSource.loadBanner(mIronSourceBanner, "Home_Screen");

        } else {
            Toast.makeText(this, "IronSource.createBanner returned null", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Flips the direction: shows the other fragment, updates the title and stores the new
     * direction. Tf is cleared because a dictionary screen is now showing.
     */
    public void switchDictionary() {
        if (sharPrefManager.getDictionary()) {
            goSecondFragment();
            toolbarTitle.setText(mContext.getString(R.string.title_name_others_to_eng));
            sharPrefManager.setDictionary(false);
            sharPrefManager.setTf(false);
        } else if (!sharPrefManager.getDictionary()) {
            goHome();
            toolbarTitle.setText(mContext.getString(R.string.title_name_ento_others));
            sharPrefManager.setDictionary(true);
            sharPrefManager.setTf(false);
        }
    }

    public void goHome() {
        DicFragmentEn englishDetail = new DicFragmentEn();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, englishDetail);
        // Lets the replace run even after onSaveInstanceState, for example from an ad callback,
        // without an IllegalStateException. The change can be lost if state is restored.
        ft.commitAllowingStateLoss();
    }

    public void goSecondFragment() {
        DicFragmentL2 secondFragment = new DicFragmentL2();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, secondFragment);
        ft.commitAllowingStateLoss();
    }

    public void goHistoryFragment() {
        DicFragmentHistory gotoHistoryFragment = new DicFragmentHistory();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, gotoHistoryFragment);
        ft.commitAllowingStateLoss();
    }

    public void goBookMarkFragment() {
        DicFragmentBookmark gotoBookmarkFragment = new DicFragmentBookmark();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, gotoBookmarkFragment);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // The first back press only redisplays the current dictionary. A second press within 2000
        // ms exits.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            sharPrefManager.setTf(false);
            return;
        }

        chooseDictionary();
        sharPrefManager.setTf(false);
        this.doubleBackToExitPressedOnce = true;
        // The no-argument Handler uses this thread's looper and reopens the window after 2 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Returns false instead of throwing when no activity can handle the intent.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dictionary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_history) {
            sharPrefManager.setTf(true);
            goHistoryFragment();
            return true;
        }
        if (id == R.id.action_bookmark) {
            sharPrefManager.setTf(true);
            goBookMarkFragment();
            return true;
        }
        // Clears Tf after showing the dictionary, so the nav button finishes instead of returning.
        if (id == R.id.action_dictionary) {
            chooseDictionary();
            sharPrefManager.setTf(false);
            return true;
        }

        if (id == R.id.action_share) {
            String app_store_link = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, app_store_link);
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(share, "Share via"));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Redisplays the current direction without changing it, unlike switchDictionary.
     */
    public void chooseDictionary() {
        if (sharPrefManager.getDictionary()) {
            goHome();
            toolbarTitle.setText(mContext.getString(R.string.title_name_ento_others));
        } else if (!sharPrefManager.getDictionary()) {
            goSecondFragment();
            toolbarTitle.setText(mContext.getString(R.string.title_name_others_to_eng));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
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
        // Cleared so the flag does not carry into the next launch.
        sharPrefManager.setTf(false);
        IronSource.destroyBanner(mIronSourceBanner);
    }
}
