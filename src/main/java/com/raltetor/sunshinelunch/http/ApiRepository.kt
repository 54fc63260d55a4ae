/*
 * Wraps each remote call made through HttpApi in a method that takes a success callback and an
 * error callback, both no-ops by default. All of them except downloadApk and updateAppIp hand a
 * lambda that builds the call, plus those callbacks, to the inherited request method, sometimes
 * adapting the result first. Filters travel as SelectBody.map, except where a method reads
 * body.orgMerchantId, which must be non-null because !! throws there.
 */
package com.raltetor.sunshinelunch.http

import com.raltetor.common.https.exception.ApiException
import com.raltetor.sunshinelunch.bean.InsetSchoolBean
import com.raltetor.sunshinelunch.been.CertificateWarn
import com.raltetor.sunshinelunch.been.MapInfo
import com.raltetor.sunshinelunch.been.SelectBody
import com.raltetor.sunshinelunch.been.ValueBeen
import com.raltetor.sunshinelunch.kitchen_waste.bean.KitchenList
import kotlinx.coroutines.Job
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Holds no state of its own, so every method depends only on HttpApi's shared objects.
 */
class ApiRepository : BaseRepository() {

    // 同步下载
    @Throws(IOException::class)
    fun downloadApk(url: String): ResponseBody? {
        // Runs the call with execute() instead of through request, so any IOException goes
        // straight to the caller. The result is the raw body, which may be null.
        return HttpApi.apiService.downloadFile(url).execute().body()
    }

    // 将 API 置空
    fun updateAppIp(): String {
        // Clears the shared HttpApi.API field, which every later reader of that field sees.
        HttpApi.API = null
        // Always returns an empty string, whatever the field held before.
        return ""
    }

    /**
     * Passes id through unchanged and forwards the whole array to onSuccess.
     */
    fun getAreaList(
        id: String,
        onSuccess: (Array<ValueBeen>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getAreaList(id) }, onSuccess, onError)

    /**
     * Fetches every area. getAreaDic calls the same endpoint and filters on the client by
     * comparing the string form of level with type: level 2 matches type "2", and a null type
     * matches only entries whose level is null.
     */
    fun getAllAreaList(
        onSuccess: (Array<ValueBeen>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getAllAreaList() }, onSuccess, onError)

    //区域字典: the areas of one level (the jurisdiction type: 5 province, 0 city, 2 district)
    fun getAreaDic(
        type: String?,
        onSuccess: (List<ValueBeen>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getAllAreaList() }, { all -> onSuccess(all.filter { it.level?.toString() == type }) }, onError)

    //获取权限/岗位等枚举
    fun getJurisdiction(
        onSuccess: (Array<ValueBeen>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().jurisdictionEnum() }, onSuccess, onError)

    //获取主管部门
    fun getCompetentDepartmentList(
        body: SelectBody,
        onSuccess: (Array<ValueBeen>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getCompetentDepartmentList(body.map) }, onSuccess, onError)

    //获取主管部门下学校列表
    fun getSchoolList(
        body: SelectBody,
        onSuccess: (Array<ValueBeen>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getSchoolList(body.map) }, onSuccess, onError)

    //获取学校得级别列表
    fun getSchoolLevelList(
        onSuccess: (Array<ValueBeen>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getSchoolLevelList() }, onSuccess, onError)


    //证照预警
    fun getLicencePage(
        body: SelectBody,
        onSuccess: (CertificateWarn) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getLicencePage(body.map) }, onSuccess, onError)


    //配送材料预警
    fun getMaterialPage(
        body: SelectBody,
        onSuccess: (Array<MapInfo>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getMaterialPage(body.orgMerchantId!!) }, onSuccess, onError)


    //配送预警处置
    fun logisticsWarnHandle(
        sourceId: String,
        body: SelectBody,
        onSuccess: (Array<MapInfo>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().logisticsWarnHandle(sourceId, body.orgMerchantId!!) }, onSuccess, onError)


    //回收单位列表
    fun getRecycler(
        body: SelectBody,
        onSuccess: (Array<KitchenList.DataBean>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().getRecycler(body.map) }, onSuccess, onError)


    /**
     * Sends the caller's map as it is, so the caller builds all of the parameters itself, with no
     * SelectBody involved.
     */
    fun checkNew(
        body: MutableMap<String, String>,
        onSuccess: (Array<InsetSchoolBean.DataBean>) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ) = request({ HttpApi.getDefault().checkNew(body) }, onSuccess, onError)

}
