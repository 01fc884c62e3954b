/*
 * Contract for storing one audit log record that the caller supplies fully built.
 */
package pams.function.sbma.oplog.service;

import pams.function.sbma.oplog.entity.OperatLog;

/**
 * @description: 安全审计日志
 */
public interface OperatLogService {

    void addOptLog(OperatLog operatLog);
}
