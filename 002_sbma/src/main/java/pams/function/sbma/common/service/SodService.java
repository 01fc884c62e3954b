/*
 * Declares the calls made to the remote SOD service: lookups of drs services, remote resources and
 * resource detail, plus two syncs that copy regions and business types into local tables.
 */
package pams.function.sbma.common.service;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.util.Page;

import java.util.List;
import java.util.Map;

import pams.function.sbma.resmanager.bean.ResourceBean;

/**
 * @description: sod接口service
 */
public interface SodService {

    /**
     * 获取drs列表
     * @param regionalismCode
     * @param networkCode
     * @return
     */
    List<Map<String,String>> getDrsList(String regionalismCode, String networkCode);

    /**
     * The page argument also receives the remote total count; the list holds only the rows of the
     * requested page.
     */
    List<JSONObject> getAlloPatryList(ResourceBean bean, Page page);

    ResourceBean queryDetail(String resourceId, String regionalismCode);

    void syncRegionalism();

    void syncBusinessType();
}
