/*
 * Runs the app's main screen. On create it asks AdsController to load an interstitial, puts a new
 * FragmentHome into the FrameLayout container, and wires up the bottom navigation and the search
 * icon. The home and movies items swap the fragment in that container. The my_list item and the
 * search sheet's button both raise AdsController.adCounter and then hand their intent to
 * AdsController.ShowAdsInterstitial, which decides whether an ad comes before the next screen.
 * bottomSheetDialog is built again on each tap of the search icon.
 */
package com.studio.ah.casaphobie.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Fragments.FragmentHome;
import com.studio.ah.casaphobie.Fragments.FragmentMovies;
import com.studio.ah.casaphobie.R;

/**
 * Main screen: FragmentHome or FragmentMovies in the container, chosen by the bottom navigation,
 * and the search sheet behind IvSearch.
 */
public class MainActivityHome extends AppCompatActivity {

    /**
     * The same object as this; it serves as the Context for the ad calls, the intents and the
     * dialog.
     */
    MainActivityHome activity = this;
    BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);

        AdsController.LoadAdsInterstitial(activity);
        showFragment(new FragmentHome());

        ((BottomNavigationView) findViewById(R.id.BottomNavigationView)).setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home:
                    showFragment(new FragmentHome());
                    return true;
                case R.id.movies:
                    showFragment(new FragmentMovies());
                    return true;
                case R.id.my_list:
                    // The counter goes up before ShowAdsInterstitial compares it with
                    // UtilsData.adsCount, so the tap that lifts it to that count is the one that
                    // may wait behind an ad.
                    AdsController.adCounter++;
                    AdsController.ShowAdsInterstitial(activity, new Intent(activity, MainActivityFavorites.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 0);
                    // Returning false leaves the current tab selected, because favourites opens as
                    // a separate activity. AdsTest shows that a second tap on my_list reaches this
                    // handler again.
                    return false;
            }
            return false;
        });

        findViewById(R.id.IvSearch).setOnClickListener(view -> showSearch());
    }

    /**
     * replace drops whatever fragment FrameLayout held, and every tap builds a new instance, so a
     * tab's state is not kept across switches. commit runs later on the main looper, which is why
     * the tests idle it before looking at the container.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.FrameLayout, fragment).commit();
    }

    private void showSearch() {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.Theme_Casaphobie_BottomSheet);
        // Inflated with a null parent because the dialog supplies its own container; the lint
        // warning for that is suppressed.
        @SuppressLint("InflateParams") View sheetView = LayoutInflater.from(activity).inflate(R.layout.sheet_searching, null);
        EditText EtSearch = sheetView.findViewById(R.id.EtSearch);

        sheetView.findViewById(R.id.ButtonSearch).setOnClickListener(view -> {
            // Dismissed first, so the sheet is closed before the ad or the search screen appears.
            bottomSheetDialog.dismiss();
            AdsController.adCounter++;
            // The text is read when the button is tapped, not when the sheet opens, and may be
            // empty. It travels under KEY_DATA_NAME.
            AdsController.ShowAdsInterstitial(activity, new Intent(activity, MainActivityDataSearch.class)
                    .putExtra("KEY_DATA_NAME", EtSearch.getText().toString())
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 0);
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }
}
