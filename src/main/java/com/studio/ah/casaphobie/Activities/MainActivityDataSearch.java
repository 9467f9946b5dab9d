/*
 * Searches the server for the name passed in the launching intent and fills a results grid.
 * onCreate wires two grids to one shared list and then starts the movie query. The movie reply
 * either fills the movie grid or, when it is empty or fails, starts the series query. The series
 * query fills the series grid or shows the not-found view. Both requests run on one Volley queue,
 * which delivers replies on the main thread, so the list and the views are only touched from
 * there.
 */
package com.studio.ah.casaphobie.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterListMoviesGrid;
import com.studio.ah.casaphobie.Adapters.AdapterSeries.AdapterListSeriesGrid;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Data.ApiClient;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Utils.UtilsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivityDataSearch extends AppCompatActivity {

    /**
     * Same object as this; it is passed wherever the adapters or helpers need a context or the
     * activity.
     */
    MainActivityDataSearch activity = this;
    ProgressBar ProgressBar;
    RecyclerView RvMoviesSearching, RvSeriesSearching;
    /**
     * Both adapters wrap this one list, and only one of the two searches adds to it, following the
     * fallback order.
     */
    List<ModelData> modelData = new ArrayList<>();
    AdapterListMoviesGrid adapterListMoviesGrid;
    AdapterListSeriesGrid adapterListSeriesGrid;
    /** One queue serves both searches, and it stops when the screen is destroyed. */
    RequestQueue requestQueue;
    /**
     * Span count for both grids, computed once from the screen by UtilsList.
     */
    int mNoOfColumns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_data_search);

        AdsController.LoadAdsBanner(this,findViewById(R.id.layoutBanner));
        AdsController.LoadAdsInterstitial(activity);

        mNoOfColumns = UtilsList.calculateNoOfColumns(activity);
        ((TextView)findViewById(R.id.TvName)).setText("نتيجة البحث عن : "+ getIntent().getExtras().getString("KEY_DATA_NAME"));

        ProgressBar = findViewById(R.id.ProgressBar);
        RvMoviesSearching = findViewById(R.id.RvMoviesSearching);
        RvSeriesSearching = findViewById(R.id.RvSeriesSearching);

        // A RecyclerView needs its own layout manager, so two are built with the same span count.
        GridLayoutManager gridMovies = new GridLayoutManager(activity,mNoOfColumns);
        GridLayoutManager gridSeries = new GridLayoutManager(activity,mNoOfColumns);
        RvMoviesSearching.setLayoutManager(gridMovies);
        RvSeriesSearching.setLayoutManager(gridSeries);
        adapterListMoviesGrid = new AdapterListMoviesGrid(modelData,activity);
        RvMoviesSearching.setAdapter(adapterListMoviesGrid);
        adapterListSeriesGrid = new AdapterListSeriesGrid(modelData,activity);
        RvSeriesSearching.setAdapter(adapterListSeriesGrid);

        // on click back
        findViewById(R.id.IvBack).setOnClickListener(v -> { onBackPressed(); });

        // The queue has to exist before the first request, which is added to it at once.
        requestQueue = Volley.newRequestQueue(activity);
        GetMoviesFromSearch();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still waiting are not run after
        // the screen is gone.
        requestQueue.stop();
    }

    /**
     * Fetches movie matches. A network error here falls back to the series search, which shows
     * the not-found view if it fails too.
     */
    private void GetMoviesFromSearch(){
        // Uri.encode escapes the search text, so spaces and non-Latin letters stay inside the name
        // parameter; type selects movies here and series in the fallback.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER+"ScriptSearch.php?name="+ Uri.encode(getIntent().getExtras().getString("KEY_DATA_NAME"))+"&&type=movies", null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // isNull(0) is true both for an empty array and for a null first entry,
                        // and either case sends the flow to the series search instead of filling
                        // this grid.
                        if(jsonArray.isNull(0)){
                            GetSeriesFromSearch();
                        }else {
                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString throws when a key is absent, which jumps to the catch
                                // and ends the loop; items added before that stay in the list.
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

                                // Load data
                                findViewById(R.id.LinearWait).setVisibility(View.GONE);
                                findViewById(R.id.LinearDetails).setVisibility(View.VISIBLE);
                                RvMoviesSearching.setVisibility(View.VISIBLE);

                                // notifyDataSetChanged rebinds the whole grid, and it runs once
                                // per added item.
                                adapterListMoviesGrid.notifyDataSetChanged();
                            }
                        }
                    }catch (Exception ex) {
                        // A parse failure only logs. The series fallback is not started, and the
                        // wait view stays unless an item was already shown.
                        ex.printStackTrace();
                    }
                }
                , error -> {
                    Log.e("VOLLEY","ERROR");
                    GetSeriesFromSearch();
                });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Series fallback. It is reached only when the movie search returned nothing or failed, so the
     * shared list is still empty when these items go in.
     */
    private void GetSeriesFromSearch(){
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER+"ScriptSearch.php?name="+ Uri.encode(getIntent().getExtras().getString("KEY_DATA_NAME"))+"&&type=series", null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Same empty test as in the movie reply; here it ends the chain with the
                        // not-found view.
                        if(jsonArray.isNull(0)){
                            findViewById(R.id.LinearNoFound).setVisibility(View.VISIBLE);
                            findViewById(R.id.LinearWait).setVisibility(View.GONE);
                        }else {
                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Series items fill only id, title, cover, info, date, poster and
                                // rank; HD, SD, genre and type are set to empty strings.
                                ModelData model = new ModelData(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("cover"),
                                        jsonObject.getString("info"),
                                        jsonObject.getString("date"),
                                        "",
                                        "",
                                        jsonObject.getString("poster"),
                                        "",
                                        jsonObject.getString("rank"),
                                        ""
                                );
                                modelData.add(model);
                                // Load data
                                findViewById(R.id.LinearWait).setVisibility(View.GONE);
                                findViewById(R.id.LinearDetails).setVisibility(View.VISIBLE);
                                // Only the series grid is made visible; the movie adapter holds
                                // the same list but is not notified.
                                RvSeriesSearching.setVisibility(View.VISIBLE);
                                adapterListSeriesGrid.notifyDataSetChanged();
                            }
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                , error -> {
                    // A failure here shows the not-found view.
                    Log.e("VOLLEY","ERROR");
                    findViewById(R.id.LinearNoFound).setVisibility(View.VISIBLE);
                    findViewById(R.id.LinearWait).setVisibility(View.GONE);
                });
        requestQueue.add(jsonObjectRequest);
    }

}
