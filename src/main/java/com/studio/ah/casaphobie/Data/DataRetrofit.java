/*
 * Loads each movie and series catalogue from the ApiInterface endpoints and shows it in a
 * RecyclerView. Every method follows the same path: build the service from ApiClient's client,
 * enqueue the call asynchronously, and when a response arrives store its body in one of the static
 * lists below and set a fresh adapter on the given RecyclerView. Movie lists use
 * AdapterListMoviesNormal and series lists use AdapterListSeriesNormal. Several methods write to
 * the same static list, so the response that arrives last decides its contents.
 */
package com.studio.ah.casaphobie.Data;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Adapters.AdapterMovies.AdapterListMoviesNormal;
import com.studio.ah.casaphobie.Adapters.AdapterSeries.AdapterListSeriesNormal;
import com.studio.ah.casaphobie.Models.ModelData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataRetrofit {

    public static void GetDataSoon(Activity activity , RecyclerView rv){
        // A new service proxy is created on each call; the request runs off the calling thread,
        // and Retrofit posts the callback back to the Android main thread, where touching rv is
        // allowed.
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getTrailer();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // For a non-2xx response body() returns null, and that null is what the list and
                // the adapter receive.
                modelDataSoon=response.body();

                AdapterListMoviesNormal adapter =new AdapterListMoviesNormal(modelDataSoon,activity);
                // A new adapter replaces whatever rv showed before, rather than updating the
                // existing one.
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                // On a network or parse failure the error is only logged, and rv keeps its
                // previous adapter, or none.
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataOffice(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getBox();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // modelDataOffice is written only here, just as modelDataSoon is written only by
                // GetDataSoon.
                modelDataOffice=response.body();

                AdapterListMoviesNormal adapter =new AdapterListMoviesNormal(modelDataOffice,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataMovies(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getLatest();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // Latest movies fill modelDataMovies, the same list that GetDataFlix and
                // GetDataRequest also overwrite.
                modelDataMovies=response.body();

                AdapterListMoviesNormal adapter =new AdapterListMoviesNormal(modelDataMovies,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataSeries(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getSeries();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // The series endpoint writes modelDataSeries, which three other methods below also
                // replace.
                modelDataSeries=response.body();

                AdapterListSeriesNormal adapter =new AdapterListSeriesNormal(modelDataSeries ,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataFrench(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getFrench();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {

                // Only this method writes modelDataFrench.
                modelDataFrench = response.body();

                AdapterListMoviesNormal adapter =new AdapterListMoviesNormal(modelDataFrench,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataSeriesFrench(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getSeriesFr();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // Shares modelDataSeries with GetDataSeries, GetDataSrMovies and GetDataLibrary,
                // so after several of these calls the list holds the most recent response.
                modelDataSeries=response.body();

                AdapterListSeriesNormal adapter =new AdapterListSeriesNormal(modelDataSeries ,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataSrMovies(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getParties();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // The parties endpoint is shown with the series adapter and stored in
                // modelDataSeries.
                modelDataSeries=response.body();

                AdapterListSeriesNormal adapter =new AdapterListSeriesNormal(modelDataSeries ,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }

    public static void GetDataFlix(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getNet();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // The Net endpoint results replace modelDataMovies and are shown with the movie
                // adapter.
                modelDataMovies=response.body();

                AdapterListMoviesNormal adapter =new AdapterListMoviesNormal(modelDataMovies,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataLibrary(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getLib();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // Library results also go through the series adapter and the shared series list.
                modelDataSeries=response.body();

                AdapterListSeriesNormal adapter =new AdapterListSeriesNormal(modelDataSeries ,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }
    public static void GetDataRequest(Activity activity , RecyclerView rv){
        Call<List<ModelData>> call = ApiClient.getClient().create(ApiInterface.class).getRequest();
        call.enqueue(new Callback<List<ModelData>>() {
            @Override
            public void onResponse(Call<List<ModelData>> call, Response<List<ModelData>> response) {
                // Request results are shown as movies and replace the shared modelDataMovies.
                modelDataMovies=response.body();

                AdapterListMoviesNormal adapter =new AdapterListMoviesNormal(modelDataMovies,activity);
                rv.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ModelData>> call, Throwable t) {
                Log.d("TAG","Response = "+t);
            }
        });

    }

    /**
     * These start as empty lists and are replaced, not filled, by each response body; they are
     * package-private, so other classes in this package read whatever the last response stored.
     */
    static List<ModelData> modelDataSoon = new ArrayList<>();
    static List<ModelData> modelDataOffice = new ArrayList<>();
    static List<ModelData> modelDataMovies = new ArrayList<>();
    static List<ModelData> modelDataSeries = new ArrayList<>();
    static List<ModelData> modelDataFrench = new ArrayList<>();

}
