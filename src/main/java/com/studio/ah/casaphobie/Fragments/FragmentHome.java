/*
 * Builds the home screen. It inflates the layout and shows a wait panel for a fixed three seconds,
 * then shows the details panel whether or not any data has arrived. Ten horizontal RecyclerViews
 * each get a movie or series adapter over their own empty list, and then each view is handed to a
 * matching DataRetrofit loader. A separate Retrofit call fetches the latest entries. The first of
 * them fills the header text and cover image and wires a play button that routes a details intent
 * through AdsController.
 */
package com.studio.ah.casaphobie.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.studio.ah.casaphobie.Activities.MainActivityMoviesDetails;
import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterListMoviesNormal;
import com.studio.ah.casaphobie.Adapters.AdapterSeries.AdapterListSeriesNormal;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Data.ApiClient;
import com.studio.ah.casaphobie.Data.ApiInterface;
import com.studio.ah.casaphobie.Data.DataRetrofit;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHome extends Fragment {

    /**
     * Each RecyclerView is paired by name with one list field below and one DataRetrofit loader,
     * and all are assigned in onCreateView before any of them is used.
     */
    RecyclerView RvSoon, RvOffice, RvMovies, RvSeries, RvFrench, RvSeriesFrench,
            RvSrMovies, RvFlix, RvLibrary, RvRequest;

    /**
     * Each list starts empty and is handed to its section's adapter when the view is built.
     * modelDataMovies is also the field that the latest-entry callback later reassigns.
     */
    List<ModelData> modelDataSoon = new ArrayList<>();
    List<ModelData> modelDataOffice = new ArrayList<>();
    List<ModelData> modelDataMovies = new ArrayList<>();
    List<ModelData> modelDataSeries = new ArrayList<>();
    List<ModelData> modelDataFrench = new ArrayList<>();
    List<ModelData> modelDataSeriesFrench = new ArrayList<>();
    List<ModelData> modelDataSrMovies = new ArrayList<>();
    List<ModelData> modelDataFlix = new ArrayList<>();
    List<ModelData> modelDataLibrary = new ArrayList<>();
    List<ModelData> modelDataRequest = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // The timer runs 3000 ms with a tick every 1000 ms, but onTick is empty, so only onFinish
        // has an effect. Three seconds after the view is built, the wait panel hides and the
        // details panel shows, regardless of whether any request has answered.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // v is the local inflated view captured by the anonymous timer, so these lookups
                // target this fragment's layout.
                v.findViewById(R.id.LinearWait).setVisibility(View.GONE);
                v.findViewById(R.id.RlDetails).setVisibility(View.VISIBLE);
            }
        }.start();

        // The interstitial starts loading here so it can later be passed to ShowAdsInterstitial
        // from the play button. Each native call pairs a layoutAdsNative slot with the
        // layoutFanNative slot of the same number.
        AdsController.LoadAdsInterstitial(getActivity());
        AdsController.LoadAdsNative(getActivity(), v.findViewById(R.id.layoutAdsNative1), v.findViewById(R.id.layoutFanNative1));
        AdsController.LoadAdsNative(getActivity(), v.findViewById(R.id.layoutAdsNative2), v.findViewById(R.id.layoutFanNative2));
        AdsController.LoadAdsNative(getActivity(), v.findViewById(R.id.layoutAdsNative3), v.findViewById(R.id.layoutFanNative3));

        // Every id must exist in fragment_home, because the next block calls setLayoutManager on
        // each view without a null check.
        RvSoon = v.findViewById(R.id.RvSoon);
        RvOffice = v.findViewById(R.id.RvOffice);
        RvMovies = v.findViewById(R.id.RvMovies);
        RvSeries = v.findViewById(R.id.RvSeries);
        RvFrench = v.findViewById(R.id.RvFrench);
        RvSeriesFrench = v.findViewById(R.id.RvSeriesFrench);
        RvSrMovies = v.findViewById(R.id.RvSrMovies);
        RvFlix = v.findViewById(R.id.RvFlix);
        RvLibrary = v.findViewById(R.id.RvLibrary);
        RvRequest = v.findViewById(R.id.RvRequest);

        // Every section scrolls horizontally with reverseLayout false. The movie adapter or the
        // series adapter is chosen per section: RvSeries, RvSeriesFrench, RvSrMovies and RvLibrary
        // take AdapterListSeriesNormal, and the rest take AdapterListMoviesNormal.
        RvSoon.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListMoviesNormal adapterSoon = new AdapterListMoviesNormal(modelDataSoon, getActivity());
        RvSoon.setAdapter(adapterSoon);

        RvOffice.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListMoviesNormal adapterOffice = new AdapterListMoviesNormal(modelDataOffice, getActivity());
        RvOffice.setAdapter(adapterOffice);

        RvMovies.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListMoviesNormal adapterMovies = new AdapterListMoviesNormal(modelDataMovies, getActivity());
        RvMovies.setAdapter(adapterMovies);

        RvSeries.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListSeriesNormal adapterSeries = new AdapterListSeriesNormal(modelDataSeries, getActivity());
        RvSeries.setAdapter(adapterSeries);

        RvFrench.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListMoviesNormal adapterFrench = new AdapterListMoviesNormal(modelDataFrench, getActivity());
        RvFrench.setAdapter(adapterFrench);

        RvSeriesFrench.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListSeriesNormal adapterSeriesFrench = new AdapterListSeriesNormal(modelDataSeriesFrench, getActivity());
        RvSeriesFrench.setAdapter(adapterSeriesFrench);

        RvSrMovies.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListSeriesNormal adapterSrMovies = new AdapterListSeriesNormal(modelDataSrMovies, getActivity());
        RvSrMovies.setAdapter(adapterSrMovies);

        RvFlix.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListMoviesNormal adapterFlix = new AdapterListMoviesNormal(modelDataFlix, getActivity());
        RvFlix.setAdapter(adapterFlix);

        RvLibrary.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListSeriesNormal adapterLibrary = new AdapterListSeriesNormal(modelDataLibrary, getActivity());
        RvLibrary.setAdapter(adapterLibrary);

        RvRequest.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        @SuppressLint({"WrongConstant", "NotifyDataSetChanged"}) AdapterListMoviesNormal adapterRequest = new AdapterListMoviesNormal(modelDataRequest, getActivity());
        RvRequest.setAdapter(adapterRequest);

        // The loaders start only after every adapter is attached. Each receives the activity and
        // its section's RecyclerView, not the list field declared above.
        DataRetrofit.GetDataSoon(getActivity(),RvSoon);
        DataRetrofit.GetDataOffice(getActivity(),RvOffice);
        DataRetrofit.GetDataMovies(getActivity(),RvMovies);
        DataRetrofit.GetDataSeries(getActivity(),RvSeries);
        DataRetrofit.GetDataFrench(getActivity(),RvFrench);
        DataRetrofit.GetDataSeriesFrench(getActivity(),RvSeriesFrench);
        DataRetrofit.GetDataSrMovies(getActivity(),RvSrMovies);
        DataRetrofit.GetDataFlix(getActivity(),RvFlix);
        DataRetrofit.GetDataLibrary(getActivity(),RvLibrary);
        DataRetrofit.GetDataRequest(getActivity(),RvRequest);

        // The request is enqueued through Retrofit, so both callbacks run after onCreateView has
        // already returned v.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<ModelData>> call = apiInterface.getLatest();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {

                // Nothing to show without a latest entry
                if (response.body() == null || response.body().isEmpty()) {
                    // Returning here leaves the header text, the cover and the play button
                    // untouched.
                    return;
                }

                // The response list replaces the modelDataMovies field, and only its first element
                // is read below. With five entries returned, for example, entries two to five are
                // ignored.
                modelDataMovies = response.body();

                // The fields are copied into locals so the click lambda below can capture them as
                // effectively final values.
                String id = modelDataMovies.get(0).getId();
                String title = modelDataMovies.get(0).getTitle();
                String HD = modelDataMovies.get(0).getHD();
                String SD = modelDataMovies.get(0).getSD();
                String poster = modelDataMovies.get(0).getPoster();
                String cover = modelDataMovies.get(0).getCover();
                String info = modelDataMovies.get(0).getInfo();
                String date = modelDataMovies.get(0).getDate();
                String rank = modelDataMovies.get(0).getRank();
                String genre = modelDataMovies.get(0).getGenre();

                ((TextView) v.findViewById(R.id.TvName)).setText(title);
                ((TextView) v.findViewById(R.id.TvPlot)).setText(info);
                ((TextView) v.findViewById(R.id.TvRank)).setText(rank);

                // Picasso fetches the cover URL off the main thread and sets it into IvCover when
                // it arrives.
                Picasso.get().load(cover).into((ImageView) v.findViewById(R.id.IvCover));

                // The listener is set only after a non-empty response. Until then, or after an
                // empty or failed one, CvPlay gets no click listener from this code.
                v.findViewById(R.id.CvPlay).setOnClickListener(view -> {
                    // adCounter is a static field on AdsController, raised once per press before
                    // the show call.
                    AdsController.adCounter++;
                    // The intent carries the ten fields of the first entry under KEY_MOVIES_*
                    // keys, with the no-animation flag set. It is handed to ShowAdsInterstitial
                    // with 0 rather than started here.
                    AdsController.ShowAdsInterstitial((Activity) v.getContext(), new Intent(v.getContext(), MainActivityMoviesDetails.class)
                            .putExtra("KEY_MOVIES_ID", id).putExtra("KEY_MOVIES_NAME", title).putExtra("KEY_MOVIES_HD", HD)
                            .putExtra("KEY_MOVIES_SD", SD).putExtra("KEY_MOVIES_POSTER", poster).putExtra("KEY_MOVIES_COVER", cover)
                            .putExtra("KEY_MOVIES_PLOT", info).putExtra("KEY_MOVIES_DATE", date).putExtra("KEY_MOVIES_RANK", rank)
                            .putExtra("KEY_MOVIES_GENRES", genre).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 0);

                });

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                // A network or conversion failure is only logged. The header keeps its layout
                // defaults, and the wait panel still hides when the timer ends.
                Log.d("TAG", "Response = " + t);
            }
        });

        return v;
    }
}
