/*
 * Holds string constants for the sbma module. The first group are lookup codes, such as sodUrl,
 * which SodServiceImpl reads through SystemConfigPbService, and the sbma_restype code-table type.
 * The rest are endpoint paths of the SOD service.
 */
package pams.function.sbma.common.bean;

/**
 * @description: 系统配置公用属性
 */
public class SbmaConst {
    //行政区划代码
    public static final String regionalismCode = "regionalismCode";

    //额度数据下发入库状态
    public static final String syncSodStatus = "syncSodStatus";

    //额度数据下发周期
    public static final String syncSodCycle = "syncSodCycle";

    //额度更新回收token状态
    public static final String checkTokenStatus = "checkTokenStatus";

    //额度更新回收token下发周期
    public static final String checkTokenCycle = "checkTokenCycle";

    //应用token到期时间
    public static final String appTokenExpiredTime = "appTokenExpiredTime";

    //用户token到期时间
    public static final String userTokenExpiredTime = "userTokenExpiredTime";

    //sod url
    public static final String sodUrl = "sodUrl";

    //sod 资源类型
    public static final String resourceTypeCode = "sbma_restype";

    /**
     * SodServiceImpl appends each path to the configured sodUrl with no separator added, so the
     * base value and the path's leading slash must fit together.
     */
    public static final String getDrsList="/services/drsList";
    public static final String getOtherPlaceAPPURL = "app/queryRoamAppList";
    public static final String getAlloPatryList="/resource/allopatryList";
    public static final String getAlloPatryDetail="/resource/detail/addressLess";
    public static final String getRegionalism="/regionalism/list";
    public static final String getBusinessType="/businessType/list";

}
