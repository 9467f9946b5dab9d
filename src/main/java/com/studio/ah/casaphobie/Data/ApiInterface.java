/*
 * Declares the Retrofit GET endpoints, one PHP script per catalogue list, each resolved against
 * the base URL of the client that creates the service and each returning a list of ModelData
 * parsed from the response.
 */
package com.studio.ah.casaphobie.Data;

import com.studio.ah.casaphobie.Models.ModelData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    @GET("ScriptTrailer.php")
    Call<List<ModelData>> getTrailer();

    @GET("ScriptBoxOffice.php")
    Call<List<ModelData>> getBox();

    @GET("ScriptLatestMovies.php")
    Call<List<ModelData>> getLatest();

    @GET("ScriptLatestSeries.php")
    Call<List<ModelData>> getSeries();

    @GET("ScriptSeriesFr.php")
    Call<List<ModelData>> getSeriesFr();

    @GET("ScriptFrench.php")
    Call<List<ModelData>> getFrench();

    @GET("ScriptParties.php")
    Call<List<ModelData>> getParties();

    @GET("ScriptNet.php")
    Call<List<ModelData>> getNet();

    @GET("ScriptLib.php")
    Call<List<ModelData>> getLib();

    @GET("ScriptRequest.php")
    Call<List<ModelData>> getRequest();


}
