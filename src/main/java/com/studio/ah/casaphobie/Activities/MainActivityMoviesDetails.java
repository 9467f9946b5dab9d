/*
 * Shows one movie's details from strings passed in the launching intent's extras, and wires the
 * screen's actions around them. onCreate fills the text and image views, sets up a horizontal row
 * of more movies, and then attaches click handlers for sharing, favorites, problem reports,
 * playing and downloading. Favorites are read and written through the Room database on background
 * threads, while view changes stay on the main thread. The play and download dialogs both write
 * the chosen quality into the shared UrlMovie field and read it back when their confirm button is
 * pressed. Each favorite toggle and each started download advances the shared AdsController
 * counter.
 */
package com.studio.ah.casaphobie.Activities;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterListMoviesNormal;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Data.DataRetrofit;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.Models.ModelFavorites;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Rooms.RoomFavorites;
import com.studio.ah.casaphobie.Utils.UtilsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Each getIntent().getExtras() call here assumes the activity was started with an extras bundle
 * holding the KEY_MOVIES_* strings.
 */
public class MainActivityMoviesDetails extends AppCompatActivity {
    /**
     * Kept as a field so lambdas and dialog builders can name the activity as their Context.
     */
    MainActivityMoviesDetails activity = this;
    /**
     * The quality URL picked in the play or download dialog. Both dialogs share this field, and it
     * is set back to null when a dialog opens and after a choice is used.
     */
    String UrlMovie;
    RecyclerView RvMore;
    /**
     * Backing list handed to the more-movies adapter; the code here only creates it empty and
     * never adds to it.
     */
    List<ModelData> modelDataMore = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_movies_details);
        // Banner, native and interstitial ads are requested before any content is bound, ahead of
        // the favorite and download handlers that call ShowAdsInterstitial.
        AdsController.LoadAdsBanner(this,findViewById(R.id.layoutBanner));
        AdsController.LoadAdsNative(this,findViewById(R.id.layoutAdsNative),findViewById(R.id.layoutFanNative));
        AdsController.LoadAdsInterstitial(activity);

        RvMore = findViewById(R.id.RvMore);
        ((TextView)findViewById(R.id.TvName)).setText(getIntent().getExtras().getString("KEY_MOVIES_NAME"));
        ((TextView)findViewById(R.id.TvGenres)).setText(getIntent().getExtras().getString("KEY_MOVIES_GENRES"));
        ((TextView)findViewById(R.id.TvDate)).setText(getIntent().getExtras().getString("KEY_MOVIES_DATE"));
        ((TextView)findViewById(R.id.TvOverview)).setText(getIntent().getExtras().getString("KEY_MOVIES_PLOT"));
        Picasso.get().load(getIntent().getExtras().getString("KEY_MOVIES_POSTER")).into(((ImageView) findViewById(R.id.IvPoster)));
        Picasso.get().load(getIntent().getExtras().getString("KEY_MOVIES_COVER")).into(((ImageView)findViewById(R.id.IvCover)));


        // HORIZONTAL with reverseLayout false lays the row out left to right; the adapter is
        // attached while its list is empty, and the RecyclerView itself is then passed to
        // DataRetrofit.GetDataMovies.
        RvMore.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        AdapterListMoviesNormal adapterListMoviesNormal = new AdapterListMoviesNormal(modelDataMore,activity);
        RvMore.setAdapter(adapterListMoviesNormal);
        DataRetrofit.GetDataMovies(this,RvMore);

        findViewById(R.id.IvBack).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.LinearTrailer).setOnClickListener(view -> {

        });
        findViewById(R.id.LinearShare).setOnClickListener(view -> {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The shared text is the app's store page built from getPackageName(), not
                // anything about the current movie; the chooser lets the user pick the target app.
                String shareMessage = "\nLet me recommend you this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        });

        // A movie already stored as a favorite opens with the on view.
        AsyncTask.execute(() -> {
            // The count runs off the main thread because Room refuses main-thread queries by
            // default; only a count above zero changes the views, so otherwise the layout's
            // starting state stands.
            if (RoomFavorites.getAppDatabase(activity).daoFavorites().countFavorite(getIntent().getExtras().getString("KEY_MOVIES_ID")) > 0) {
                // Views may only be touched on the main thread, so the toggle is posted back with
                // runOnUiThread.
                runOnUiThread(() -> {
                    findViewById(R.id.LinearFavoritesOn).setVisibility(View.VISIBLE);
                    findViewById(R.id.LinearFavoritesOff).setVisibility(View.GONE);
                });
            }
        });
        // The views flip first, before the insert finishes on a background thread, so the on state
        // appears even before the write completes.
        findViewById(R.id.LinearFavoritesOff).setOnClickListener(view -> {
            findViewById(R.id.LinearFavoritesOn).setVisibility(View.VISIBLE);
            findViewById(R.id.LinearFavoritesOff).setVisibility(View.GONE);

            ModelFavorites modelFavorites = new ModelFavorites();

            // Every KEY_MOVIES_* extra is copied into the row, with the data field fixed to
            // movies, so the stored favorite holds the same fields this screen received.
            modelFavorites.setMovie(getIntent().getExtras().getString("KEY_MOVIES_ID"));
            modelFavorites.setTitle(getIntent().getExtras().getString("KEY_MOVIES_NAME"));
            modelFavorites.setHD(getIntent().getExtras().getString("KEY_MOVIES_HD"));
            modelFavorites.setSD(getIntent().getExtras().getString("KEY_MOVIES_SD"));
            modelFavorites.setPoster(getIntent().getExtras().getString("KEY_MOVIES_POSTER"));
            modelFavorites.setCover(getIntent().getExtras().getString("KEY_MOVIES_COVER"));
            modelFavorites.setPlot(getIntent().getExtras().getString("KEY_MOVIES_PLOT"));
            modelFavorites.setDate(getIntent().getExtras().getString("KEY_MOVIES_DATE"));
            modelFavorites.setRank(getIntent().getExtras().getString("KEY_MOVIES_RANK"));
            modelFavorites.setGenre(getIntent().getExtras().getString("KEY_MOVIES_GENRES"));
            modelFavorites.setData("movies");

            AsyncTask.execute(() -> RoomFavorites.getAppDatabase(activity).daoFavorites().insert(modelFavorites));
            AdsController.adCounter++;
            // The interstitial is shown only when the counter equals UtilsData.adsCount exactly;
            // with adsCount 3, the click that moves the counter from 2 to 3 shows it, and the
            // click that moves it to 4 does not.
            if (AdsController.adCounter == UtilsData.adsCount){
                AdsController.ShowAdsInterstitial(this,null,0);
            }
        });
        findViewById(R.id.LinearFavoritesOn).setOnClickListener(view -> {
            findViewById(R.id.LinearFavoritesOn).setVisibility(View.GONE);
            findViewById(R.id.LinearFavoritesOff).setVisibility(View.VISIBLE);
            // Deletion is keyed only by the movie id, the same key the startup count queries.
            AsyncTask.execute(() -> RoomFavorites.getAppDatabase(activity).daoFavorites().deleteFavorite(getIntent().getExtras().getString("KEY_MOVIES_ID")));
            AdsController.adCounter++;
            if (AdsController.adCounter == UtilsData.adsCount){
                AdsController.ShowAdsInterstitial(this,null,0);
            }
        });
        // The report is a prefilled mail whose body ends with the movie name; the catch turns an
        // ActivityNotFoundException from startActivity into a toast.
        findViewById(R.id.LinearHelp).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Report a problem with the movie");
            intent.putExtra(Intent.EXTRA_TEXT, "I encountered a problem with this movie, the link does not work. Please fix the problem, thank you. \n"+"- Movie Name :\n"+getIntent().getExtras().getString("KEY_MOVIES_NAME"));
            // setPackage narrows the intent to one mail app package, on top of the mailto:
            // restriction.
            intent.setPackage("com.google.android.gm");
            try {
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.ButtonPlay).setOnClickListener(view -> {
            // Clearing the field first means a quality picked in an earlier dialog cannot carry
            // over; until an item is tapped, the confirm button sees null.
            UrlMovie = null;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("أختر الجودة :");
            // Index 0 picks the HD extra and index 1 the SD extra; tapping an item only stores the
            // URL and leaves the dialog open.
            alertDialogBuilder.setSingleChoiceItems(new String[]{"جودة عالية", "جودة متوسطة", }, 2, (dialog, which) -> {
                if (which == 0) {
                    UrlMovie = getIntent().getExtras().getString("KEY_MOVIES_HD");
                }else
                if (which == 1) {
                    UrlMovie = getIntent().getExtras().getString("KEY_MOVIES_SD");
                }
            });
            // Pressing the positive button also closes the dialog, so with no quality chosen the
            // user only gets the toast and must reopen the dialog.
            alertDialogBuilder.setPositiveButton("تشغيل", (dialog, which) -> {
                if (UrlMovie != null) {
                    // getLaunchIntentForPackage returns null when the player package is not
                    // installed or has no launcher entry, and that null selects the install prompt
                    // branch.
                    if (getPackageManager().getLaunchIntentForPackage("com.casa.player") != null) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // An explicit component intent hands the chosen URL and the movie name to
                        // the external player through the KEY_VIDEO_URI and KEY_VIDEO_TITLE
                        // extras.
                        intent.setComponent(new ComponentName("com.casa.player", "com.casa.player.MainActivityPlayer"));
                        intent.putExtra("KEY_VIDEO_URI", UrlMovie);
                        intent.putExtra("KEY_VIDEO_TITLE",getIntent().getExtras().getString("KEY_MOVIES_NAME"));
                        startActivity(intent);
                        UrlMovie = null;
                    } else {
                        // The prompt cannot be dismissed by back or by touching outside, and its
                        // only button opens the player's store page through the store app's
                        // package.
                        new AlertDialog.Builder(activity)
                                .setTitle(getString(R.string.Download_Player))
                                .setMessage(getString(R.string.message_player))
                                .setIcon(R.drawable.ic_action_player)
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.download_1), (playerDialog, playerWhich) -> {
                                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.casa.player"));
                                    storeIntent.setPackage("com.android.vending");
                                    startActivity(storeIntent);
                                })
                                .show();
                        UrlMovie = null;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "أختر جودة !", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialogBuilder.create().show();
        });
        findViewById(R.id.ButtonDownload).setOnClickListener(view -> {
            // Same quality reset and item mapping as the play dialog, since both dialogs write the
            // one UrlMovie field.
            UrlMovie = null;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("أختر الجودة :");
            alertDialogBuilder.setSingleChoiceItems(new String[]{"جودة عالية", "جودة متوسطة", }, 2, (dialog, which) -> {
                if (which == 0) {
                    UrlMovie = getIntent().getExtras().getString("KEY_MOVIES_HD");
                }else
                if (which == 1) {
                    UrlMovie = getIntent().getExtras().getString("KEY_MOVIES_SD");
                }
            });
            alertDialogBuilder.setPositiveButton("تحميل", (dialog, which) -> {
                // The request carries only the URL, so DownloadManager's own defaults decide the
                // notification title and where the file is saved.
                if (UrlMovie != null) {
                    ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(UrlMovie)));
                    // Unlike the favorite toggles, a started download shows the interstitial every
                    // time, whatever the counter's value; the increment still moves the counter
                    // used by the equality checks above.
                    AdsController.adCounter++;
                    AdsController.ShowAdsInterstitial(activity,null,0);
                    UrlMovie = null;
                } else {
                    Toast.makeText(getApplicationContext(), "أختر جودة !", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialogBuilder.create().show();
        });

    }
}
