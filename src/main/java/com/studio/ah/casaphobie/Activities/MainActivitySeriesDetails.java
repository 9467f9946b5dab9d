/*
 * Shows one series' details from the values in the launching intent's extras, and lets the user
 * mark it as a favorite, share the app, report a problem by mail and browse its episodes. onCreate
 * fills the header views and both lists, wires each click target, checks the favorites store off
 * the UI thread and calls getEpisodes last. getEpisodes fetches the episode list over HTTP with
 * Volley into modelEpisodes, the same list the episode adapter already wraps. The two favorite
 * toggles are kept so that only one is visible at a time, and each add or remove advances the
 * shared AdsController.adCounter.
 */
package com.studio.ah.casaphobie.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterListMoviesNormal;
import com.studio.ah.casaphobie.Adapters.AdapterSeries.AdapterSeriesEpisode;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Data.ApiClient;
import com.studio.ah.casaphobie.Data.DataRetrofit;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.Models.ModelEpisodes;
import com.studio.ah.casaphobie.Models.ModelFavorites;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Rooms.RoomFavorites;
import com.studio.ah.casaphobie.Utils.UtilsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivitySeriesDetails extends AppCompatActivity {

    MainActivitySeriesDetails activity = this;
    RecyclerView RvEpisodes, RvMore;
    AdapterSeriesEpisode adapterSeriesEpisode;
    /**
     * Nothing in this class adds to this list; it is only handed to the adapter of the
     * related-series row.
     */
    List<ModelData> modelDataMore = new ArrayList<>();
    /**
     * Filled by the response handler in getEpisodes; the episode adapter holds this same list, so
     * new items appear once notifyDataSetChanged runs.
     */
    List<ModelEpisodes> modelEpisodes = new ArrayList<>();
    /** The episodes' request queue, stopped when the screen is destroyed. */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_series_details);

        AdsController.LoadAdsBanner(this, findViewById(R.id.layoutBanner));
        AdsController.LoadAdsNative(this, findViewById(R.id.layoutAdsNative), findViewById(R.id.layoutFanNative));
        AdsController.LoadAdsInterstitial(activity);

        RvEpisodes = findViewById(R.id.RvEpisodes);
        RvMore = findViewById(R.id.RvMore);

        ((TextView) findViewById(R.id.TvName)).setText(getIntent().getExtras().getString("KEY_SERIES_NAME"));
        ((TextView) findViewById(R.id.TvGenres)).setText(getIntent().getExtras().getString("KEY_SERIES_GENRES"));
        ((TextView) findViewById(R.id.TvDate)).setText(getIntent().getExtras().getString("KEY_SERIES_DATE"));
        ((TextView) findViewById(R.id.TvOverview)).setText(getIntent().getExtras().getString("KEY_SERIES_PLOT"));
        Picasso.get().load(getIntent().getExtras().getString("KEY_SERIES_POSTER")).into((ImageView) findViewById(R.id.IvPoster));
        Picasso.get().load(getIntent().getExtras().getString("KEY_SERIES_COVER")).into((ImageView) findViewById(R.id.IvCover));

        RvMore.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        AdapterListMoviesNormal adapterListMoviesNormal = new AdapterListMoviesNormal(modelDataMore, activity);
        RvMore.setAdapter(adapterListMoviesNormal);
        // GetDataSeries is handed the row's RecyclerView itself, so filling the related-series
        // content is left to it; the adapter set just above starts from the empty modelDataMore.
        DataRetrofit.GetDataSeries(activity, RvMore);

        RvEpisodes.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapterSeriesEpisode = new AdapterSeriesEpisode(activity, modelEpisodes);
        RvEpisodes.setAdapter(adapterSeriesEpisode);

        findViewById(R.id.IvBack).setOnClickListener(view -> onBackPressed());

        findViewById(R.id.LinearTrailer).setOnClickListener(view -> {

        });

        findViewById(R.id.LinearShare).setOnClickListener(view -> {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The shared text is a recommendation plus a store listing link built from
                // getPackageName(), so it follows whatever package the app is installed under.
                String shareMessage = "\nLet me recommend you this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        });


        // A series already stored as a favorite opens with the on view.
        AsyncTask.execute(() -> {
            // The count query runs on a background thread, and any count above zero switches to
            // the on view; the view change is posted back with runOnUiThread because views may
            // only be touched on the UI thread.
            if (RoomFavorites.getAppDatabase(activity).daoFavorites().countFavorite(getIntent().getExtras().getString("KEY_SERIES_ID")) > 0) {
                runOnUiThread(() -> {
                    findViewById(R.id.LinearFavoritesOn).setVisibility(View.VISIBLE);
                    findViewById(R.id.LinearFavoritesOff).setVisibility(View.GONE);
                });
            }
        });
        findViewById(R.id.LinearFavoritesOff).setOnClickListener(view -> {

            // The views are swapped before the store write, so the screen changes at once while
            // the insert finishes later on its own thread.
            findViewById(R.id.LinearFavoritesOn).setVisibility(View.VISIBLE);
            findViewById(R.id.LinearFavoritesOff).setVisibility(View.GONE);

            final ModelFavorites modelFavorites = new ModelFavorites();
            modelFavorites.setMovie(getIntent().getExtras().getString("KEY_SERIES_ID"));
            modelFavorites.setTitle(getIntent().getExtras().getString("KEY_SERIES_NAME"));
            // A series has no HD or SD links, so these are stored as empty strings.
            modelFavorites.setHD("");
            modelFavorites.setSD("");
            modelFavorites.setPoster(getIntent().getExtras().getString("KEY_SERIES_POSTER"));
            modelFavorites.setCover(getIntent().getExtras().getString("KEY_SERIES_COVER"));
            modelFavorites.setPlot(getIntent().getExtras().getString("KEY_SERIES_PLOT"));
            modelFavorites.setDate(getIntent().getExtras().getString("KEY_SERIES_DATE"));
            modelFavorites.setRank(getIntent().getExtras().getString("KEY_SERIES_RANK"));
            modelFavorites.setGenre(getIntent().getExtras().getString("KEY_SERIES_GENRES"));
            // AdapterFavorites checks this "series" tag to reopen this screen rather than the
            // movie one.
            modelFavorites.setData("series");

            AsyncTask.execute(() -> {
                RoomFavorites.getAppDatabase(activity).daoFavorites()
                        .insert(modelFavorites);
            });

            // The interstitial is requested only when the shared counter equals UtilsData.adsCount
            // exactly; for example, with adsCount 3 the third toggle shows it, and the fourth and
            // later ones do not pass this check. The remove handler below advances the same
            // counter.
            AdsController.adCounter++;
            if (AdsController.adCounter == UtilsData.adsCount) {
                AdsController.ShowAdsInterstitial(MainActivitySeriesDetails.this, null, 0);
            }
        });


        findViewById(R.id.LinearFavoritesOn).setOnClickListener(view -> {

            findViewById(R.id.LinearFavoritesOn).setVisibility(View.GONE);
            findViewById(R.id.LinearFavoritesOff).setVisibility(View.VISIBLE);

            // The id is read here on the UI thread, so the background task only deletes by that
            // string.
            final String movie_id = getIntent().getExtras().getString("KEY_SERIES_ID");
            AsyncTask.execute(() -> {
                RoomFavorites.getAppDatabase(activity).daoFavorites()
                        .deleteFavorite(movie_id);
            });

            AdsController.adCounter++;
            if (AdsController.adCounter == UtilsData.adsCount) {
                AdsController.ShowAdsInterstitial(MainActivitySeriesDetails.this, null, 0);
            }
        });


        findViewById(R.id.LinearHelp).setOnClickListener(view -> {
            Intent Email = new Intent(Intent.ACTION_SENDTO);
            Email.setType("text/plain");
            Email.setData(Uri.parse("mailto:"));
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
            Email.putExtra(Intent.EXTRA_SUBJECT, "Report a problem with the movie");
            Email.putExtra(Intent.EXTRA_TEXT, "I encountered a problem with this movie, the link does not work. Please fix the problem, thank you. \n"
                    + "- " + "Movie Name :" + "\n" + getIntent().getExtras().getString("KEY_SERIES_NAME"));
            // setPackage limits the mail intent to one mail app package; if that app is absent,
            // startActivity throws ActivityNotFoundException and the toast below is shown instead.
            Email.setPackage("com.google.android.gm");
            try {
                startActivity(Intent.createChooser(Email, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(MainActivitySeriesDetails.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        });

        // Called last, after adapterSeriesEpisode exists, because the response handler calls
        // notifyDataSetChanged on it.
        getEpisodes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is assigned only in getEpisodes, so this call relies on onCreate having
        // reached that point.
        requestQueue.stop();
    }

    private void getEpisodes() {

        requestQueue = Volley.newRequestQueue(activity);
        // The series id goes through Uri.encode so characters such as spaces or & stay inside the
        // serie_id query value; for example, the id "a b" is sent as "a%20b".
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER + "ScriptEpisodes.php?serie_id=" + Uri.encode(getIntent().getExtras().getString("KEY_SERIES_ID")), null,

                response -> {
                    try {

                        JSONArray jsonArray = response.getJSONArray("data");

                        // Each element must carry id, name, link and serie_id; getString throws on
                        // a missing key, which ends the loop at that element while earlier
                        // episodes stay in the list, so if the third object lacks link, two
                        // episodes are shown.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            ModelEpisodes modelEpisode = new ModelEpisodes(jsonObject.getString("id"), jsonObject.getString("name"),
                                    jsonObject.getString("link"), jsonObject.getString("serie_id"));

                            modelEpisodes.add(modelEpisode);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This runs after the catch as well, so a partial or empty result still
                    // refreshes the list.
                    adapterSeriesEpisode.notifyDataSetChanged();
                }, error -> Log.e("VOLLEY", "ERROR"));

        // Adding the request to the queue starts the asynchronous GET; Volley delivers the
        // callbacks above later on the main thread.
        requestQueue.add(jsonObjectRequest);
    }
}
