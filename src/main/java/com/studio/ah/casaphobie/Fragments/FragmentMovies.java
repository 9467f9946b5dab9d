/*
 * Shows every movie in a grid that grows page by page from a server script, plus two bottom sheets
 * that list genres and sections read from bundled JSON assets. onCreateView sizes the grid,
 * attaches the adapter to the modelData list, creates one Volley queue and fetches page 1. A
 * scroll listener then asks for later pages, using the progress bar's visibility as its in-flight
 * flag. Both page handlers turn each object of the response's "data" array into a ModelData and
 * append it to the same list. The genre and section buttons each build a fresh sheet, refill the
 * modelGenres list from their asset and show it.
 */
package com.studio.ah.casaphobie.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterGenresMovies;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterListMoviesGrid;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterSectionMovies;
import com.studio.ah.casaphobie.Data.ApiClient;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.Models.ModelGenres;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Utils.UtilsList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMovies extends Fragment {

    RecyclerView RvMovies;
    /**
     * LinearWait hides once page 1 answers in any way but a parse exception. LinearDetails is
     * shown only when a page with items arrives.
     */
    LinearLayout LinearDetails, LinearWait, LinearGenre, LinearSections;
    /**
     * This bar's visibility is the only pending flag for pagination. It is set VISIBLE before
     * GetMoviesPagination runs and set GONE in each of that method's outcomes: an empty page, the
     * first item added, a parse exception or a Volley error.
     */
    ProgressBar ProgressBar;

    /**
     * The adapter wraps modelData itself, so appending to that list and calling
     * notifyDataSetChanged is how new rows appear.
     */
    AdapterListMoviesGrid adapterListMoviesGrid;

    /**
     * Static and shared: each sheet opened replaces it. The close buttons cancel whichever dialog
     * was assigned last. It is cleared when this fragment's view is destroyed.
     */
    public static BottomSheetDialog bottomSheetDialog;
    /** One queue serves every page, and it stops when this fragment's view is destroyed. */
    RequestQueue queue;
    /**
     * The list is shared by page 1 and every later page, so rows accumulate in arrival order.
     */
    List<ModelData> modelData = new ArrayList<>();
    /**
     * The list is shared by both sheets, and each opening clears and refills it.
     */
    List<ModelGenres> modelGenres = new ArrayList<>();
    /**
     * Starts at 2 because GetAllMovies always fetches page 1. The first scroll requests page=2 and
     * the next page=3. It advances only when a page with items arrives.
     */
    int page = 2;
    /**
     * The column count is computed once per view and used by the grid and by both sheets.
     */
    int mNoOfColumns;
    /**
     * The view is kept as a field so the sheet methods can take its context after onCreateView has
     * returned.
     */
    View v;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_movies, container, false);

        mNoOfColumns = UtilsList.calculateNoOfColumns(requireActivity());

        LinearWait = v.findViewById(R.id.LinearWait);
        LinearDetails = v.findViewById(R.id.LinearDetails);
        LinearGenre = v.findViewById(R.id.LinearGenre);
        LinearSections = v.findViewById(R.id.LinearSections);
        RvMovies = v.findViewById(R.id.RvMovies);
        ProgressBar = v.findViewById(R.id.ProgressBar);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);
        RvMovies.setLayoutManager(gridLayoutManager);
        adapterListMoviesGrid = new AdapterListMoviesGrid(modelData, getActivity());
        RvMovies.setAdapter(adapterListMoviesGrid);

        // Load the next page once the list is scrolled to the bottom
        RvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops (idle) and nothing is left below. Each such
                // stop issues a new request for the next page, unless one is still pending.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && ProgressBar.getVisibility() != View.VISIBLE) {
                    ProgressBar.setVisibility(View.VISIBLE);
                    GetMoviesPagination();
                }
            }
        });

        LinearGenre.setOnClickListener(view -> showGenres());
        LinearSections.setOnClickListener(view -> showSections());

        // The queue must exist before GetAllMovies adds to it, and before any scroll can reach
        // GetMoviesPagination.
        queue = Volley.newRequestQueue(v.getContext());
        GetAllMovies();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers, so requests still waiting in it are not sent
        // after the view is gone.
        queue.stop();
        bottomSheetDialog = null;
    }

    /**
     * The method fetches the page whose number is in page and appends its items. page advances
     * only on a non-empty page, so after an error or an empty page the next idle stop at the
     * bottom asks for the same number again. For example, page=2 returns 20 items, page becomes 3,
     * and the next stop requests page=3.
     */
    private void GetMoviesPagination() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER + "ScriptMovies.php?page=" + page, null, response -> {
            try {
                JSONArray array = response.getJSONArray("data");
                // isNull(0) is also true for an empty array, so an empty page only hides the wait
                // view and the progress bar.
                if (array.isNull(0)) {
                    LinearWait.setVisibility(View.GONE);
                    ProgressBar.setVisibility(View.GONE);
                } else {
                    // page is raised before parsing, so an exception partway through the loop
                    // keeps the items already added and still moves on to the next page.
                    page++;
                    LinearWait.setVisibility(View.GONE);
                    LinearDetails.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // getString throws JSONException when a key is missing. The catch below
                        // then hides the bar, and the items added before it stay in the list.
                        ModelData item = new ModelData(
                                object.getString("id"),
                                object.getString("title"),
                                object.getString("cover"),
                                object.getString("info"),
                                object.getString("date"),
                                object.getString("HD"),
                                object.getString("SD"),
                                object.getString("poster"),
                                object.getString("genre"),
                                object.getString("rank"),
                                object.getString("type"));

                        modelData.add(item);
                        // notifyDataSetChanged runs once per item. The bar hides on the first
                        // item, which reopens the scroll trigger while the rest of the page is
                        // still being added.
                        adapterListMoviesGrid.notifyDataSetChanged();
                        ProgressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ProgressBar.setVisibility(View.GONE);
            }
        }, error -> {
            Log.e("VOLLEY", "ERROR");
            ProgressBar.setVisibility(View.GONE);
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Page 1 loads into the same list as pagination, but this method neither touches the progress
     * bar nor changes page.
     */
    private void GetAllMovies() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ApiClient.BASE_URL_SERVER + "ScriptMovies.php?page=1", null, response -> {
            try {
                JSONArray array = response.getJSONArray("data");
                // An empty first page hides the wait view but leaves LinearDetails as the layout
                // sets it.
                if (array.isNull(0)) {
                    LinearWait.setVisibility(View.GONE);
                } else {
                    LinearWait.setVisibility(View.GONE);
                    LinearDetails.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ModelData item = new ModelData(
                                object.getString("id"),
                                object.getString("title"),
                                object.getString("cover"),
                                object.getString("info"),
                                object.getString("date"),
                                object.getString("HD"),
                                object.getString("SD"),
                                object.getString("poster"),
                                object.getString("genre"),
                                object.getString("rank"),
                                object.getString("type"));

                        modelData.add(item);
                        adapterListMoviesGrid.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // A parse error is only printed. If it happens before LinearWait is hidden, for
                // example when "data" is missing, the wait view stays visible.
                e.printStackTrace();
            }
        }, error -> {
            // A failed first page hides the wait view, as an empty one does.
            Log.e("VOLLEY", "ERROR");
            LinearWait.setVisibility(View.GONE);
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * The method creates a new sheet and assigns it to the static field, then clears modelGenres
     * so entries from an earlier opening do not carry over. Entries are added before show(), so
     * the sheet's first layout already contains them.
     */
    private void showGenres() {
        bottomSheetDialog = new BottomSheetDialog(v.getContext(), R.style.Theme_Casaphobie_BottomSheet);
        modelGenres.clear();
        @SuppressLint("InflateParams") View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_genres, null);
        RecyclerView RvGenres = sheetView.findViewById(R.id.RvGenres);
        ImageView IvClose = sheetView.findViewById(R.id.IvClose);
        TextView txt1 = sheetView.findViewById(R.id.txt1);
        TextView txt2 = sheetView.findViewById(R.id.txt2);

        // The header texts are fixed strings set in code, not string resources.
        txt1.setText("قائمة الفئات");
        txt2.setText("اختر الفئة التي تريدها");

        RvGenres.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));

        AdapterGenresMovies adapterGenresMovies = new AdapterGenresMovies(modelGenres, getActivity());
        RvGenres.setAdapter(adapterGenresMovies);

        // Each entry in the asset's "list" array needs "id" and "title". A JSONException ends the
        // loop but keeps the entries read so far, and the sheet is still shown.
        try {
            JSONObject obj = new JSONObject(loadGenres());
            JSONArray jsonArray = obj.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String id = object.getString("id");
                String title = object.getString("title");
                modelGenres.add(new ModelGenres(id, title));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        IvClose.setOnClickListener(view -> bottomSheetDialog.cancel());

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * The flow matches showGenres, except for the header text, the use of AdapterSectionMovies and
     * the asset read through loadSections.
     */
    private void showSections() {
        bottomSheetDialog = new BottomSheetDialog(v.getContext(), R.style.Theme_Casaphobie_BottomSheet);
        modelGenres.clear();
        @SuppressLint("InflateParams") View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_genres, null);
        RecyclerView RvGenres = sheetView.findViewById(R.id.RvGenres);
        ImageView IvClose = sheetView.findViewById(R.id.IvClose);
        TextView txt1 = sheetView.findViewById(R.id.txt1);
        TextView txt2 = sheetView.findViewById(R.id.txt2);

        txt1.setText("قائمة الأقسام");
        txt2.setText("اختر القسم الذي يعجبك");

        RvGenres.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));

        AdapterSectionMovies adapterSectionMovies = new AdapterSectionMovies(modelGenres, getActivity());
        RvGenres.setAdapter(adapterSectionMovies);

        try {
            JSONObject obj = new JSONObject(loadSections());
            JSONArray jsonArray = obj.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String id = object.getString("id");
                String title = object.getString("title");
                modelGenres.add(new ModelGenres(id, title));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        IvClose.setOnClickListener(view -> bottomSheetDialog.cancel());

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * The method reads genres.json into one buffer sized by available() and filled by a single
     * read(), then decodes it as UTF-8. It returns null on an IOException, and that null goes
     * straight to the JSONObject constructor in showGenres.
     */
    public String loadGenres() {
        String json;
        try {
            InputStream is = getActivity().getAssets().open("genres.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The method works like loadGenres but reads sections.json for the sections sheet.
     */
    public String loadSections() {
        String json;
        try {
            InputStream is = getActivity().getAssets().open("sections.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
