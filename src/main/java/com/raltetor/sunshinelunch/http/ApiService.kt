/*
 * Declares the Retrofit endpoints the app calls. Each suspend method returns a Response wrapping a
 * BaseBeen envelope with its own payload type, which BaseRepository.request unwraps. downloadFile
 * instead returns a plain Call of the raw body. Relative paths resolve against the base URL that
 * HttpApi sets when it builds the client.
 */
package com.raltetor.sunshinelunch.http

import com.raltetor.sunshinelunch.bean.InsetSchoolBean
import com.raltetor.sunshinelunch.been.BaseBeen
import com.raltetor.sunshinelunch.been.CertificateWarn
import com.raltetor.sunshinelunch.been.MapInfo
import com.raltetor.sunshinelunch.been.ValueBeen
import com.raltetor.sunshinelunch.kitchen_waste.bean.KitchenList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    @GET("select/getAllAreaList")
    suspend fun getAllAreaList(): Response<BaseBeen<Array<ValueBeen>>>


    @POST("select/getAreaList")
    suspend fun getAreaList(@Query("id") id: String): Response<BaseBeen<Array<ValueBeen>>>


    @GET("select/getSchoolLevelList")
    suspend fun getSchoolLevelList(): Response<BaseBeen<Array<ValueBeen>>>


    /**
     * Each map entry becomes one query parameter, so callers choose the filter keys at run time.
     */
    @POST("select/getSchoolList")
    suspend fun getSchoolList(@QueryMap been: MutableMap<String, String>): Response<BaseBeen<Array<ValueBeen>>>



    @POST("materialWarn/getMaterialPage")
    suspend fun getMaterialPage(@Query("orgMerchantId") orgMerchantId: Long): Response<BaseBeen<Array<MapInfo>>>



    /**
     * The id is URL-encoded and placed where {id} sits in the path, while orgMerchantId is sent as
     * a query parameter.
     */
    @POST("v2/logisticsWarn/logisticsWarnHandle/{id}")
    suspend fun logisticsWarnHandle(@Path("id") id: String, @Query("orgMerchantId") orgMerchantId: Long): Response<BaseBeen<Array<MapInfo>>>



    @POST("licWarn/getLicencePage")
    suspend fun getLicencePage(@QueryMap been: MutableMap<String, String>): Response<BaseBeen<CertificateWarn>>


    /**
     * 主管部门
     */
    @GET("select/getCompetentDepartmentList")
    suspend fun getCompetentDepartmentList(@QueryMap been: MutableMap<String, String>): Response<BaseBeen<Array<ValueBeen>>>


    @GET("select/jurisdictionEnum")
    suspend fun jurisdictionEnum(): Response<BaseBeen<Array<ValueBeen>>>



    /**
     * 回收列表
     */
    @POST("recycler/getRecycler")
    suspend fun getRecycler(@QueryMap been: MutableMap<String, String>): Response<BaseBeen<Array<KitchenList.DataBean>>>




    /**
     * The leading slash resolves this path from the host root and drops any path segment in the
     * base URL.
     */
    @POST("/checkNew/getSchoolList/v3")
    suspend fun checkNew(@QueryMap been: MutableMap<String, String>): Response<BaseBeen<Array<InsetSchoolBean.DataBean>>>




    /**
     * 下载文件
     *
     * @return retrofit2.Call<ResponseBody>
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

}
