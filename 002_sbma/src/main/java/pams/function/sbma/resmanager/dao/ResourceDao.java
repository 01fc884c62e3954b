/*
 * Declares the storage operations for published resources: filtered paged listing, lookup by
 * resourceId, update and insert.
 */
package pams.function.sbma.resmanager.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.entity.Resource;

/**
 * 正式资源
 */
public interface ResourceDao {

    /**
     * 按名称(包含queryContent)和状态分页查询, 最近更新的在前; 总数写入page
     */
    List<Resource> queryList(ResourceBean queryBean, Page page);

    Resource queryById(String resourceId);

    void update(Resource resource);

    /**
     * Resource declares no generator for resourceId, so it must be set before add.
     */
    void add(Resource resource);
}
