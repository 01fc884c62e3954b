/*
 * Persists audit records through BaseDao.create inside a Spring transaction. Under the default
 * propagation, an addOptLog call joins a transaction the caller already has open, or otherwise
 * commits on its own.
 */
package pams.function.sbma.oplog.service.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;

@Service
public class OperatLogServiceImpl implements OperatLogService {
    @Autowired
    private BaseDao baseDao;

    @Override
    @Transactional
    public void addOptLog(OperatLog operatLog) {
        baseDao.create(operatLog);
    }
}
