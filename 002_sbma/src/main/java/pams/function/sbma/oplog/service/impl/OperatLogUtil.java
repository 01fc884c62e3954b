/*
 * Static builder that copies an operator and seven given strings into a new OperatLog stamped with
 * the current time. It does not save the log; OperatLogService.addOptLog does that.
 */
package pams.function.sbma.oplog.service.impl;

import com.xdja.pams.bims.entity.Person;

import pams.function.sbma.oplog.entity.OperatLog;

/**
 * @description: 安全审计日志的生成
 */
public final class OperatLogUtil {

    /**
     * The private constructor means the class is used only through its static method.
     */
    private OperatLogUtil() {
    }

    /**
     * @description: 操作人对业务对象(资源)的一次操作, 时间为当前; type为操作类型
     */
    public static OperatLog createLog(Person opt, String businessObjectId, String businessObjectName, String appId,
                                      String appName, String appRegionalismCode, String regionalismCode, String type) {
        OperatLog log = new OperatLog();
        // opt must not be null, because its id and name are read with no check. The other
        // arguments are copied as given, nulls included.
        log.setOperatorId(opt.getId());
        log.setOperatorName(opt.getName());
        log.setBusinessObjectId(businessObjectId);
        log.setBusinessObjectName(businessObjectName);
        log.setAppId(appId);
        log.setAppName(appName);
        log.setAppRegionalismCode(appRegionalismCode);
        log.setRegionalismCode(regionalismCode);
        log.setType(type);
        // Time is taken at build time, not at save time, so any delay before addOptLog does not
        // change it.
        log.setCreateTime(System.currentTimeMillis());
        return log;
    }
}
