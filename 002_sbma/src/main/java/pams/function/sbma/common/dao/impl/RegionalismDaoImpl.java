/*
 * Reads and writes the T_SBMA_REGIONALISM table of administrative regions through the shared
 * BaseDao, using both HQL on the Regionalism entity and native SQL. Name lookups return an empty
 * string instead of null when nothing matches. Sync code uses removeAll followed by saveBatch to
 * replace the whole table.
 */
package pams.function.sbma.common.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.entity.Regionalism;

/**
 * @description: 行政区划
 */
@Repository
public class RegionalismDaoImpl implements RegionalismDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public String getNameByCode(String code) {
        String hql = "from Regionalism where code = ?";
        Regionalism regionalism = (Regionalism)baseDao.getObjectByHQL(hql, new Object[]{code});
        // A code with no row yields "", so callers can put the result straight into display
        // fields; status is not checked here.
        return regionalism == null ? "" : regionalism.getName();
    }

    @Override
    public Regionalism getById(String code) {
        return (Regionalism)baseDao.getObjectById(Regionalism.class, code);
    }

    @Override
    public String getFullNameByCode(String code, String reg) {
        // Oracle hierarchical query: it starts at the given code and follows PARENT_CODE upward,
        // so the rows come back from the node itself to the root. The loop reverses them, giving
        // the root first, and appends the separator after every name. For example, a district
        // under a city under a province, with reg " ", gives "Province City District " with a
        // trailing space. An unknown code gives "".
        String sql = "select * from T_SBMA_REGIONALISM start with CODE = ? connect by  CODE = prior PARENT_CODE";
        List<Regionalism> nameList = baseDao.getListBySQL(sql, new Object[]{code},Regionalism.class);
        StringBuilder sb = new StringBuilder("");
        if(nameList!=null){
            for(int i=nameList.size()-1;i>=0;i--){
                Regionalism s = nameList.get(i);
                sb.append(s.getName()).append(reg);
            }
        }
        return sb.toString();
    }

    @Override
    public List<Regionalism> getByName(String name) {
        String hql = "from Regionalism where name like ? and  status=1";
        // The name is wrapped in % for a contains match, and only rows with status 1 are returned.
        return  baseDao.getListByHQL(hql, new Object[]{"%" + name + "%"});
    }

    @Override
    public List<Regionalism> getAll() {
        String hql = "from Regionalism where status=1 order by code asc";
        return baseDao.getListByHQL(hql, null);
    }

    @Override
    public List<Regionalism> getAllSkip(String skipCode) {
        String hql = "from Regionalism where status=1 and code <> ? order by code asc";
        return baseDao.getListByHQL(hql, new Object[]{skipCode});
    }

    @Override
    public void removeAll() {
        String sql = "delete from T_SBMA_REGIONALISM";
        baseDao.updateBySql(sql, new String[0]);
    }

    @Override
    public Long getMaxLastUpdateTime() {
        String sql = "select max(last_update_time) from T_SBMA_REGIONALISM ";
        String result = baseDao.getSingleValue(sql);
        // MAX over an empty table gives no value, which is reported as 0; a non-numeric value
        // would make parseLong throw.
        if(StringUtils.isNotBlank(result)){
            return Long.parseLong(result);
        }
        return 0L;
    }

    @Override
    public void saveBatch(List<Regionalism> regionalisms) {
        baseDao.createBatch(regionalisms);
    }
}
