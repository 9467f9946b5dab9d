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

/**
 * A grid of one section's items, fetched page by page from ScriptSections.php using KEY_GENRE_ID.
 */
public class MainActivitySectionsLists extends AppCompatActivity {
    MainActivitySectionsLists activity = this;
    RecyclerView RvMovies;
    ProgressBar ProgressBar;
    int mNoOfColumns;
    List<ModelData> modelData = new ArrayList<>();
    AdapterListMoviesGrid adapterListMoviesGrid;
    /** One queue serves every page, and it stops when the screen is destroyed. */
    RequestQueue requestQueue;

    /**
     * Page 1 is fetched by GetMoviesSection. GetMoviesPagination then requests 2, 3, and so on,
     * moving on once a page with items has arrived.
     */
    int page = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sections_lists);
        AdsController.LoadAdsBanner(this,findViewById(R.id.layoutBanner));
        AdsController.LoadAdsInterstitial(activity);
        mNoOfColumns = UtilsList.calculateNoOfColumns(activity);
        ((TextView)findViewById(R.id.TvName)).setText("القسم : "+getIntent().getExtras().getString("KEY_GENRE_TITLE"));

        ProgressBar = findViewById(R.id.ProgressBar);

        RvMovies = findViewById(R.id.RvMovies);
        GridLayoutManager grid = new GridLayoutManager(activity, mNoOfColumns);
        RvMovies.setLayoutManager(grid);
        adapterListMoviesGrid = new AdapterListMoviesGrid(modelData,activity);
        RvMovies.setAdapter(adapterListMoviesGrid);
        RvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, so a
                // request fires each time scrolling settles at the bottom, unless the progress bar
                // shows that an earlier one is still pending.
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && ProgressBar.getVisibility() != View.VISIBLE) {
                        ProgressBar.setVisibility(View.VISIBLE);
                        GetMoviesPagination();
                    }
                }
            }
        });
        findViewById(R.id.IvBack).setOnClickListener(view -> onBackPressed());
        requestQueue = Volley.newRequestQueue(activity);
        GetMoviesSection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    private void GetMoviesPagination() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER +"ScriptSections.php?"+"id="+getIntent().getExtras().getString("KEY_GENRE_ID")+"&&page="+page, null, response -> {
            try {
                JSONArray array = response.getJSONArray("data");
                // isNull(0) is true for an empty array, so a page with no items switches to the
                // no-found view while the list is still empty, and only hides the progress bar
                // after earlier pages.
                if (array.isNull(0)) {
                    findViewById(R.id.LinearNoFound).setVisibility(modelData.isEmpty() ? View.VISIBLE : View.GONE);
                    findViewById(R.id.LinearWait).setVisibility(View.GONE);
                    ProgressBar.setVisibility(View.GONE);
                } else {
                    page++;
                    findViewById(R.id.LinearWait).setVisibility(View.GONE);
                    findViewById(R.id.LinearDetails).setVisibility(View.VISIBLE);
                    // Every field is read with getString, which throws on a missing key. Items
                    // added before the throw stay in the list, and the rest of the page is
                    // dropped.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ModelData model = new ModelData(
                                object.getString("id"),object.getString("title"),
                                object.getString("cover"),object.getString("info"),
                                object.getString("date"),object.getString("HD"),
                                object.getString("SD"),object.getString("poster"),
                                object.getString("genre"),object.getString("rank"),
                                object.getString("type"));
                        modelData.add(model);
                        adapterListMoviesGrid.notifyDataSetChanged();
                        // The progress bar is hidden once an item arrives, and also after an
                        // empty page, a parse failure or an error.
                        ProgressBar.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                ProgressBar.setVisibility(View.GONE);
            }
        }, error -> {
            Log.e("VOLLEY","ERROR");
            ProgressBar.setVisibility(View.GONE);
        });
        requestQueue.add(jsonObjectRequest);
    }

    private void GetMoviesSection() {
        // The first page differs from pagination in its fixed page number, in not touching the
        // progress bar, and in showing the no-found view when the request fails.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER +"ScriptSections.php?"+"id="+getIntent().getExtras().getString("KEY_GENRE_ID")+"&&page=1", null, response -> {
            try {
                JSONArray array = response.getJSONArray("data");
                if (array.isNull(0)) {
                    findViewById(R.id.LinearNoFound).setVisibility(View.VISIBLE);
                    findViewById(R.id.LinearWait).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.LinearWait).setVisibility(View.GONE);
                    findViewById(R.id.LinearDetails).setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ModelData model = new ModelData(
                                object.getString("id"),object.getString("title"),
                                object.getString("cover"),object.getString("info"),
                                object.getString("date"),object.getString("HD"),
                                object.getString("SD"),object.getString("poster"),
                                object.getString("genre"),object.getString("rank"),
                                object.getString("type"));
                        modelData.add(model);
                        adapterListMoviesGrid.notifyDataSetChanged();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }, error -> {
            Log.e("VOLLEY","ERROR");
            findViewById(R.id.LinearNoFound).setVisibility(View.VISIBLE);
            findViewById(R.id.LinearWait).setVisibility(View.GONE);
        });
        requestQueue.add(jsonObjectRequest);
    }
}
