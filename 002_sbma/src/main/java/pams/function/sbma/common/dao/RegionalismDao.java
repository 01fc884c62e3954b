/*
 * Access contract for regionalism records. It covers lookups by code or name, a full name built
 * from the ancestors, full listings with or without one skipped code, bulk removal, batch save and
 * the latest update time.
 */
package pams.function.sbma.common.dao;

import java.util.List;

import pams.function.sbma.common.entity.Regionalism;

/**
 * @description: 行政区划
 */
public interface RegionalismDao {

    String getNameByCode(String code);

    Regionalism getById(String code);

    /**
     * 行政区划全称: 自根而下各级的名称, 每个名称后接reg
     */
    String getFullNameByCode(String code, String reg);

    List<Regionalism> getByName(String name);

    List<Regionalism> getAll();

    List<Regionalism> getAllSkip(String skipCode);

    void removeAll();

    Long getMaxLastUpdateTime();

    void saveBatch(List<Regionalism> regionalisms);
}
