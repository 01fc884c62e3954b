/*
 * Spring service that passes getAll straight to the injected RegionalismDao. Any filtering or
 * ordering the interface promises therefore depends entirely on that DAO's query.
 */
package pams.function.sbma.common.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.entity.Regionalism;
import pams.function.sbma.common.service.RegionalismService;

@Service
public class RegionalismServiceImpl implements RegionalismService {
    @Autowired
    private RegionalismDao regionalismDao;

    @Override
    public List<Regionalism> getAll() {
        return regionalismDao.getAll();
    }
}
