/*
 * Shows the movies of one genre, named in the launching intent, in a grid that loads page by page
 * from the server. onCreate sets up the grid and a scroll listener, then GetMoviesGenre fetches
 * page 1. Later pages come from GetMoviesPagination when the user stops at the bottom. Both
 * requests append to the one list behind the adapter. The page field holds the next page to ask
 * for, and the spinner's visibility doubles as the flag that a page request is in flight.
 */
package com.studio.ah.casaphobie.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterListMoviesGrid;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Data.ApiClient;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivityGenresLists extends AppCompatActivity {

    MainActivityGenresLists activity = this;
    ProgressBar ProgressBar;
    RecyclerView RvMovies;
    List<ModelData> modelData = new ArrayList<>();
    AdapterListMoviesGrid adapterListMoviesGrid;
    /** One queue serves every page, and it stops when the screen is destroyed. */
    RequestQueue requestQueue;
    /**
     * page starts at 2 because the first page is requested with a fixed page=1 and does not touch
     * this counter.
     */
    int mNoOfColumns,page = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_genres_lists);

        // on click back
        findViewById(R.id.IvBack).setOnClickListener(v -> { onBackPressed(); });

        AdsController.LoadAdsBanner(this,findViewById(R.id.layoutBanner));
        AdsController.LoadAdsInterstitial(activity);

        mNoOfColumns = UtilsList.calculateNoOfColumns(activity);
        ((TextView)findViewById(R.id.TvName)).setText("الفئة : "+ getIntent().getExtras().getString("KEY_GENRE_TITLE"));
        ProgressBar = findViewById(R.id.ProgressBar);
        RvMovies = findViewById(R.id.RvMovies);

        GridLayoutManager grid = new GridLayoutManager(activity,mNoOfColumns);
        RvMovies.setLayoutManager(grid);
        adapterListMoviesGrid = new AdapterListMoviesGrid(modelData,activity);
        RvMovies.setAdapter(adapterListMoviesGrid);

        RvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when the grid cannot scroll further down and has come to rest. Each such
                // stop requests the next page, unless the spinner shows that a request is pending.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && ProgressBar.getVisibility() != View.VISIBLE){
                    // Showing the spinner before the request makes every further bottom stop skip
                    // the call until a reply or an error hides it again.
                    ProgressBar.setVisibility(View.VISIBLE);
                    GetMoviesPagination();
                }
            }
        });

        requestQueue = Volley.newRequestQueue(activity);
        // Page 1 is requested only after the queue exists and the adapter is attached, so its
        // items land in a grid that is already wired.
        GetMoviesGenre();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * Requests the current page for the genre id and appends its items to the list page 1 filled,
     * so the grid grows downward.
     */
    private void GetMoviesPagination(){
        // page advances only when a page with items arrives. Pages therefore go 2, 3, 4 and so
        // on, and a failed request asks for the same page again on the next scroll.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER+"ScriptGenres.php?id="+ getIntent().getExtras().getString("KEY_GENRE_ID")+"&&page="+page, null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // An empty page also lands here, because isNull(0) is true for an empty
                        // array. The not-found view is shown only while the list is still empty.
                        if(jsonArray.isNull(0)){
                            findViewById(R.id.LinearNoFound).setVisibility(modelData.isEmpty() ? View.VISIBLE : View.GONE);
                            findViewById(R.id.LinearWait).setVisibility(View.GONE);
                            // Hiding the spinner re-arms the scroll trigger, and because page is
                            // not advanced, every later bottom stop repeats the same empty
                            // request. Example: pages 1 and 2 hold items and page 3 is empty; page
                            // stays 3, and each stop asks for page 3 again.
                            ProgressBar.setVisibility(View.GONE);
                        }else {
                            // page moves on before the items are parsed, so a page whose parsing
                            // throws part way is not requested again; its earlier items stay.
                            page++;
                            // Load data
                            findViewById(R.id.LinearWait).setVisibility(View.GONE);
                            findViewById(R.id.LinearDetails).setVisibility(View.VISIBLE);

                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ModelData model = new ModelData(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("cover"),
                                        jsonObject.getString("info"),
                                        jsonObject.getString("date"),
                                        jsonObject.getString("HD"),
                                        jsonObject.getString("SD"),
                                        jsonObject.getString("poster"),
                                        jsonObject.getString("genre"),
                                        jsonObject.getString("rank"),
                                        jsonObject.getString("type")
                                );
                                modelData.add(model);
                                // Each added item refreshes the whole grid.
                                adapterListMoviesGrid.notifyDataSetChanged();
                                // Hidden here once the page yields an item; an empty page, a
                                // parse failure or an error hides it too.
                                ProgressBar.setVisibility(View.GONE);
                            }

                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                        // Hiding the spinner after a parse failure lets the next bottom stop try
                        // again.
                        ProgressBar.setVisibility(View.GONE);
                    }
                }
                , error -> {
                    Log.e("VOLLEY","ERROR");
                    // The same holds for a network error: the spinner goes, page stays, and the
                    // next stop retries this page.
                    ProgressBar.setVisibility(View.GONE);
                });
        requestQueue.add(jsonObjectRequest);
    }
    private void GetMoviesGenre(){
        // Page 1 is fixed in the URL; the page field is left to the scroll-driven requests.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER+"ScriptGenres.php?id="+ getIntent().getExtras().getString("KEY_GENRE_ID")+"&&page=1", null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // An empty array, or one with a null first entry, on page 1 means the
                        // genre has no movies, so the not-found view replaces the wait view. The
                        // pagination path makes the same test but shows not-found only while the
                        // list is empty.
                        if(jsonArray.isNull(0)){
                            findViewById(R.id.LinearNoFound).setVisibility(View.VISIBLE);
                            findViewById(R.id.LinearWait).setVisibility(View.GONE);
                        }else {
                            // Load data
                            findViewById(R.id.LinearWait).setVisibility(View.GONE);
                            findViewById(R.id.LinearDetails).setVisibility(View.VISIBLE);

                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ModelData model = new ModelData(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("cover"),
                                        jsonObject.getString("info"),
                                        jsonObject.getString("date"),
                                        jsonObject.getString("HD"),
                                        jsonObject.getString("SD"),
                                        jsonObject.getString("poster"),
                                        jsonObject.getString("genre"),
                                        jsonObject.getString("rank"),
                                        jsonObject.getString("type")
                                );
                                modelData.add(model);
                                adapterListMoviesGrid.notifyDataSetChanged();
                            }

                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                , error -> {
                    // A failed first page shows the not-found view in place of the wait view.
                    Log.e("VOLLEY","ERROR");
                    findViewById(R.id.LinearNoFound).setVisibility(View.VISIBLE);
                    findViewById(R.id.LinearWait).setVisibility(View.GONE);
                });
        requestQueue.add(jsonObjectRequest);
    }

}
